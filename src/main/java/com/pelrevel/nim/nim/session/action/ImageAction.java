/*
 * Adds a chat-input action that asks for camera and storage permission, then opens PhotoSelector
 * for up to nine images or videos and sends each selection. Results come back in onActivityResult
 * under request code 1 as a "select_result" path list. Each existing path is sent as an image when
 * FileUtil2.isImage accepts it, and otherwise goes down the video path. Video sending copies the
 * file into video storage under its MD5 name, reads duration and size through MediaPlayer, then
 * builds the message.
 */
package com.pelrevel.nim.nim.session.action;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import com.netease.nim.uikit.photoselector.PhotoSelector;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelrevel.nim.jdwl2.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.pelrevel.library.utils.FileUtil2;
import com.pelrevel.library.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;

public class ImageAction extends BaseAction {

    public ImageAction() {
        super(R.mipmap.ic_input_pic, R.string.input_pic);
        setType("0");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> listExtra = data.getStringArrayListExtra("select_result");
            // A null or empty selection sends nothing.
            if (listExtra != null && listExtra.size() > 0) {
                for (String s : listExtra) {
                    if (!TextUtils.isEmpty(s) && new File(s).exists()) {
                        // Anything not recognised as an image is handed to sendVideo, which copies
                        // it and builds a video message.
                        if (FileUtil2.isImage(s)) {
                            //发送图片
                            sendImage(s);
                        } else {
                            sendVideo(s);
                        }

                    }
                }
            }

        }
    }

    @Override
    public void onClick() {
        pickImage();
    }

    private void pickImage() {
        // The cast throws ClassCastException if the host activity is not a FragmentActivity.
        new RxPermissions((FragmentActivity) getActivity())
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // On grant the picker hides the camera tile, allows 9 items in 3 columns,
                        // lists videos and paints the toolbar, bottom bar and status bar RGB(29,
                        // 34, 38); its result uses request code 1.
                        if (aBoolean) {
                            PhotoSelector.builder()
                                    .setShowCamera(false)
                                    .setMaxSelectCount(9)
                                    .setGridColumnCount(3)
                                    .showVideo(true)
                                    .setMaterialDesign(false)
                                    .setToolBarColor(Color.rgb(29, 34, 38))
                                    .setBottomBarColor(Color.rgb(29, 34, 38))
                                    .setStatusBarColor(Color.rgb(29, 34, 38))
                                    .start(ImageAction.this.getFragment(), makeRequestCode(1));
                        } else {
                            // On denial only a toast is shown and no picker opens.
                            ToastUtils.show(ImageAction.this.getActivity(), "你已拒绝访问相册权限～");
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

    // 发送图片
    private void sendImage(String path) {
        File file = new File(path);
        IMMessage imageMessage = MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, file.getName());
        sendMessage(imageMessage);
    }

    // 发送视频
    private void sendVideo(String path) {
        // A path that no longer exists returns quietly with no toast.
        if (!new File(path).exists()) {
            return;
        }
        String md5 = MD5.getStreamMD5(path);
        String extension = FileUtil.getExtensionName(path);
        // The copy is named from the content MD5 plus the original extension, so identical videos
        // resolve to the same target path.
        String srcPath = StorageUtil.getWritePath(md5 + "." + extension, StorageType.TYPE_VIDEO);
        // A copy result of -1 means failure, which shows a toast and sends nothing.
        if (AttachmentStore.copy(path, srcPath) != -1) {
            sendVideoMessage(new File(srcPath), md5);
        } else {
            ToastUtils.show(getActivity(), "视频文件异常");
        }
    }

    private void sendVideoMessage(File file, String md5) {
        MediaPlayer mediaPlayer = getVideoMediaPlayer(file);
        // If MediaPlayer could not open the copy, duration and both dimensions default to 0 and
        // the message is still sent.
        long duration = mediaPlayer == null ? 0 : mediaPlayer.getDuration();
        int width = mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight();
        int height = mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth();
        // Released as soon as its values are read, since only metadata is needed.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        IMMessage videoMessage = MessageBuilder.createVideoMessage(getAccount(), getSessionType(), file, duration, height, width,
                md5);
        sendMessage(videoMessage);
    }

    private MediaPlayer getVideoMediaPlayer(File file) {
        MediaPlayer mediaPlayer;
        try {
            // create returns null when the file cannot be prepared, and a thrown exception is also
            // turned into null.
            mediaPlayer = MediaPlayer.create(getActivity(), Uri.fromFile(file));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return mediaPlayer;
    }
}
