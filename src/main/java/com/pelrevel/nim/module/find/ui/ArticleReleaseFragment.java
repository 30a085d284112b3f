/*
 * Lets the user write an article, attach up to nine pictures and choose friend and square
 * visibility, then publishes it through the presenter. submit splits the picture items into
 * already hosted URLs and local paths. With no local paths it publishes at once; otherwise it asks
 * for an upload token, and onTokenReceived starts uploadPendingImages, which sends each missing
 * picture to Qiniu storage on a background thread. uploadedUrls, normalPicPaths, existingCount,
 * inFlightCount and retryCount are shared by submit, uploadPendingImages and publishOrRetry, which
 * publishes once every local picture has a URL or gives up after repeated attempts. Text passes
 * through a sensitive-word filter read from shared preferences before it is sent.
 */
package com.pelrevel.nim.module.find.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.netease.nim.uikit.entity.FilterWordsEntity;
import com.qiniu.android.storage.UploadManager;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.library.widget.UISwitchButton;
import com.pelrevel.nim.api.result.entity.QNYInfo;
import com.pelrevel.nim.api.result.entity.SquarePermissionEntity;
import com.pelrevel.nim.mvp.find.presenter.ArticleReleasePresenter;
import com.pelrevel.nim.mvp.find.view.ArticleReleaseView;
import com.pelrevel.nim.dialog.TipSureCancelDialog;
import com.pelrevel.nim.util.AccountManager;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.find.adapter.FriendAddPicAdapter;
import com.pelrevel.nim.util.ImagePicker;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.utils.SharedPrefsUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 功能：文章发布
 */
public class ArticleReleaseFragment extends BaseMvpFragment2<ArticleReleasePresenter> implements ArticleReleaseView {

