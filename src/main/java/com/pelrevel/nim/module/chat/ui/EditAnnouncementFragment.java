/*
 * Edits a team announcement (title, body and up to three images) and publishes it through
 * AddAnnouncementPresenter. The image strip holds three kinds of item: existing images as URL
 * items, newly picked local files as NORMAL items, and an ADD tile kept last while there is room.
 * On publish, URL items go straight into uploadedImages and NORMAL paths into pendingPaths; if
 * there are new files, an upload token is requested, and onTokenReceived starts one upload per
 * path. checkUploadComplete then sends the joined image list to the presenter, retries the missing
 * uploads, or gives up after repeated attempts.
 */
package com.pelrevel.nim.module.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.qiniu.android.storage.UploadManager;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.AnnouncementInfo;
import com.pelrevel.nim.api.result.entity.QNYInfo;
import com.pelrevel.nim.mvp.chat.presenter.AddAnnouncementPresenter;
import com.pelrevel.nim.mvp.chat.view.AnnouncementView;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.adapter.AddPicAdapter;
import com.pelrevel.nim.util.ImagePicker;
import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 更新群公告
 */
public class EditAnnouncementFragment extends BaseMvpFragment2<AddAnnouncementPresenter> implements AnnouncementView {
    private static final String TEAM_ID_KEY = "KEY_TEAM_ID";
    private static final String INFO_KEY = "KEY_INFO";

    @BindView(R.id.ed_content)
    EditText mEdContent;
    @BindView(R.id.list_pic)
    RecyclerView mListPic;
    @BindView(R.id.top)
    TopBar mTop;
    @BindView(R.id.ed_title)
    EditText mEdTitle;
    @BindView(R.id.tv_tip)
    TextView mTvTip;

    private String teamId = "";

    AddPicAdapter picAdapter;
    private static final int REQUEST_PICK_IMAGE = 2184;

    /**
     * Local paths of NORMAL items awaiting upload, rebuilt on each publish; index i here gives the
     * upload key "image_key1"+i.
     */
    List<String> pendingPaths = new ArrayList<>();
    List<AddPicAdapter.PicItem> pics;
    /**
     * Image key to URL for everything to be published: existing URLs under "image_key"+position,
     * finished uploads under "image_key1"+pending index, joined later in sorted key order.
     */
    Map<String, String> uploadedImages = new ArrayMap<>();
    /**
     * Set in onTokenReceived and read by uploadFile, so uploads cannot start before the token
     * arrives.
     */
    QNYInfo qnyInfo;
    private UploadManager uploadManager;
    private AnnouncementInfo announcement;

    private int retryCount = 0;

    /**
     * Assumes the last item is the ADD tile: with one existing image the list is [URL, ADD], so
     * 3-(2-1)=2 more images may be picked.
     */
    final void pickImages() {
        //1是为了去除“加号”，3是最多3张
        ImagePicker.pick(this, 3-(pics.size()-1), REQUEST_PICK_IMAGE);
    }

