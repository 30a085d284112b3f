/*
 * Hosts the screen for writing a team announcement with a title, body text and up to three
 * pictures, then publishing it through the presenter. Submitting validates the input and then
 * takes one of two paths. Without pictures it publishes at once. With pictures it first asks for
 * an upload token, and onTokenReceived starts the uploads. publishWhenUploaded either re-runs the
 * unfinished uploads or joins the uploaded URLs into one comma-separated cover string. uploadUrls,
 * uploadedUrlByKey and retryCount are shared state that submit resets before each attempt.
 */
package com.pelrevel.nim.module.chat.ui;

import android.annotation.SuppressLint;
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
import com.pelrevel.nim.api.result.entity.QNYInfo;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.adapter.AddPicAdapter;
import com.pelrevel.nim.mvp.chat.presenter.AddAnnouncementPresenter;
import com.pelrevel.nim.mvp.chat.view.AnnouncementView;
import com.pelrevel.nim.util.ImagePicker;
import com.pelrevel.library.base.BaseMvpFragment2;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;


public class AddAnnouncementFragment extends BaseMvpFragment2<AddAnnouncementPresenter> implements AnnouncementView {

    /**
     * Request code for the image picker, matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK = 0x888;
    //群ID


    private static final String ARG_TEAM_ID = "KEY_TEAM_ID";


    @BindView(R.id.top)
    TopBar mTop;
    @BindView(R.id.ed_title)
    EditText mEdTitle;
    @BindView(R.id.ed_content)
    EditText mEdContent;
    @BindView(R.id.list_pic)
    RecyclerView mListPic;
    @BindView(R.id.tv_tip)
    TextView mTvTip;

    /**
     * Read from the fragment arguments in initData and sent with every publish request.
     */
    private String teamId = "";
    AddPicAdapter picAdapter;
    /**
     * Holds the chosen pictures (type NORMAL) in display order, followed by one trailing ADD tile
     * while fewer than three are chosen.
     */
    List<AddPicAdapter.PicItem> picItems;

    QNYInfo qnyInfo;
    private UploadManager uploadManager;

    /**
     * Local paths of the pictures to upload for the current submit; the position of a path decides
     * its key "image_key" + index.
     */
    List<String> uploadUrls = new ArrayList<>();
    /**
     * Maps each image key to its uploaded result; publishWhenUploaded treats the upload as
     * complete once this map has as many entries as uploadUrls.
     */
    Map<String,String> uploadedUrlByKey = new ArrayMap<>();

