/*
 * Collects a feedback message, an account, an optional contact and up to three pictures, and
 * submits them through LoginQuestionPresenter. A tap on submit checks the text, asks for
 * READ_PHONE_STATE, builds device info JSON, and then splits the pictures. Items that already have
 * URLs go straight into uploadedUrls, while local paths are compressed and uploaded once
 * onUploadTokenLoaded supplies a token. Each finished upload bumps uploadedCount. When a round
 * completes, submitFeedback either joins the sorted URLs and submits, starts another round for the
 * keys still missing, or gives up after a limit. The upload state (normalPaths, uploadedUrls and
 * the counters) is shared by these methods and rebuilt on every submit.
 */
package com.pelrevel.nim.module.login.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiniu.android.storage.UploadManager;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.DeviceInfoEntity;
import com.pelrevel.nim.api.result.entity.QNYInfo;
import com.pelrevel.nim.dialog.TipDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.login.adapter.LoginQuestionAddPicAdapter;
import com.pelrevel.nim.util.EntityJsonUtil;
import com.pelrevel.nim.util.ImagePicker;
import com.pelrevel.nim.mvp.login.presenter.LoginQuestionPresenter;
import com.pelrevel.nim.mvp.login.view.LoginQuestionView;
import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.utils.DeviceUtils;
import top.zibin.luban.Luban;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginQuestionFragment extends BaseMvpFragment2<LoginQuestionPresenter> implements LoginQuestionView {

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.et_contact)
    EditText et_contact;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.list_pic)
    RecyclerView list_pic;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_num)
    TextView tv_num;
    /**
     * The adapter and this class share one list: picture items followed by an ADD tile.
     * onActivityResult drops the tile once the list would hold three pictures.
     */
    LoginQuestionAddPicAdapter adapter;
    List<LoginQuestionAddPicAdapter.PicItem> list;
    QNYInfo qnyInfo;
    private UploadManager uploadManager;
    /**
     * Matched in onActivityResult to pick out results that come back from ImagePicker.start.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 2457;
    String deviceUuid;
    String deviceInfoJson;
    /**
     * Local paths to upload for the current submit, in list order. Index i of a path gives its map
     * key, image_key + i.
     */
    List<String> normalPaths = new ArrayList<>();
    /**
     * Maps a key to an uploaded or already remote URL. The keys are sorted before joining, so the
     * key fixes each URL's place in the submitted string.
     */
    Map<String, String> uploadedUrls = new ArrayMap<>();
    ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Counts submitFeedback calls in the current submit. submitAfterUpload resets it, so each
     * submit gets its own limit.
     */
    private int retryCount = 0;
    /**
     * Uploads finished in the current round, whether they succeeded or not, plus paths skipped
     * because their key was already uploaded.
     */
    int uploadedCount = 0;
    private String longitude = "";
    private String latitude = "";
    // number of images that already had a URL before uploading started
    private int urlImageCount = 0;


    public static LoginQuestionFragment newInstance() {
        return new LoginQuestionFragment();
    }

    @Override
    protected LoginQuestionPresenter createPresenter() {
        return new LoginQuestionPresenter(this, this);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_question;
    }

    @Override
    protected void initView() {
        // The top bar's back view leaves this page.
        topBar.getBackView().setOnClickListener(v -> {
            pop();
        });
        topBar.setTitle("\u95ee\u9898\u53cd\u9988");
        list = new ArrayList<>();
        // The list starts with only the ADD tile, so the first pick allows three pictures.
        LoginQuestionAddPicAdapter.PicItem picItem = new LoginQuestionAddPicAdapter.PicItem();
        picItem.setType(LoginQuestionAddPicAdapter.PicType.ADD);
        list.add(picItem);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        list_pic.setLayoutManager(layoutManager);
        list_pic.setHasFixedSize(true);
        adapter = new LoginQuestionAddPicAdapter(list);
        // position indexes list, the same list the adapter holds: the ADD tile opens the picker,
        // a picture its detail, its delete icon removes it.
        adapter.setOnItemChildClickListener(new LoginQuestionPicClickListener(this));
        list_pic.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text longer than 200 characters is cut back to its first 200. setText runs this
                // watcher again with exactly 200 characters, which takes the else branch and shows
                // 200/200 again.
                if (s.toString().length() > 200) {
                    tv_num.setText(String.format("%d/200", 200));
                    et_content.setText(s.subSequence(0, 200));
                } else
                    tv_num.setText(String.format("%d/200", s.toString().length()));
            }
        });
    }

    final void openImagePicker() {
        // Asks only for the slots that are left: list.size() - 1 pictures sit next to the ADD
        // tile. With no pictures (size 1) the picker allows 3, and with two pictures (size 3) it
        // allows 1.
        ImagePicker.start(this, 3 - (list.size() - 1), REQUEST_CODE_PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, null data and empty selections leave the list unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_PICK_IMAGE) {
                ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
                if (resultList != null && resultList.size() != 0) {
                    for (String s : resultList) {
                        LoginQuestionAddPicAdapter.PicItem item = new LoginQuestionAddPicAdapter.PicItem();
                        item.setType(LoginQuestionAddPicAdapter.PicType.NORMAL);
                        item.setUrl(s);
                        selectedPaths.add(s);
                        // Inserting at size - 1 keeps the ADD tile last. Example: [A, ADD] plus
                        // two picks becomes [A, B, C, ADD]. Size 4 is over 3, so the tile is
                        // removed and three pictures remain.
                        list.add(list.size() - 1, item);
                    }
                    if (list.size() > 3)
                        list.remove(list.size() - 1);
                    // The tip is hidden once any picture has been added.
                    tv_tip.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    private boolean containsEmoji(String source) {
        boolean isEmoji = false;
        // One match anywhere is enough: any character from the two surrogate-pair ranges, or from
        // U+2600 to U+27FF, makes the text rejected.
        String check = "[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]" +
                "|[\\u2600-\\u27ff]";
        Pattern pattern = Pattern.compile(check);
        Matcher matcher = pattern.matcher(source);
        if (matcher.find()) {
            isEmoji = true;
        }
        return isEmoji;
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        // The checks run in this order and stop at the first failure: empty content, emoji, space,
        // empty account. The contact field is never checked. Example: the content "a b" with an
        // account filled in shows the space toast.
        if (view.getId() == R.id.btn_submit) {
            String msg = et_content.getText().toString();
            String number = et_account.getText().toString();
            if (TextUtils.isEmpty(msg)) {
                showToast("\u8bf7\u8f93\u5165\u9700\u8981\u53cd\u9988\u7684\u5185\u5bb9");
            } else if (containsEmoji(msg)) {
                showToast("\u8f93\u5165\u7684\u5185\u5bb9\u4e0d\u80fd\u5305\u542b\u8868\u60c5\u7b26\u53f7");
            } else if (containsSpace(msg)) {
                showToast("\u8f93\u5165\u7684\u5185\u5bb9\u4e0d\u80fd\u5305\u542b\u7a7a\u683c");
            } else if (TextUtils.isEmpty(number)) {
                showToast("\u8bf7\u8f93\u5165\u7528\u6237\u8d26\u53f7");
            } else {
                requestPermissionThenSubmit(msg);
            }
        }
    }

    private void requestPermissionThenSubmit(String msg) {
        com.tbruyelle.rxpermissions2.RxPermissions permissionRequester = new com.tbruyelle.rxpermissions2.RxPermissions(mActivity);
        // Both submit paths send deviceInfoJson, so on grant the device info is built before
        // submitAfterUpload starts. On denial, nothing is submitted and only a toast is shown.
        permissionRequester
                .request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(granted -> {
                    if (granted) {
                        fillDeviceInfo();
                        submitAfterUpload(msg);
                    } else {
                        showToast("没有读取设备信息的权限");
                    }
                });

    }

    @Override
    public void onUploadTokenLoaded(QNYInfo entity) {
        this.qnyInfo = entity;
        uploadNormalImages();
    }

    private boolean containsSpace(String source) {
        boolean isSpace = false;
        // Only the plain space character counts. Tabs and line breaks pass this check.
        String check = "[ ]";
        Pattern pattern = Pattern.compile(check);
        Matcher matcher = pattern.matcher(source);
        if (matcher.find()) {
            isSpace = true;
        }
        return isSpace;
    }


    /**
     * Packs the brand, model, screen size, network type, app version, location fields and
     * deviceUuid into one JSON string. That string is kept in deviceInfoJson for the presenter's
     * submit calls. It is rebuilt on every granted submit.
     */
    final void fillDeviceInfo() {
        DeviceInfoEntity deviceInfo = new DeviceInfoEntity();
        deviceInfo.setDevice_brand(DeviceUtils.getBrand());
        deviceInfo.setDevice_model(DeviceUtils.getModel());
        deviceInfo.setDevice_witdth("" + DeviceUtils.getScreenWidth(mActivity));
        deviceInfo.setDevice_height("" + DeviceUtils.getScreenHeight(mActivity));
        deviceInfo.setDevice_system("Android");
        deviceInfo.setDevice_net(DeviceUtils.getNetworkType(mActivity));
        deviceInfo.setApp_version("2.1.1.0");
        deviceInfo.setLongitude(longitude);
        deviceInfo.setLatitude(latitude);
        deviceInfo.setDevice_uuid(deviceUuid);
        deviceInfoJson = EntityJsonUtil.toJson(deviceInfo);
    }


    final void submitFeedback() {
        retryCount++;
        // Pictures uploaded in this submit are the map entries beyond the ones that already had
        // URLs. Example: one URL item and two local pictures give urlImageCount 1. If both uploads
        // succeed, the size becomes 3, and 3 - 1 = 2 reaches normalPaths.size(), so the joined
        // URLs are submitted.
        if ((uploadedUrls.size() - urlImageCount) >= normalPaths.size()) {
            List<String> keys = new ArrayList<>();
            keys.addAll(uploadedUrls.keySet());
            // Sorting the keys fixes the order of the URLs in the joined string.
            Collections.sort(keys);
            StringBuffer fileNameStringBuffer = new StringBuffer();
            for (String key : keys) {
                String s = uploadedUrls.get(key);
                fileNameStringBuffer.append(s)
                        .append(",");
            }
            String str = fileNameStringBuffer.toString();
            // Drops the trailing comma that the loop leaves after the last URL.
            String fileName = str.substring(0, str.length() - 1);
            mPresenter.submit(et_content.getText().toString(), fileName, et_contact.getText().toString(), deviceInfoJson, et_account.getText().toString());
        } else {
            // retryCount goes past 3 only after four rounds have ended incomplete. Rounds ending
            // at counts 1, 2 and 3 start another upload, and the fourth gives up with a toast.
            if (retryCount > 3) {
                hideLoading();
                showToast("\u53d1\u5e03\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u53d1\u5e03");
            } else {
                // The new round uploads only the keys that are still missing from uploadedUrls.
                uploadNormalImages();
            }
        }
    }

    @Override
        public void onSubmitFailed(String errorMessage) {

        }

        @Override
        public void onSubmitSuccess() {
            // The dialog's button leaves the page once the feedback has been accepted.
            TipDialog tipDialog = new TipDialog(mActivity);
            tipDialog.setTip("\u8c22\u8c22\u60a8\u63d0\u51fa\u7684\u95ee\u9898\u53cd\u9988\u610f\u89c1 \u6211\u4eec\u4f1a\u5c3d\u5feb\u5904\u7406~", v -> {
                pop();

            });
            tipDialog.showDialog();
        }

        @Override
        public void onUploadTokenFailed() {

        }


    final void submitAfterUpload(String msg) {
        // All upload state is rebuilt from the current list, so each tap on submit starts clean.
        normalPaths.clear();
        uploadedUrls.clear();
        retryCount = 0;
        for (int i = 0; i < list.size(); i++) {
            // URL items need no upload and are stored under their list index. NORMAL items add
            // their local path to the queue. The ADD tile matches neither branch and is skipped.
            if (list.get(i).getType() == LoginQuestionAddPicAdapter.PicType.URL) {
                uploadedUrls.put("image_key" + i, list.get(i).getUrl());
            } else if (list.get(i).getType() == LoginQuestionAddPicAdapter.PicType.NORMAL) {
                normalPaths.add(list.get(i).getUrl());
            }
        }
        urlImageCount = uploadedUrls.size();
        // With local pictures, the token is fetched first and the flow continues in
        // onUploadTokenLoaded. Without them, the remote URLs are joined and submitted right away.
        if (normalPaths.size() > 0) {
            mPresenter.getUploadToken();
        } else {
            showLoading();
            List<String> keys = new ArrayList<>();
            keys.addAll(uploadedUrls.keySet());
            Collections.sort(keys);
            StringBuffer fileNameStringBuffer = new StringBuffer();
            for (String key : keys) {
                String s = uploadedUrls.get(key);
                fileNameStringBuffer.append(s)
                        .append(",");
            }
            String str = fileNameStringBuffer.toString();
            mPresenter.submit(msg, str, et_contact.getText().toString(), deviceInfoJson, et_account.getText().toString());
        }
    }

    @SuppressLint("CheckResult")
    private void uploadNormalImages() {
        // Created on the first upload round and reused by the later ones.
        if (uploadManager == null)
            uploadManager = new UploadManager(com.pelrevel.nim.network.UploadConfig.configuration());
        // Each round counts from zero. Keys that are already uploaded count at once, so the round
        // waits only for the uploads it actually starts.
        uploadedCount = 0;
        for (int i = 0; i < normalPaths.size(); i++) {
            final String path = normalPaths.get(i);
            final String key = "image_key" + i;
            if (uploadedUrls.containsKey(key)) {
                uploadedCount++;
                continue;
            }
            List<String> files = new ArrayList<>();
            files.add(path);
            // Each picture gets its own stream, so the uploads in a round run side by side.
            // Compression runs on the io scheduler, and the upload starts back on the main thread.
            io.reactivex.Observable.just(files)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(paths ->
                            // compress the image before uploading
                            Luban.with(mActivity)
                                    .load(paths.get(0))
                                    .get(paths.get(0))
                    )
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(file -> {
                        this.uploadFile(file, null, key);
                    }, throwable -> {
                        if (throwable != null && throwable.getMessage() != null) {
                            Log.e("compress", throwable.getMessage());
                        } else {
                            Log.e("compress", "error");
                        }
                        // If compression fails, the original file at path is uploaded under the
                        // same key, so the round can still complete.
                        uploadFile(null, path, key);
                    });

        }
    }


    private void uploadFile(File file, String path, String finalKey) {
        // The compressed file is used when present. Otherwise a File is made from path.
        if (file == null)
            file = new File(path);

        // Each upload gets a fresh storage key under feedback/img/. The callback's key is that
        // storage key, and it is joined with qnyInfo.getUrl() to form the stored URL.
        uploadManager.put(file, "feedback/img/" + UUID.randomUUID().toString(), qnyInfo.getUpToken(), (key, info, response) -> {
            if (info.isOK()) {
                // Only successful uploads enter uploadedUrls, and those entries are what
                // submitFeedback counts.
                uploadedUrls.put(finalKey, qnyInfo.getUrl() + "/" + key);
            }
            uploadedCount++;
            // Failed uploads count too, so only the call that completes the round runs
            // submitFeedback, which submits, starts another round or gives up.
            if (uploadedCount >= normalPaths.size())
                submitFeedback();
        }, null);
    }
}
