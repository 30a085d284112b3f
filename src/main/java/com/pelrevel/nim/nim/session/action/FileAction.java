/*
 * Adds a chat-input action that picks files from storage and sends each one as an image, video or
 * generic file message. onClick starts the file picker with request code 3. onActivityResult reads
 * the "paths" list and chooses the message kind for each existing path from MediaFile's type
 * lookup. Videos are first copied into video storage under their content MD5 name, then probed
 * with MediaPlayer for duration and size before the video message is built.
 */
package com.pelrevel.nim.nim.session.action;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.common.util.MediaFile;
import com.netease.nim.uikit.common.util.file.AttachmentStore;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nim.uikit.common.util.storage.StorageType;
import com.netease.nim.uikit.common.util.storage.StorageUtil;
import com.netease.nim.uikit.common.util.string.MD5;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelrevel.nim.jdwl2.R;

import com.pelrevel.library.utils.FilePickerBuilder;
import com.pelrevel.library.utils.ToastUtils;

import java.io.File;
import java.util.List;

public class FileAction extends BaseAction {

    public FileAction() {
        super(R.mipmap.ic_input_file, R.string.input_file);
        setType("0");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            //Picked files will in file path format
            List<String> pickedFileList = data.getStringArrayListExtra("paths");
            if (pickedFileList != null) {
                for (String path : pickedFileList) {
                    // Empty or missing paths are skipped silently; every remaining path becomes
                    // its own message, so picking three files sends three messages.
                    if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                        MediaFile.MediaFileType mediaFileType = MediaFile.getFileType(path);
                        // A null type lookup falls through to sendFile, as does any type that is
                        // neither image nor video.
                        if (mediaFileType != null && MediaFile.isImageFileType(mediaFileType.fileType)) {
                            //发送图片
                            sendImage(path);
                        } else if (mediaFileType != null && MediaFile.isVideoFileType(mediaFileType.fileType)) {
                            //发送视频
                            sendVideo(path);
                        } else {
                            sendFile(path);
                        }

                    }
                }
            }
        }
    }

    @Override
    public void onClick() {
        chooseFile();
    }

    private void chooseFile() {
        // Request code 3 here is the one onActivityResult checks for.
        new FilePickerBuilder().from(getFragment())
                .requestCode(makeRequestCode(3))
                .start();
    }

    // 发送图片
    private void sendImage(String path) {
        File file = new File(path);
        IMMessage imageMessage = MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, file.getName());
        sendMessage(imageMessage);
    }

    // 发送视频
    private void sendVideo(String path) {
        // The copy is named by the content MD5 plus the original extension; for a hash h and
        // extension mp4 the target is "h.mp4" in video storage, so identical content maps to the
        // same path.
        String md5 = MD5.getStreamMD5(path);
        String extension = FileUtil.getExtensionName(path);
        String srcPath = StorageUtil.getWritePath(md5 + "." + extension, StorageType.TYPE_VIDEO);
        // A copy result of -1 means failure: the user sees a toast and no message is sent.
        if (AttachmentStore.copy(path, srcPath) != -1) {
            sendVideoMessage(new File(srcPath), md5);
        } else {
            ToastUtils.show(getActivity(), "视频文件异常");
        }
    }

    private void sendFile(String path) {
        File file = new File(path);
        IMMessage file2 = MessageBuilder.createFileMessage(getAccount(), getSessionType(), file, file.getName());
        sendMessage(file2);
    }

    private void sendVideoMessage(File file, String md5) {
        MediaPlayer mediaPlayer = getVideoMediaPlayer(file);
        // If MediaPlayer cannot open the file, duration and both dimensions default to 0 and the
        // message is still sent.
        long duration = mediaPlayer == null ? 0 : mediaPlayer.getDuration();
        int width = mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight();
        int height = mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth();
        // The player is only needed for these values, so it is released before the message is
        // built.
        if (mediaPlayer != null) mediaPlayer.release();

        IMMessage videoMessage = MessageBuilder.createVideoMessage(getAccount(), getSessionType(), file, duration, height, width,
                md5);
        sendMessage(videoMessage);
    }

    private MediaPlayer getVideoMediaPlayer(File file) {
        MediaPlayer mediaPlayer;
        try {
            // MediaPlayer.create returns null when it cannot prepare the file, and a thrown
            // exception is also turned into null, so callers only need a null check.
            mediaPlayer = MediaPlayer.create(getActivity(), Uri.fromFile(file));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return mediaPlayer;
    }
}
