/*
 * Lets the user choose a background image for one chat. Camera and album taps open the image
 * picker, the first returned path is stored, and the presenter is asked for upload credentials;
 * onQnyInfoLoaded then starts an upload of that file under a random key. Tapping the default
 * option skips uploading and passes an empty URL to setBgUrl. setBgUrl writes the URL under the
 * bgImg key into the friend's extension map for one-to-one chats, or into the current user's
 * team-member extension otherwise. The account and session type come from the argument bundle that
 * newInstance builds.
 */
package com.pelrevel.nim.module.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.qiniu.android.storage.UploadManager;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.QNYInfo;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.util.AccountManager;
import com.pelrevel.nim.mvp.chat.presenter.ChatBgPresenter;
import com.pelrevel.nim.mvp.chat.view.ChatBgView;
import com.pelrevel.library.base.BaseMvpFragment2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 聊天背景选择器
 */

public class ChatBgFragment extends BaseMvpFragment2<ChatBgPresenter> implements ChatBgView {

    private static final String ARG_ACCOUNT = "KEY_ACCOUNT";
    private static final String ARG_TYPE = "KEY_TYPE";
    public static final String BG_IMG_KEY = "bgImg";
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    private String account = "";
    private SessionTypeEnum sessionType;
    /**
     * Camera and album share this request code, so onActivityResult treats both results the same
     * way.
     */
    private static final int REQUEST_PICK_IMAGE = 2184;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_bg;
    }

    @Override
    protected void initView() {
        mTopBar.setTitle("聊天背景");
        mTopBar.getBackView().setOnClickListener(new BackClickListener(this));
    }

    @Override
    protected void initArgs() {
        if (getArguments() != null) {
            account = getArguments().getString(ARG_ACCOUNT);
            // Without arguments sessionType stays null, which is not P2P, so setBgUrl would take
            // the team branch.
            sessionType = SessionTypeEnum.typeOfValue(getArguments().getInt(ARG_TYPE));
        }

    }

    /**
     * sessionType is the SDK's int value of the session type, which initArgs turns back into the
     * enum.
     */
    public static ChatBgFragment newInstance(String account, int sessionType) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_ACCOUNT, account);
        bundle.putInt(ARG_TYPE, sessionType);
        ChatBgFragment fragment = new ChatBgFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_PICK_IMAGE) {
                // Only the first picked path is used; any further entries are ignored.
                ArrayList<String> selectList = data.getStringArrayListExtra("select_result");
                if (selectList.size() > 0) {
                    selectedImagePath = selectList.get(0);
                    // Upload waits for credentials: the loaded info reaches onQnyInfoLoaded, which
                    // calls uploadImage.
                    presenter.getQnyInfo();
                }
            }
        }
    }

    /**
     * 上传七牛
     */
    private UploadManager uploadManager;
    private void uploadImage() {
        // Created on first upload and reused for later uploads from this fragment.
        if (uploadManager == null) {
            uploadManager = new UploadManager(com.pelrevel.nim.network.UploadConfig.configuration());
        }
        List<String> compressImgList = new ArrayList<>();
        compressImgList.add(selectedImagePath);
        // A one-item stream: the mapper runs on the IO scheduler, and its result or error is
        // delivered on the main thread to the listeners.
        io.reactivex.Observable.fromIterable(compressImgList)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new UploadMapper(this))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new UploadSuccessListener(this), new UploadErrorListener(this));
    }

    /**
     * Needs uploadManager and qnyInfo already set, which holds when uploadImage has run after
     * credentials loaded.
     */
    void putToQiniu(File mFile, String uploadImgPath) {
        File mFile2;
        if (mFile == null) {
            mFile2 = new File(uploadImgPath);
        } else {
            mFile2 = mFile;
        }
        // The random UUID gives each upload its own object key under chatbg/img/, so repeated
        // picks never overwrite each other.
        uploadManager.put(mFile2, "chatbg/img/" + UUID.randomUUID().toString(), qnyInfo.getUpToken(),
                new UploadCallback(this),
                null);
    }

    /**
     * 更换聊天背景
     * @param url
     */
    final void setBgUrl(String url) {
        // Every path shows the loading state; the missing-member branch hides it again before
        // returning.
        showLoading();
        if (sessionType == SessionTypeEnum.P2P) {
            // The existing extension map is reused so other keys survive and only bgImg is
            // replaced.
            Map<String, Object> fields = NimUIKit.getContactProvider().getExtension(account);
            if (fields == null) {
                fields = new ArrayMap<>();
            }

            fields.put(BG_IMG_KEY, url);
            Map<FriendFieldEnum, Object> map = new HashMap<>();
            map.put(FriendFieldEnum.EXTENSION, fields);
            NIMClient.getService(FriendService.class)
                    .updateFriendFields(account, map)
                    .setCallback(new FriendExtensionCallback(this));
        } else {
            // In team sessions account holds the team id, and the member looked up is the
            // logged-in user.
            TeamMember teamMember = NimUIKit.getTeamProvider().getTeamMember(account, AccountManager.getAccount());
            if (teamMember == null) {
                hideLoading();
                return;
            }
            Map<String, Object> fields = teamMember.getExtension();
            if (fields == null) {
                fields = new ArrayMap<>();
            }

            fields.put(BG_IMG_KEY, url);
            NIMClient.getService(TeamService.class)
                    .updateMyMemberExtension(account, fields)
                    .setCallback(new TeamExtensionCallback(this));
        }
    }

    @OnClick({R.id.layout_camera, R.id.layout_default, R.id.layout_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_camera:
                com.pelrevel.nim.util.ImagePicker.openCamera(this, REQUEST_PICK_IMAGE);
                break;
            case R.id.layout_default:
                // An empty URL is stored as the background value, without any upload.
                setBgUrl("");
                break;
            case R.id.layout_photo:
                com.pelrevel.nim.util.ImagePicker.openAlbum(this, REQUEST_PICK_IMAGE);

                break;
        }
    }

    /**
     * Set by onQnyInfoLoaded and read by putToQiniu for the upload token.
     */
    QNYInfo qnyInfo;
    /**
     * Holds the first path from the latest picker result; uploadImage uploads this path.
     */
    String selectedImagePath = "";
    @Override
    public void onQnyInfoLoaded(QNYInfo qny) {
        qnyInfo = qny;
        uploadImage();
    }

    @Override
    protected ChatBgPresenter createPresenter() {
        // The fragment is passed for both constructor parameters.
        return new ChatBgPresenter(this,this);
    }
}