    @BindView(R.id.top)
    TopBar topBar;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.list_pic)
    RecyclerView mListPic;
    @BindView(R.id.switch_square)
    UISwitchButton switch_square;
    @BindView(R.id.switch_friend)
    UISwitchButton switch_friend;
    @BindView(R.id.layout_square)
    RelativeLayout layout_square;

    /**
     * Grid items: picked local pictures and hosted URLs, followed by one ADD item while there are
     * fewer than nine pictures.
     */
    List<FriendAddPicAdapter.Item> picItems;
    FriendAddPicAdapter picAdapter;
    /**
     * Set by onTokenReceived; uploadFile reads its upload token, so uploads must not start before
     * it arrives.
     */
    QNYInfo qnyInfo;

    /**
     * Rebuilt by every submit from the NORMAL items, in grid order.
     */
    List<String> normalPicPaths = new ArrayList<>();   // 发布时需要上传图片的地址
    /**
     * Holds both pre-hosted URLs and new uploads; its size minus existingCount measures upload
     * progress.
     */
    Map<String, String> uploadedUrls = new ArrayMap<>();//<"image_key2",imgurl>
    int uploadedCount = 0; // 成功上传图片数量
    private UploadManager uploadManager;

    private static final int REQUEST_CODE_PICK = 2184;
    /**
     * Number of hosted URLs found by submit, so that publishOrRetry counts only new uploads.
     */
    private int existingCount = 0;
    private int retryCount = 0;//图片上传失败，重试次数
    /**
     * Uploads started and not yet reported back; publishOrRetry starts a new round only when this
     * falls to zero.
     */
    private int inFlightCount = 0;
    ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * 1 means visible; friend starts on to match the switch set in initData, square starts off.
     */
    int friendVisible = 1;
    int squareVisible = 0;

    public static ArticleReleaseFragment newInstance() {
        return new ArticleReleaseFragment();
    }

    final void pickImages() {
        // The ADD item is counted in picItems, so with three pictures plus ADD the picker allows 9
        // - 3 = 6 more.
        ImagePicker.pickMultiple(this, 9 - (picItems.size() - 1), REQUEST_CODE_PICK);//多选
    }

    final void submit() {
            //过滤敏感词汇内容
            String content = regExTest(et_content.getText().toString(), getFilterWords(mContext));

            normalPicPaths.clear();
            uploadedUrls.clear();
            // URL items keep their grid index in the key, e.g. a hosted picture at index 2 becomes
            // "image_key2"; NORMAL paths go to the upload list and the ADD item is skipped.
            for (int i = 0; i < picItems.size(); i++) {
                if (picItems.get(i).getType() == FriendAddPicAdapter.ItemType.URL) {
                    uploadedUrls.put("image_key" + i, picItems.get(i).getUrl());
                } else if (picItems.get(i).getType() == FriendAddPicAdapter.ItemType.NORMAL) {
                    normalPicPaths.add(picItems.get(i).getUrl());
                }
            }
            // Counters are reset so each submit starts a fresh upload round.
            existingCount = uploadedUrls.size();
            retryCount = 0;
            inFlightCount = 0;
            // Only local pictures count here, so hosted URL items with empty text are rejected.
            if (normalPicPaths.size() == 0 && TextUtils.isEmpty(content)) {
                Toast.makeText(mContext, "请输入正文或添加照片", Toast.LENGTH_SHORT).show();
                return;
            }
            if (friendVisible == 0 && squareVisible == 0) {
                Toast.makeText(mContext, "请至少选择一种发布方式", Toast.LENGTH_SHORT).show();
                return;
            }
            if (normalPicPaths.size() > 0) {
                // Uploading waits for the token; onTokenReceived continues the flow.
                mPresenter.getUploadToken();//先获取七牛凭证
            } else {
                //不用上传照片直接就可以发布文章
                showProgress();
                List<String> urlList = new ArrayList<>();
                urlList.addAll(uploadedUrls.keySet());
                // URLs are joined in sorted key order with a comma after each, e.g. "a" and "b"
                // give "a,b,".
                Collections.sort(urlList);
                StringBuffer imgUrl = new StringBuffer();
                for (String key : urlList) {
                    imgUrl.append(uploadedUrls.get(key)).append(",");
                }
                String url = imgUrl.toString();
                mPresenter.publishArticle( AccountManager.getAccount(), content.trim(), friendVisible, squareVisible, url);
            }
    }

    final void showExitDialog() {
        TipSureCancelDialog exitDialog = new TipSureCancelDialog(mContext);
        exitDialog.setTipWithSure("退出当前所编辑信息将不保留，是否退出？", new ExitConfirmListener(this));
        exitDialog.showDialog();
    }

    final void publishOrRetry() {
        // Each call marks one finished upload attempt: it counts toward the retry limit and leaves
        // the in-flight count.
        retryCount++;
        inFlightCount--;
        // Every local picture has a URL once the new entries reach the local count, e.g. 1 hosted
        // and 3 local need a map size of 4; the joined string is then sent with its final comma
        // cut off.
        if (uploadedUrls.size() - existingCount >= normalPicPaths.size()) {
            List<String> urlList = new ArrayList<>();
            urlList.addAll(uploadedUrls.keySet());
            Collections.sort(urlList);
            StringBuffer imgUrl = new StringBuffer();
            for (String key : urlList) {
                imgUrl.append(uploadedUrls.get(key)).append(",");
            }
            String url = imgUrl.toString();
            mPresenter.publishArticle(AccountManager.getAccount(), regExTest(et_content.getText().toString(), getFilterWords(mContext)), friendVisible, squareVisible, url.substring(0, url.length() - 1));
        } else if (retryCount > 9) {
            hideProgress();
            showToast("发布失败，请重新发布");
        } else if (inFlightCount <= 0) {
            uploadPendingImages();
        }
    }


    @SuppressLint("CheckResult")
    private void uploadPendingImages() {
        // 未上传完的图片进行七牛云图片上传
        if (uploadManager == null) {
            // Created on first use with the shared upload configuration and reused by later
            // rounds.
            uploadManager = new UploadManager(com.pelrevel.nim.network.UploadConfig.configuration());
        }
        // Recounted each round from keys already present in uploadedUrls.
        uploadedCount = 0;
        for (int i = 0; i < normalPicPaths.size(); i++) {
            String picItem = normalPicPaths.get(i);

            // The key comes from the local index, e.g. the third local picture uses "image_key12".
            String key = "image_key1" + i;
            if (uploadedUrls.containsKey(key)) {
                uploadedCount++;
            } else {
                final List<String> upList = new ArrayList<>();
                upList.add(picItem);
                final String finalKey = key;
                final String finalPicItem = picItem;
                // Counted before subscribing, so publishOrRetry sees this upload as pending.
                inFlightCount++;
                // Each picture gets its own observable: the mapper runs on the io scheduler, and
                // success or error arrives on the main thread together with the picture's key.
                io.reactivex.Observable.fromIterable(upList)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .map(new UploadMapper(this))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new UploadSuccessListener(this,finalKey), new UploadErrorListener(this,finalPicItem,finalKey) );
            }
        }
    }

    /**
     * 替换文本中出现的第一个敏感词汇
     *
     * @param txt         原文本
     * @param retListBean 敏感词列表
     * @return 替换后的文本
     */
    private String regExTest(String txt, List<FilterWordsEntity.ReturnListBean> retListBean) {
        // A null or empty word list leaves the text unchanged.
        if (retListBean == null || retListBean.size() <= 0) {
            return txt;
        } else {
            for (int i = 0; i < retListBean.size(); i++) {
                // An empty word stops the scan and returns the text unchanged, so words listed
                // after it are never checked.
                if ("".equals(retListBean.get(i).getWord())) {
                    return txt;
                } else {
                    //判断是否包含
                    if (txt.contains(retListBean.get(i).getWord())) {
                        // Only the first word found is replaced. Every occurrence of it is
                        // replaced literally with "**".
                        return txt.replace(retListBean.get(i).getWord(), "**");
                    }
                }
            }
        }

        return txt;
    }

    @Override
    public void onSendStart() {
    }

    @Override
    public void onSendFailed(String errorMsg) {
        // Clears the progress indicator shown for publishing and shows the presenter's message.
        hideProgress();
        showToast(errorMsg);
    }

    @Override
    public void onSendComplete() {
    }

    @Override
    public void onPublishReady() {
        // Closes the page once the presenter reports that the article is ready.
        closePage();
    }

    @Override
    protected void initData() {
        topBar.getBackButton().setOnClickListener(new ArticleReleaseBackListener(this));
        // Back and the publish text button each get a listener built with this fragment.
        topBar.addRightTextButton("发布", R.id.topbar_item_right_text1).setOnClickListener(new PublishClickListener(this));

        picItems = new ArrayList<>();
        switch_square.setOnSwitchBeforeListener(new SquareSwitchListener(this));
        // Starts on to match the default friendVisible of 1.
        switch_friend.setOn(true);
        switch_friend.setOnSwitchBeforeListener(new FriendSwitchListener(this));

        // Asynchronous; onPermissionLoaded shows or hides the square row when the answer arrives.
        mPresenter.getSquarePermission(1);//获取文章分享权限
        // The list was just created, so the ADD item is always added here.
        if (picItems.size() < 9) {
            FriendAddPicAdapter.Item addItem = new FriendAddPicAdapter.Item();
            addItem.setType(FriendAddPicAdapter.ItemType.ADD);
            picItems.add(addItem);
        }
        // Three pictures per row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        mListPic.setLayoutManager(manager);
        mListPic.setHasFixedSize(true);
        picAdapter = new FriendAddPicAdapter(picItems);
        picAdapter.setOnItemChildClickListener(new ArticleReleaseChildClickListener(this));
        mListPic.setAdapter(picAdapter);
    }

    public List<FilterWordsEntity.ReturnListBean> getFilterWords(Context context) {
        List<FilterWordsEntity.ReturnListBean> retListBean = null;
        // Stored JSON is read under "special_word_filter"; null is returned when nothing parses or
        // the entity has no list, and regExTest treats null as no filtering.
        String wordsInfo = (String) SharedPrefsUtil.get(context, "special_word_filter", "");
        Gson gson = new Gson();
        FilterWordsEntity filterWordsEntity = gson.fromJson(wordsInfo, FilterWordsEntity.class);
        if (filterWordsEntity != null) {
            retListBean = filterWordsEntity.getReturnList();
            if (retListBean != null) {
                return retListBean;
            }
        }
        return retListBean;
    }

    @Override
    public void onActivityResult(int req, int result, Intent data) {
        super.onActivityResult(req, result, data);
        // Only successful results that carry data are handled.
        if (result == Activity.RESULT_OK && data != null) {
            // 选择结果
            if (req == REQUEST_CODE_PICK) {
                ArrayList<String> iPaths = data.getStringArrayListExtra("select_result");
                // An empty selection leaves the grid unchanged.
                if (iPaths == null || iPaths.size() == 0) {
                    return;
                }
                for (String path : iPaths) {
                    FriendAddPicAdapter.Item picItem = new FriendAddPicAdapter.Item();
                    picItem.setType(FriendAddPicAdapter.ItemType.NORMAL);
                    picItem.setUrl(path);
                    selectedPaths.add(path);
                    // Inserting before the last slot keeps the ADD item at the end.
                    picItems.add(picItems.size() - 1, picItem);
                }
                // Past nine items the last one, the ADD item, is dropped, e.g. 6 pictures plus ADD
                // with 3 picked gives 10 items, then 9 pictures and no ADD.
                if (picItems.size() > 9) {
                    picItems.remove(picItems.size() - 1);
                }
                picAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public boolean onBackPressed() {
        // With both switches on, a page holding only the ADD item and no text closes without a
        // dialog (back is not consumed); any other state asks first.
        if (squareVisible == 1 && friendVisible == 1) {
            if (picItems != null && picItems.size() == 1 && et_content.getText().toString().length() == 0) {
                return false;
            }
        }
        showExitDialog();
        return true;
    }

    @Override
    protected ArticleReleasePresenter createPresenter() {
        return new ArticleReleasePresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article_release;
    }

    @Override
    protected void onViewInited() {

    }

    @Override
    public void onTokenReceived(QNYInfo qnyInfo) {
        // The token is stored before uploading because uploadFile reads it.
        this.qnyInfo = qnyInfo;
        uploadPendingImages();
    }

    @Override
    public void onPermissionLoaded(SquarePermissionEntity permission) {
        // A null permission leaves the row as it was.
        if (permission != null) {
            if (permission.isSend_friend_circle()) {
                layout_square.setVisibility(View.VISIBLE);
            } else {
                layout_square.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Needs uploadManager and qnyInfo to be set first. A null file is replaced by a file at the
     * path given in key; each upload goes to a new object name under "announcement/img/" built
     * from a random UUID, and its result goes to a callback holding imageKey.
     */
    void uploadFile(File img, String key, final String imageKey) {
        if (img == null) {
            img = new File(key);
        }
        uploadManager.put(img, "announcement/img/" + UUID.randomUUID().toString(), qnyInfo.getUpToken(), new UploadCallback(this, imageKey), null);
    }
}
