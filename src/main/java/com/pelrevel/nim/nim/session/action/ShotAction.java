/*
 * Lets the user take a photo or record a video and send it to the current chat. A click asks for
 * camera, storage and audio permissions; once granted, ShotActivity starts for result under
 * request code 2. onActivityResult reads the file path the activity returned. A photo is sent as
 * an image. A video is copied into app storage, its size and duration are read, and that copy is
 * sent. After a successful send the captured file is deleted.
 */
package com.pelrevel.nim.nim.session.action;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.common.util.file.AttachmentStore;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nim.uikit.common.util.storage.StorageType;
import com.netease.nim.uikit.common.util.storage.StorageUtil;
import com.netease.nim.uikit.common.util.string.MD5;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.nim.ui.ShotActivity;

import com.pelrevel.library.utils.ToastUtils;
import com.pelrevel.library.utils.PermissionRequester;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class ShotAction extends BaseAction {

    /**
     * Extra keys that onActivityResult reads from ShotActivity's result for the photo and the
     * video file path.
     */
    public static final String IMAGE_URL_KEY = "IMAGE_URL_KEY";
    public static final String VIDEO_URL_KEY = "VIDEO_URL_KEY";

    public ShotAction() {
        super(R.mipmap.ic_input_video, R.string.input_photo);
    }

    private void Shot() {
        // The host must be a FragmentActivity; the cast throws otherwise.
        PermissionRequester requester = new PermissionRequester((FragmentActivity) getActivity());
        requester.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // Started from the fragment with code 2, the value onActivityResult
                            // checks; a false result only shows the refusal toast.
                            getFragment().startActivityForResult(new Intent(getActivity(), ShotActivity.class), makeRequestCode(2));
                            getActivity().overridePendingTransition(R.anim.form_bottom, R.anim.no_anim);
                        } else {
                            ToastUtils.show(getActivity(), "你已拒绝访问相册和录音的权限～");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returns null when the player cannot be created, whether MediaPlayer.create returns null or
     * throws.
     */
    private MediaPlayer getVideoMediaPlayer(File file) {
        try {
            return MediaPlayer.create(getActivity(), Uri.fromFile(file));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void sendImage(String path) {
        final File file = new File(path);
        IMMessage message = MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, file.getName());
        sendMessage(message, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Deletes the captured photo only after a successful send; on failure it stays on
                // disk.
                if (file != null && file.exists()) {
                    file.delete();
                }
            }

            @Override
            public void onFailed(int i) {
            }

            @Override
            public void onException(Throwable throwable) {
            }
        });
    }

    private void sendVideo(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        // The copy is named after the MD5 helper's digest plus the original extension: digest D
        // and "clip.mp4" give "D.mp4" in video storage. The same digest goes into the message. A
        // copy result of -1 means the copy failed, and only a toast follows.
        String md5 = MD5.getStreamMD5(path);
        String mp4_path = StorageUtil.getWritePath(md5 + "." + FileUtil.getExtensionName(path), StorageType.TYPE_VIDEO);
        long size = AttachmentStore.copy(path, mp4_path);
        if (size != -1) {
            sendVideoMessage(new File(mp4_path), md5, new File(path));
        } else {
            ToastUtils.show(getActivity(), "视频文件异常");
        }
    }

    private void sendVideoMessage(File f, String md5, final File orgF) {
        MediaPlayer mp = getVideoMediaPlayer(f);
        // When no player could be made, duration, width and height are all sent as 0; the player
        // is released before sending.
        long duration = mp == null ? 0 : mp.getDuration();
        int height = mp == null ? 0 : mp.getVideoHeight();
        int width = mp == null ? 0 : mp.getVideoWidth();
        if (mp != null) {
            mp.release();
        }
        IMMessage msg = MessageBuilder.createVideoMessage(
                getAccount(),
                getSessionType(),
                f,
                duration,
                width,
                height,
                md5);

        // The message points at the copy, so only the original capture is deleted after success;
        // the copy stays.
        sendMessage(msg, new RequestCallback<Void>() {

            @Override
            public void onSuccess(Void param) {
                if (orgF != null && orgF.exists()) {
                    orgF.delete();
                }
            }

            @Override
            public void onFailed(int errorCode) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            String image = data.getStringExtra(IMAGE_URL_KEY);
            String video = data.getStringExtra(VIDEO_URL_KEY);
            // The photo wins when both paths are set and exist. A path whose file is missing is
            // skipped, and if neither file exists nothing is sent.
            if (!TextUtils.isEmpty(image) && new File(image).exists()) {
                sendImage(image);
            } else if (!TextUtils.isEmpty(video) && new File(video).exists()) {
                sendVideo(video);
            }
        }
    }

    @Override
    public void onClick() {
        Shot();
    }
}