    final void submitAnnouncement() {
        String title = mEdTitle.getText().toString();
        String content = mEdContent.getText().toString();
        if (TextUtils.isEmpty(title)) {
            showToast("请输入标题");
            return;
        }
        // Per-publish state is reset so a repeated publish starts from the current image list.
        pendingPaths.clear();
        uploadedImages.clear();
        retryCount = 0;
        for (int i = 0; i < pics.size(); i++) {
            // The item's position becomes the key suffix, so existing images keep their displayed
            // order; ADD tiles fall into neither branch.
            if (pics.get(i).getType() == AddPicAdapter.PicType.URL) {
                uploadedImages.put("image_key" + i, pics.get(i).getUrl());
            } else if (pics.get(i).getType() == AddPicAdapter.PicType.NORMAL) {
                pendingPaths.add(pics.get(i).getUrl());
            }
        }
        // Remembered so checkUploadComplete counts only new uploads in uploadedImages.
        urlCount = uploadedImages.size();
        // With no new files the body must be non-empty, even when existing URL images remain.
        if (pendingPaths.size() == 0) {
            if (TextUtils.isEmpty(content)) {
                showToast("请输入正文或添加照片");
                return;
            }
        }

        if (pendingPaths.size() > 0) {
            // Uploads begin in onTokenReceived once the token is delivered.
            presenter.requestUploadToken();
        } else {//没有更新照片，直接上传文本
            showLoading();
            String imgKeys;
            List<String> sortedKeys = new ArrayList<>();
            sortedKeys.addAll(uploadedImages.keySet());
            // Keys compare as strings, e.g. "image_key0" < "image_key1" < "image_key10" <
            // "image_key2".
            Collections.sort(sortedKeys);
            StringBuffer imgsStr = new StringBuffer();
            for (String key : sortedKeys) {
                imgsStr.append(uploadedImages.get(key)).append(",");
            }
            // The trailing comma is dropped: "a,b," becomes "a,b".
            imgKeys = imgsStr.length() > 0 ? imgsStr.substring(0, imgsStr.length() - 1) : "";

            if (announcement != null && presenter != null) {
                presenter.addAnnouncement(teamId, announcement.getId(), title, content, imgKeys);
            }
        }
    }

    int uploadedCount = 0;

    /**
     * Decides whether every pending path now has a URL. Example: one existing URL and two new
     * files give urlCount 1, so completion needs uploadedImages.size() of at least 3. Each call
     * raises retryCount; on the fourth incomplete call the publish is abandoned, otherwise
     * uploadPendingImages resends only the keys still missing.
     */
    final void checkUploadComplete() {
        retryCount++;
        if (uploadedImages.size() - urlCount >= pendingPaths.size()) {
            String imgKeys;
            List<String> sortedKeys = new ArrayList<>();
            sortedKeys.addAll(uploadedImages.keySet());
            Collections.sort(sortedKeys);
            StringBuffer imgsStr = new StringBuffer();
            for (String key : sortedKeys) {
                imgsStr.append(uploadedImages.get(key)).append(",");
            }
            imgKeys = imgsStr.toString();

            // The joined list still ends in a comma here; the substring in the call drops it.
            if (presenter != null && announcement != null) {
                presenter.addAnnouncement(teamId, announcement.getId(), mEdTitle.getText().toString(), mEdContent.getText().toString(),
                        imgKeys.substring(0, imgKeys.length() - 1));
            }
        } else if (retryCount > 3) {
            hideLoading();
            showToast("发布失败，请重新发布");
        } else {
            uploadPendingImages();
        }
    }

