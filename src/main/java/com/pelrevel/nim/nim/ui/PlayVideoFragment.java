/*
 * Plays one video in a WxPlayer. The source is either a FavoriteInfo whose content is a
 * comma-separated list (first item is the video URL, third is the thumbnail) or an IMMessage's
 * VideoAttachment; the favorite is used whenever it is present. initView prepares the NIM folder
 * on external storage, picks the source, and attaches a media controller with long-click and
 * button listeners. Lifecycle methods pause a playing video when the fragment is hidden or paused,
 * resume it in onVisible, and release the player when the view is destroyed.
 */
package com.pelrevel.nim.nim.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import butterknife.BindView;

import com.netease.nim.uikit.wxplayer.WxMediaController;
import com.netease.nim.uikit.wxplayer.WxPlayer;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelrevel.nim.api.result.entity.FavoriteInfo;
import com.pelrevel.nim.dialog.BottomListDialog;
import com.pelrevel.nim.jdwl2.R;

import com.pelrevel.library.net.ApkDownloadSubscriber;
import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.base.BasePresenter;
import com.pelrevel.library.utils.EventBusUtil;
import com.pelrevel.library.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PlayVideoFragment extends BaseMvpFragment {
    private static final String FAVORITE_INFO_KEY="KEY_INFO";
    private static final String EXTRA_DATA_KEY = "EXTRA_DATA";
    private static final String EXTRA_MENU_KEY = "EXTRA_MENU";

    @BindView(R.id.wx_player)
    WxPlayer mWxPlayer;

    IMMessage message;
    FavoriteInfo favoriteInfo;
    /**
     * External storage path plus "NIM"; ShotActivity saves recorded video to the same folder.
     */
    String saveDirectory;
    /**
     * Attachment file name plus "." plus extension, so "abc" and "mp4" give "abc.mp4"; it stays
     * null without a message attachment.
     */
    String fileName;
    /**
     * True means onVisible must not restart the player; only a lifecycle pause of a playing video
     * sets it to false.
     */
    private boolean pausedByUser = true;
    ApkDownloadSubscriber<File> downloadCallback = new DownloadCallback(this);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_video;
    }

    @Override
    protected void onInitialized() {

    }

    @Override
    protected void initView() {
        saveDirectory= Environment.getExternalStorageDirectory().getPath()+ File.separator+"NIM";
        File fileDir = new File(saveDirectory);
        // Creates the folder only when the path is missing or is not a directory.
        if (!(fileDir.exists() && fileDir.isDirectory())){
            fileDir.mkdirs();
        }
        favoriteInfo= (FavoriteInfo) getArguments().getSerializable(FAVORITE_INFO_KEY);
        message = (IMMessage) getArguments().getSerializable(EXTRA_DATA_KEY);
        if (message!=null&&message.getAttachment()!=null){
            fileName=((VideoAttachment)message.getAttachment()).getFileName()+"."
            +((VideoAttachment)message.getAttachment()).getExtension();
        }
        WxMediaController mController = null;
        if (favoriteInfo!=null){
            // For example, "u,x,t" splits into three items: u is played and t is the thumbnail,
            // and the second item is not used here.
            List<String> videoUrl= StringUtils.split(favoriteInfo.getContent(),",");
            if (videoUrl!=null&&videoUrl.size()>0){
                if (videoUrl.get(0)==null){
                    showToast("当前视频有错请重新添加");
                    // Returns before any controller or button listener is attached.
                    return;
                }else {
                    mWxPlayer.setVideoPath(videoUrl.get(0));
                }
                mController=new WxMediaController(context);
                // Favorites never show the menu; messages follow EXTRA_MENU_KEY, which defaults to
                // true.
                mController.isShowMenu(false);
                if (videoUrl.size()>2){
                    mController.setThumbImage(videoUrl.get(2));
                }
            }
        }else if (message!=null){
            MsgAttachment attachment = message.getAttachment();
            if (attachment!=null&&attachment instanceof VideoAttachment) {
                mWxPlayer.setVideoPath(((VideoAttachment) attachment).getUrl());
                mController=new WxMediaController(context);
                mController.isShowMenu(getArguments().getBoolean(EXTRA_MENU_KEY,true));
                mController.setThumbImage(((VideoAttachment)attachment).getThumbUrl());
            }
        }
        // mController is still null when neither source produced a video, so no long-click
        // listener is set.
        if (mController != null) mController.setLongClickListener(new VideoLongClickListener(this));

        mWxPlayer.setMediaController(mController);

        mWxPlayer.setOnBtnClickListener(new VideoButtonClickListener(this));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onDestroyView() {
        if (mWxPlayer!=null){
            mWxPlayer.release();
        }
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden){
            if (mWxPlayer!=null&&mWxPlayer.isPlaying()){
                mWxPlayer.pause();
                // Records that the pause came from the lifecycle, so onVisible may resume
                // playback.
                pausedByUser = false;
            }
        }
    }


    @Override
    public void onPause() {
        if (mWxPlayer!=null&&mWxPlayer.isPlaying()){
            mWxPlayer.pause();
            pausedByUser = false;
        }
        super.onPause();
    }
    @Override
    public void onVisible() {
        super.onVisible();
        EventBusUtil.register(context);
        // Restarts only a lifecycle pause, then resets the flag so a later user pause is not
        // undone.
        if (mWxPlayer!=null&&mWxPlayer.isPause()&&!pausedByUser){
            mWxPlayer.restart();
            pausedByUser = true;
        }
    }
    /**
     * Returns true when a file in the list has a matching name. With suffix "abc.mp4" the base
     * name becomes "abc" (text before the first dot): a file named "abc.mp4" matches exactly, and
     * a non-.mp4 file named "abc" matches the base name. With any other suffix only an exact name
     * matches. A null or empty list, or a null suffix, shows a toast and returns false.
     */
    boolean containsVideoFile(List<File> videoUrl, String suffix){
        if(videoUrl==null||videoUrl.size()==0||suffix==null){
            showToast("当前文件损坏");
            return false;
        }
        if (suffix.endsWith(".mp4")){
            String name=suffix.substring(0,suffix.indexOf("."));
            for (int i = 0; i <videoUrl.size() ; i++) {
                if (videoUrl.get(i)==null||!videoUrl.get(i).getName().endsWith(".mp4")){
                    if (videoUrl.get(i)!=null&&videoUrl.get(i).getName()!=null&&videoUrl.get(i).getName().equals(name)){
                        return true;
                    }
                    continue;
                }else if (videoUrl.get(i)!=null&&videoUrl.get(i).getName()!=null&&videoUrl.get(i).getName().equals(suffix)){
                    return true;
                }
            }
        }else {
            for (int i = 0; i <videoUrl.size() ; i++) {
                if (videoUrl==null||!videoUrl.get(i).getName().endsWith(".mp4")){
                    if (videoUrl.get(i)!=null&&videoUrl.get(i).getName()!=null&&videoUrl.get(i).getName().equals(suffix)){
                        return true;
                    }
                    continue;
                }else if (videoUrl.get(i)!=null&&videoUrl.get(i).getName()!=null&&videoUrl.get(i).getName().equals(suffix)){
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Favorite-only instance; the menu flag is not stored because favorites never show the menu.
     */
    public static PlayVideoFragment newInstance(FavoriteInfo favoriteInfo){
        Bundle bundle=new Bundle();
        bundle.putSerializable(FAVORITE_INFO_KEY,favoriteInfo);
        PlayVideoFragment fragment=new PlayVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    public static PlayVideoFragment newInstance(IMMessage message){
        Bundle bundle=new Bundle();
        bundle.putSerializable(EXTRA_DATA_KEY,message);
        PlayVideoFragment fragment=new PlayVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    public static PlayVideoFragment newInstanceWithMenu(IMMessage message, boolean needMenu){
        Bundle bundle=new Bundle();
        bundle.putSerializable(EXTRA_DATA_KEY,message);
        bundle.putBoolean(EXTRA_MENU_KEY,needMenu);
        PlayVideoFragment fragment=new PlayVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    void saveVideo(final Context context,final String videoUrl,final String name){
        // Accepts only URLs starting with "http", which covers http and https.
        if (name==null||videoUrl==null||!videoUrl.startsWith("http")){
            showToast("当前文件错误");
            return;
        }
        List<String> menu=new ArrayList<>();
        menu.add("保存");
        BottomListDialog bottomListDialog=new BottomListDialog(context);
        // The dialog has an empty title and one save entry; SaveDialogListener receives the
        // context, name and URL it needs to act.
        bottomListDialog.show("", menu, new SaveDialogListener(this,context,name,videoUrl));
        bottomListDialog.display();
    }
}
