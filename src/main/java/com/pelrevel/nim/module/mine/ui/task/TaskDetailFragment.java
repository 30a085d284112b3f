/*
 * Shows one task's details and collects proof for it: up to three pictures plus a text note, which
 * are uploaded and then submitted through the presenter. initData fills the header from the
 * TaskCenterEntity passed to newInstance, seeds the picture list with a single trailing ADD item
 * and asks the presenter for the task detail. Pressing submit runs checkAndSubmit, which rebuilds
 * picPaths from the NORMAL items, shows the confirm dialog and resets the upload state.
 * submitOrRetry either joins the uploaded URLs and calls submitTask, or starts another round
 * through uploadPictures. Pictures are keyed by index as "image_key"+i, so a retry skips those
 * already present in uploadedUrls.
 */
package com.pelrevel.nim.module.mine.ui.task;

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
import butterknife.OnClick;

import com.pelrevel.library.base.BaseMvpFragment2;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qiniu.android.storage.UploadManager;
import com.pelrevel.library.widget.MyWebView;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.QNYInfo;
import com.pelrevel.nim.api.result.entity.TaksDetailEntity;
import com.pelrevel.nim.api.result.entity.TaskCenterEntity;
import com.pelrevel.nim.dialog.SeriousWarnDialog;
import com.pelrevel.nim.dialog.TipSureDialog;
import com.pelrevel.nim.mvp.mine.presenter.TaskDetailPresenter;
import com.pelrevel.nim.mvp.mine.view.TaskDetailView;
import com.pelrevel.nim.util.ImagePicker;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.mine.adapter.TaskAddPicAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class TaskDetailFragment extends BaseMvpFragment2<TaskDetailPresenter> implements TaskDetailView {

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.list_pic)
    RecyclerView mListPic;
    @BindView(R.id.iv_img)
    RoundedImageView iv_img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_introduce)
    TextView tv_introduce;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.webView)
    MyWebView webView;
    @BindView(R.id.btn_task)
    TextView btn_task;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.btn_up)
    TextView btn_up;

    /**
     * Adapter over picItems; it is told to refresh after every change to that list.
     */
    TaskAddPicAdapter picAdapter;
    /**
     * Pictures in pick order, followed by at most one ADD item; openPicker and onActivityResult
     * both treat the last entry as the ADD item.
     */
    List<TaskAddPicAdapter.PicItem> picItems;
    @BindView(R.id.tv_tip)
    TextView mTvTip;

    /**
     * Local paths to upload, rebuilt on each press; the path at index i is uploaded under the key
     * "image_key"+i.
     */
    List<String> picPaths = new ArrayList<>();

    /**
     * Maps "image_keyN" to the uploaded URL; an ArrayMap has no insertion order, so submitOrRetry
     * sorts the keys before joining.
     */
    Map<String, String> uploadedUrls = new ArrayMap<>();

    /**
     * Picked paths in the same order as the NORMAL items, so a list position can index both lists.
     */
    ArrayList<String> selectedPaths = new ArrayList<>();

    private static final String TASK_DETAIL_KEY = "TASK_DETAIL_ENTITY";
    @Override
    protected void initData() {
        topBar.setTitle("任务详情");
        topBar.getBackView().setOnClickListener(new TopBarBackListener(this));

        if (getArguments() != null) {
            task = (TaskCenterEntity) getArguments().getSerializable(TASK_DETAIL_KEY);
        }
        if (task != null) {
            com.bumptech.glide.Glide.with(context)
                    .load(task.getIconRes())
                    .apply(new com.bumptech.glide.request.RequestOptions().centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_mall_small).error(R.mipmap.icon_mall_small))
                    .into(iv_img);
            tv_name.setText(task.getTaskName());
            tv_introduce.setText(task.getSummary());
            tv_money.setText("+"+task.getCoin()+"金币");
            webView.setHtml(task.getDetails());

            // The button that opens the task's link is shown only when the link is non-null and
            // non-empty.
            if (task.getUrl() != null && !"".equals(task.getUrl())) {
                btn_task.setVisibility(View.VISIBLE);
                btn_task.setOnClickListener(new TaskLinkClickListener(this));
            }
        }

        // The list starts with only the ADD item, so the tip stays visible until a picture is
        // picked.
        picItems = new ArrayList<>();
        if (picItems.size() < 3) {
            TaskAddPicAdapter.PicItem item = new TaskAddPicAdapter.PicItem();
            item.setType(TaskAddPicAdapter.PicType.ADD);
            picItems.add(item);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mListPic.setLayoutManager(layoutManager);
        mListPic.setHasFixedSize(true);
        picAdapter = new TaskAddPicAdapter(picItems);
        picAdapter.setOnItemChildClickListener(new TaskItemChildClickListener(this));
        mListPic.setAdapter(picAdapter);


        presenter.getTaskDetail(task.getId());
    }

    @OnClick(R.id.btn_up)
    public void onViewClicked() {
        checkAndSubmit();
    }

    // At most 3 pictures; the trailing add item is not counted as a picture
    final void openPicker() {
        // Example: two pictures plus the ADD item give a size of 3, so the picker allows 3 - 2 = 1
        // more.
        ImagePicker.pickImages(
                TaskDetailFragment.this,
                3 - (picItems.size() - 1),
                REQUEST_PICK_PIC);
    }

    private void checkAndSubmit() {
        uploadedUrls.clear();
        picPaths.clear();
        // Each press starts from scratch: earlier uploads are discarded, so every picture is
        // uploaded again and the attempt counter restarts at zero.
        retryCount = 0;

        for (TaskAddPicAdapter.PicItem picItem : picItems) {
            if (picItem.getType() == TaskAddPicAdapter.PicType.NORMAL) {
                picPaths.add(picItem.getUrl());
            }
        }

        // Both a non-empty note and at least one picture are required; otherwise only the
        // incomplete dialog is shown and nothing is uploaded.
        if (TextUtils.isEmpty(et_content.getText().toString()) || picPaths == null || picPaths.size() == 0) {
            showIncompleteDialog();
            return;
        }

        if (picPaths.size() > 0) {
            showConfirmDialog();
        }
    }

    private void showIncompleteDialog() {
        TipSureDialog tipDialog = new TipSureDialog(activity);
        tipDialog.setContent("信息不完整", "请上传完成任务证明的图片，并填写\n验证需要的说明文字", new ArticleListRefreshListener(this, tipDialog));
        tipDialog.show();
    }


    private void showConfirmDialog() {
        SeriousWarnDialog confirmDialog = new SeriousWarnDialog(activity);
        confirmDialog.setDataWithColor("确认提交任务？", "提交任务后不可再修改，" +
                "并且重复提交相同信息或与任务无关的信息，还有可能会被惩罚哦", "取消", "确认",  "#6FDC6F");
        confirmDialog.setListener(new ArticleItemClickListener(this));
        confirmDialog.show();
    }

    /**
     * Counts calls to submitOrRetry since the last press. Once it passes 3 while pictures are still
     * missing, submitting stops with a failure toast.
     */
    private int retryCount = 0;

    final void submitOrRetry() {
        retryCount++;
        // Example: uploadedUrls {image_key1: b, image_key0: a} sorts to key0, key1 and builds
        // "a,b,". The substring then drops the trailing comma, giving "a,b". Plain string sorting
        // matches index order only while indexes stay single-digit, which the limit of three
        // pictures ensures.
        if (uploadedUrls.size() >= picPaths.size()) {
            // All pictures uploaded: join their urls in key order and submit
            List<String> keyList = new ArrayList<>();
            keyList.addAll(uploadedUrls.keySet());
            Collections.sort(keyList);
            StringBuffer buffer = new StringBuffer();
            for (String key : keyList) {
                buffer.append(uploadedUrls.get(key));
                buffer.append(",");
            }

            String urls = buffer.toString();

            presenter.submitTask(
                    et_content.getText().toString(),
                    urls.substring(0, urls.length() - 1),
                    task.getId());
        } else {
            // Trace: calls 1 to 3 start an upload round, and call 4 gives up here if any picture
            // is still missing.
            if (retryCount > 3) {
                hideLoading();
                showToast("提交失败，请检查网络并重新提交");
                return;
            }
            uploadPictures();
        }
    }

    /**
     * Reset to zero at the start of each round; pictures skipped because they are already uploaded
     * are counted at once.
     */
    int uploadingCount = 0;

    @SuppressLint("CheckResult")
    private void uploadPictures() {
        // The UploadManager is created lazily on the first round and reused afterwards; uploadFile
        // depends on it already existing.
        if (uploadManager == null) {
            uploadManager = new UploadManager(com.pelrevel.nim.network.UploadConfig.configuration());
        }

        uploadingCount = 0;

        for (int i = 0; i < picPaths.size(); i++) {
            String imageUrl = picPaths.get(i);
            final String key = "image_key" + i;

            // Pictures already uploaded in an earlier attempt are skipped
            if (uploadedUrls.containsKey(key)) {
                uploadingCount++;
                continue;
            }

            List<String> path = new ArrayList<>();
            path.add(imageUrl);

            // Each picture gets its own one-element stream. The mapping step runs on the io
            // scheduler, and both result callbacks run on the main thread. Each callback receives
            // this picture's key, so results can be matched to its index.
            io.reactivex.Observable.fromIterable(path)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(new UploadCallback(this))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new LoadMoreListener(this, key), new ArticleRetryClickListener(this, imageUrl, key));
        }
    }



    @Override
    public void onSubmitSuccess() {
        showToast("提交成功,请等待审核");
        // After a successful submit the fragment leaves the back stack.
        pop();
    }



    private static final int REQUEST_PICK_PIC = 0x111;
    TaskCenterEntity task;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_PICK_PIC) {

                ArrayList<String> picList = data.getStringArrayListExtra("select_result");

                if (picList == null || picList.size() == 0) {
                    return;
                }

                for (String _item : picList) {
                    TaskAddPicAdapter.PicItem item = new TaskAddPicAdapter.PicItem();
                    item.setType(TaskAddPicAdapter.PicType.NORMAL);
                    item.setUrl(_item);

                    selectedPaths.add(_item);

                    // Inserting at size() - 1 places each picture before the trailing ADD item,
                    // which stays last.
                    picItems.add(picItems.size() - 1, item);
                }
                // Example: two pictures plus ADD, then one more pick, gives 4 entries; removing
                // the last entry drops the ADD item, leaving three pictures and no way to add
                // more.
                if (picItems.size() > 3) {
                    picItems.remove(picItems.size() - 1);
                }

                mTvTip.setVisibility(View.GONE);
                picAdapter.notifyDataSetChanged();
            }
        }
    }


    private UploadManager uploadManager;

    QNYInfo qnyInfo;


    @Override
    protected TaskDetailPresenter createPresenter() {
        return new TaskDetailPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_detail;
    }


    @Override
    protected void onViewInited() {

    }

    /**
     * The entity is stored under TASK_DETAIL_KEY and read back in initData.
     */
    public static TaskDetailFragment newInstance(TaskCenterEntity entity) {
        TaskDetailFragment fragment = new TaskDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TASK_DETAIL_KEY, entity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onUploadTokenLoaded(QNYInfo info) {
        // The upload token must be stored before uploading, because uploadFile reads its upToken.
        qnyInfo = info;
        uploadPictures();
    }

    @Override
    public void onTaskDetailLoaded(TaksDetailEntity taksDetailEntity) {
        // When the task's completion limit is reached, the submit button is disabled and greyed
        // out with an explanatory label.
        if (task != null && taksDetailEntity.isMaxNum()) {
            btn_up.setEnabled(false);
            btn_up.setText("已达最大完成次数");
            btn_up.setBackground(context.getResources().getDrawable(R.drawable.shape_task_gray));
        }
    }

    void uploadFile(File file, String path, String key) {
        // A null file falls back to the path, so callers may pass either one.
        if (file == null) {
            file = new File(path);
        }
        // Every upload goes under "announcement/img/" plus a random UUID, so a retried picture is
        // stored under a new name rather than overwriting. The key is passed only to the
        // completion listener.
        uploadManager.put(file, "announcement/img/" + UUID.randomUUID().toString(),
                qnyInfo.getUpToken(), new BackClickListener(this, key), null);
    }
}