    /**
     * Starts one RxJava pipeline per pending path whose key is not yet in uploadedImages, so a
     * retry skips finished images. FetchTokenFunction runs on the io scheduler, and results return
     * on the main thread to consumers that receive the key and, for errors, the path.
     */
    private void uploadPendingImages() {
        if (uploadManager == null) {
            uploadManager = new UploadManager(com.pelrevel.nim.network.UploadConfig.configuration());
        }
        uploadedCount = 0;
        for (int i = 0; i < pendingPaths.size(); i++) {
            String path = pendingPaths.get(i);
            // The "image_key1" prefix keeps new keys apart from the "image_key"+position keys of
            // existing URLs.
            String key = "image_key1" + i;
            if (uploadedImages.containsKey(key)) {
                uploadedCount++;
            } else {
                List<String> paths = new ArrayList<>();
                paths.add(path);
                // prepare the file off the main thread, then upload it (or the raw path on failure)
                io.reactivex.Observable.fromIterable(paths)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .map(new FetchTokenFunction(this))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new UploadSuccessConsumer(this, key), new UploadErrorConsumer(this, path, key));
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_announcement;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            teamId = getArguments().getString(TEAM_ID_KEY);
            announcement = (AnnouncementInfo) getArguments().getSerializable(INFO_KEY);
        }
        mTop.setTitle("编辑群公告");
        mTop.addLeftBackImageButton().setOnClickListener(new AnnouncementBackListener(this));
        mTop.addRightTextButton("发布", R.id.topbar_item_right_text1).setOnClickListener(new AnnouncementPublishListener(this));
        if (announcement != null) {
            mEdTitle.setText(announcement.getTitle());
            mEdContent.setText(announcement.getAnnouncement());
        }

        pics = new ArrayList<>();
        // Stored images arrive as one comma-separated string; each part becomes a URL item.
        if (!TextUtils.isEmpty(announcement.getImgs())) {
            List<String> urls = StringUtils.split(announcement.getImgs(), ",");
            for (String url : urls) {
                AddPicAdapter.PicItem item = new AddPicAdapter.PicItem();
                item.setType(AddPicAdapter.PicType.URL);
                item.setUrl(url);
                pics.add(item);
            }
        }
        // The ADD tile is appended only below three images: two URLs give [URL, URL, ADD], three
        // give no tile.
        if (pics.size() < 3) {
            AddPicAdapter.PicItem item = new AddPicAdapter.PicItem();
            item.setType(AddPicAdapter.PicType.ADD);
            pics.add(item);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mListPic.setLayoutManager(layoutManager);
        mListPic.setHasFixedSize(true);
        picAdapter = new AddPicAdapter(pics);
        picAdapter.setOnItemChildClickListener(new EditAnnouncementPicClickListener(this));
        mListPic.setAdapter(picAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onUpdateSuccess() {
        showToast("更新成功");
        setResult(Activity.RESULT_OK, null);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_PICK_IMAGE) {
                ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                if (paths == null || paths.size() == 0) {
                    return;
                }
                for (String path : paths) {
                    AddPicAdapter.PicItem item = new AddPicAdapter.PicItem();
                    item.setType(AddPicAdapter.PicType.NORMAL);
                    item.setUrl(path);
                    // Inserting at size()-1 places each pick before the last element, the ADD
                    // tile.
                    pics.add(pics.size() - 1, item);
                }
                // At three images the trailing ADD tile is dropped: [URL, ADD] plus two picks
                // gives [URL, N, N, ADD], size 4, and the tile goes.
                if (pics.size() > 3) {
                    pics.remove(pics.size() - 1);
                }
                mTvTip.setVisibility(View.GONE);
                picAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected AddAnnouncementPresenter createPresenter() {
        return new AddAnnouncementPresenter(this, this);
    }


    public static EditAnnouncementFragment newInstance(String teamId, AnnouncementInfo info) {
        Bundle bundle = new Bundle();
        bundle.putString(TEAM_ID_KEY, teamId);
        bundle.putSerializable(INFO_KEY, info);
        EditAnnouncementFragment frag = new EditAnnouncementFragment();
        frag.setArguments(bundle);
        return frag;
    }


    /**
     * Uploads one file through the Qiniu UploadManager to a random "announcement/img/" key using
     * the token in qnyInfo; UploadResultCallback receives the outcome along with the image key. A
     * null file falls back to the raw path, so an upload is still attempted when preparation
     * yields nothing.
     */
    void uploadFile(File file, String path, String key) {
        if (file == null) {
            file = new File(path);
        }

        //上传文件
        uploadManager.put(file, "announcement/img/" + UUID.randomUUID().toString(), qnyInfo.getUpToken(),
                //结束回调
                new UploadResultCallback(this, key)
                , null);
    }

    /**
     * Number of carried-over URL images in uploadedImages, set by submitAnnouncement.
     */
    private int urlCount = 0;

    @Override
    public void onTokenReceived(QNYInfo qnyInfo) {
        // The token is stored before starting uploads because uploadFile reads it for each file.
        this.qnyInfo = qnyInfo;
        uploadPendingImages();
    }
}