    /**
     * Counts calls to publishWhenUploaded since the last submit, which limits how many upload
     * rounds are attempted.
     */
    private int retryCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_announcement;
    }


    @Override
    protected AddAnnouncementPresenter createPresenter() {
        return new AddAnnouncementPresenter(this,this);
    }

    @Override
    protected void initData() {

        if (getArguments()!=null){
            // Uses the same literal as ARG_TEAM_ID, which matches the key newInstance writes.
            teamId = getArguments().getString("KEY_TEAM_ID");
        }


        mTop.setTitle("编辑群公告");
        mTop.addLeftBackImageButton().setOnClickListener(new BackClickListener2(this));
        mTop.addRightTextButton("发布", R.id.topbar_item_right_text1)
                .setOnClickListener(new PublishClickListener2(this));

        // The list starts with only the ADD tile; picked images are later inserted in front of it.
        picItems = new ArrayList<>();
        AddPicAdapter.PicItem defaultItem =  new AddPicAdapter.PicItem();
        defaultItem.setType(AddPicAdapter.PicType.ADD);
        picItems.add(defaultItem);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mListPic.setLayoutManager(layoutManager);
        mListPic.setHasFixedSize(true);
        picAdapter = new AddPicAdapter(picItems);
        picAdapter.setOnItemChildClickListener(new AddAnnouncementPicClickListener(this));
        mListPic.setAdapter(picAdapter);
    }

    @Override
    protected void onLazyLoad() {

    }


    final void openImagePicker() {

        // The last item is the ADD tile, so it is not counted. With one picture the list has size
        // 2, which allows 3 - 1 = 2 more picks.
        int selectUnSize = 3 - (picItems.size() - 1);
        ImagePicker.pick(this, selectUnSize, REQUEST_CODE_PICK);

    }

    public static AddAnnouncementFragment newInstance(String tid) {
        Bundle args = new Bundle();
        // Stored under the key that initData reads back.
        args.putString("KEY_TEAM_ID", tid);
        AddAnnouncementFragment fragment = new AddAnnouncementFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPublishSuccess() {
        showToast("发布成功");
        setFragmentResult(Activity.RESULT_OK,null);
        closeFragment();
    }

    /**
     * A title is required, and so is either body text or at least one picture. The upload state is
     * cleared first so that results from an earlier attempt are not counted.
     */
    final void submit() {
        String title = mEdTitle.getText().toString();
        String content = mEdContent.getText().toString();
        if (TextUtils.isEmpty(title)) {
            showToast("请输入标题");
            return;
        }

        uploadedUrlByKey.clear();
        uploadUrls.clear();
        retryCount = 0;
        for (AddPicAdapter.PicItem item : picItems) {
            if (item.getType() == AddPicAdapter.PicType.NORMAL) {
                uploadUrls.add(item.getUrl());
            }
        }

        if (uploadUrls.size() == 0&&TextUtils.isEmpty(content)) {
            showToast("请输入正文或添加照片");
            return;
        }

        // Pictures need a token before they can upload, so publishing continues in onTokenReceived
        // and the upload callbacks instead of here.
        if (uploadUrls.size()>0){
            mPresenter.requestUploadToken();
        }else{
            showLoading();
            mPresenter.publishAnnouncement(teamId,
                    title,
                    content,
                    "");
        }



    }


    /**
     * The first call sets retryCount to 1. Calls 1 to 3 re-run the missing uploads, and a fourth
     * call with uploads still missing gives up with a failure toast.
     */
    final void publishWhenUploaded() {
        retryCount++;
        int normalSize = uploadUrls.size();
        if (uploadedUrlByKey.size() < normalSize) {
            //set retry limit
            if (retryCount > 3) {
                hideLoading();
                showToast("发布失败，请重新发布");
                return;
            }

            uploadPendingImages();
        } else {
            // create url string
            List<String> sortedKeys = new ArrayList<>();
            sortedKeys.addAll(uploadedUrlByKey.keySet());
            Collections.sort(sortedKeys);

            StringBuffer coverUrlSB = new StringBuffer();
            for (String k : sortedKeys) {
                coverUrlSB.append(uploadedUrlByKey.get(k)).append(",");
            }

            // This branch runs once every picture has a key, so the string ends with exactly one
            // comma for substring to drop.
            String coverUrl = coverUrlSB.toString();
            mPresenter.publishAnnouncement(teamId,
                    mEdTitle.getText().toString(),
                    mEdContent.getText().toString(),
                    coverUrl.substring(0, coverUrl.length() - 1));
        }
    }

    int pendingCount = 0;

    @SuppressLint("CheckResult")
    private void uploadPendingImages() {
        //check image upload status, get those ready to upload
        if (uploadManager == null) {
            // Created on first use and then reused on later rounds.
            uploadManager = new UploadManager(com.pelrevel.nim.network.UploadConfig.configuration());
        }
        // Counts the pictures that already have an uploaded result and are skipped in this round.
        pendingCount = 0;
        for (int i = 0; i < uploadUrls.size(); i++) {
            String uploadUrl = uploadUrls.get(i);
            final String imageKey = "image_key" + i;

            // Pictures uploaded in an earlier round keep their key and are not sent again.
            if (uploadedUrlByKey.containsKey(imageKey)) {
                //already uploaded
                pendingCount++;
            } else {
                List<String> imgs = new ArrayList<>();
                imgs.add(uploadUrl);

                // Each picture gets its own stream. UploadMapper runs on an io thread, and the
                // success or error action runs on the main thread with the picture's key.
                Observable.fromIterable(imgs)
                        .subscribeOn(Schedulers.io())
                        .map(new UploadMapper(this))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new UploadSuccessAction(this, imageKey),
                                new UploadErrorAction(this, uploadUrl, imageKey));
            }
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every picked path is inserted before the last item, so the ADD tile stays at the end.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == REQUEST_CODE_PICK) {
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            if (paths == null || paths.size() == 0) {
                return;
            }

            for (String path: paths) {
                AddPicAdapter.PicItem picItem = new AddPicAdapter.PicItem();
                picItem.setType(AddPicAdapter.PicType.NORMAL);
                picItem.setUrl(path);
                picItems.add(picItems.size() - 1, picItem);
            }

            // With three pictures plus the ADD tile the size is 4, so the tile is removed and no
            // further picks can be made from the list.
            if (picItems.size() > 3) {
                picItems.remove(picItems.size() - 1);
            }
            mTvTip.setVisibility(View.GONE);

            picAdapter.notifyDataSetChanged();

        }
    }


    void uploadFile(final File file, String path, final String key) {
        // Falls back to the path when no File is given.
        final File fileToUpload = file == null ? new File(path) : file;

        // Each object name gets a random UUID under announcement/img/, so repeated uploads do not
        // share a name. This needs qnyInfo from onTokenReceived, and the result goes to
        // UploadCompleteCallback with the image key.
        uploadManager.put(fileToUpload, "announcement/img/" + UUID.randomUUID().toString(), qnyInfo.getUpToken(),
                new UploadCompleteCallback(this, key), null);
    }


    @Override
    public void onTokenReceived(QNYInfo info) {
        // Keeps the token for uploadFile, then starts the first upload round.
        qnyInfo = info;
        uploadPendingImages();
    }

}
