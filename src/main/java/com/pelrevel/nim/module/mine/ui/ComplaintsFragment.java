/*
 * Collects a complaint (text, optional URL, phone and up to three screenshots) and submits it with
 * device and location data. onViewClicked checks the content, PhonePermissionConsumer handles the
 * phone-state permission, and submitFeedback then either submits at once or asks for an upload
 * token. onTokenReceived starts uploadImages, and finished uploads fill urlMap until
 * uploadAndSubmit sees every image and calls the presenter. normalPaths, urlMap, urlCount and
 * uploadRetryCount are shared across these steps, and submitFeedback resets them. Location
 * listening starts in initViews and stops in onDestroyView.
 */
package com.pelrevel.nim.module.mine.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiniu.android.storage.UploadManager;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.DeviceInfoEntity;
import com.pelrevel.nim.api.result.entity.EmptyData;
import com.pelrevel.nim.api.result.entity.QNYInfo;
import com.pelrevel.nim.dialog.TipSureDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.adapter.AddPicAdapter;
import com.pelrevel.nim.mvp.mine.presenter.ComplaintsPresenter;
import com.pelrevel.nim.mvp.mine.view.ComplaintsView;
import com.pelrevel.nim.util.EntityJsonUtil;

import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.utils.DeviceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ComplaintsFragment extends BaseMvpFragment2<ComplaintsPresenter> implements ComplaintsView {
    private static final String KEY_TYPE = "COMPLAINTS_TYPE";
    private static final String KEY_OBJECT = "COMPLAINTS_OBJECT";
    /**
     * Request code passed to the image picker and matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK = 1911;

    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.ed_content)
    EditText etContent;
    @BindView(R.id.ed_url)
    EditText etUrl;
    @BindView(R.id.ed_phone)
    EditText etPhone;
    @BindView(R.id.list_pic)
    RecyclerView mListPic;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_num)
    TextView mTvNum;

    /**
     * Photo items, followed by a trailing ADD placeholder while fewer than three photos are held.
     */
    List<AddPicAdapter.PicItem> picItems;
    AddPicAdapter picAdapter;
    String complaintsType = "";

    //复制一份path
    List<String> normalPaths = new ArrayList<>();

    /**
     * Maps upload keys to remote URLs. Keys are "image_key" plus an index, and sorting them fixes
     * the order of URLs in the submitted string.
     */
    Map<String, String> urlMap = new ArrayMap<>();
    private UploadManager uploadManager;
    /**
     * Counts uploadAndSubmit calls within one submission. More than three calls without all images
     * uploaded end in a failure toast.
     */
    private int uploadRetryCount = 0;
    /**
     * Reset to 0 at each uploadImages round; it counts the paths whose key is already in urlMap.
     */
    int alreadyUploaded = 0;

    QNYInfo qnyInfo;
    String complaintsObject;

    String deviceInfoJson;

    String deviceUuid;

    private LocationManager locationManager;
    private String provider;

    private String longitude = "";   //经度
    private String latitude = "";      //纬度
    /**
     * Number of URL entries present before uploading, so uploadAndSubmit counts only new uploads.
     */
    private int urlCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_complaints;
    }

    @Override
    protected void initViews() {
        mTopBar.setTitle("投诉");
        mTopBar.getBackView().setOnClickListener(v -> activity.finish());

        startLocation();

        // Without arguments, complaintsType stays "" and complaintsObject stays null.
        if (getArguments() != null) {
            complaintsType = getArguments().getString(KEY_TYPE);
            complaintsObject = getArguments().getString(KEY_OBJECT);
        }

        picItems = new ArrayList<>();
        // The ADD placeholder is kept last, and new photos are inserted before it.
        AddPicAdapter.PicItem add = new AddPicAdapter.PicItem();
        add.setType(AddPicAdapter.PicType.ADD);
        picItems.add(add);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mListPic.setLayoutManager(layoutManager);
        mListPic.setHasFixedSize(true);
        picAdapter = new AddPicAdapter(picItems);
        picAdapter.setOnItemChildClickListener(new ComplaintsItemClickListener(this));
        mListPic.setAdapter(picAdapter);
    }

    @Override
    protected void initListeners() {

        etContent.addTextChangedListener(new ContentTextWatcher(this));
    }

    void pickPhotos() {
        // The limit is 3 minus the photos held, because picItems also carries the placeholder.
        // Example: one photo plus the placeholder gives size 2, so up to 2 more may be picked.
        com.pelrevel.nim.util.ImagePicker.pickImages(this, 3 - (picItems.size() - 1), REQUEST_CODE_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK && intent != null) {
            if (requestCode == REQUEST_CODE_PICK) {
                ArrayList<String> paths = intent.getStringArrayListExtra("select_result");
                if (paths == null || paths.size() == 0) {
                    return;
                } else {
                    for (String string : paths) {
                        AddPicAdapter.PicItem item = new AddPicAdapter.PicItem();
                        item.setType(AddPicAdapter.PicType.NORMAL);
                        item.setUrl(string);
                        // Inserting at size - 1 keeps the ADD placeholder at the end.
                        picItems.add(picItems.size() - 1, item);
                    }
                    // Above three items, the last one (the placeholder) is dropped so the add tile
                    // disappears. Example: two photos, the placeholder and one new photo make 4
                    // items, which leaves three photos.
                    if (picItems.size() > 3) {
                        picItems.remove(picItems.size() - 1);
                    }
                    mTvTip.setVisibility(View.GONE);
                    picAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @OnClick({R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                //提交
                String content = etContent.getText().toString();
                // Content needs at least 10 characters; otherwise the incomplete-info dialog
                // explains the rule.
                if (!TextUtils.isEmpty(content) && content.length() >= 10) {
                    submitWithPermission(content);
                } else {
                    showIncompleteDialog();
                }
                break;
        }
    }

    private void submitWithPermission(String content) {
        // Casts context to FragmentActivity, so the fragment must be hosted by one.
        new com.tbruyelle.rxpermissions2.RxPermissions((android.support.v4.app.FragmentActivity) context).request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new PhonePermissionConsumer(ComplaintsFragment.this, content));
    }

    void buildDeviceInfo() {
        DeviceInfoEntity deviceInfoEntity = new DeviceInfoEntity();
        deviceInfoEntity.setDevice_brand(DeviceUtils.getDeviceBrand());
        deviceInfoEntity.setDevice_model(DeviceUtils.getDeviceModel());
        // Screen width and height are turned into strings with + "". Longitude and latitude are
        // empty strings when no fix has arrived.
        deviceInfoEntity.setDevice_witdth(DeviceUtils.getScreenWidth(context) + "");
        deviceInfoEntity.setDevice_height(DeviceUtils.getScreenHeight(context) + "");
        deviceInfoEntity.setDevice_system("Android");
        deviceInfoEntity.setDevice_net(DeviceUtils.getNetworkType(context));

        // The app version is a fixed literal, not read from the package.
        deviceInfoEntity.setApp_version("2.1.1.0");

        deviceInfoEntity.setLongitude(longitude);
        deviceInfoEntity.setLatitude(latitude);

        deviceInfoEntity.setDevice_uuid(deviceUuid);

        // submitComplaint sends whatever deviceInfoJson holds, so the device data is null until
        // this has run.
        deviceInfoJson = EntityJsonUtil.toJson(deviceInfoEntity);
    }

    void submitFeedback(String content) {
        // Reset so that a resubmission starts from the current picItems with a fresh retry budget.
        normalPaths.clear();
        urlMap.clear();
        uploadRetryCount = 0;

        // URL items go into urlMap under "image_key" plus their list index, and NORMAL items
        // become local paths to upload. The ADD placeholder matches neither type and is skipped.
        for (int i = 0; i < picItems.size(); i++) {
            if (picItems.get(i).getType() == AddPicAdapter.PicType.URL) {
                urlMap.put("image_key" + i, picItems.get(i).getUrl());
            } else if (picItems.get(i).getType() == AddPicAdapter.PicType.NORMAL) {
                normalPaths.add(picItems.get(i).getUrl());
            }
        }

        urlCount = urlMap.size();

        // Reached only with empty content and no photos; with text present, submission goes on
        // even without images.
        if (normalPaths.size() == 0 && TextUtils.isEmpty(content)) {
            showIncompleteDialog();
        } else {
            if (normalPaths.size() > 0) {
                // Local images need an upload token first, and onTokenReceived continues the flow.
                presenter.getUploadToken();
            } else {
                showLoading();
                // Sorting the keys keeps the URLs in key order. With at most three items, the keys
                // differ only in a single digit.
                List<String> keyList = new ArrayList<>();
                keyList.addAll(urlMap.keySet());
                Collections.sort(keyList);
                StringBuffer sb = new StringBuffer();
                for (String key : keyList) {
                    sb.append(urlMap.get(key));
                    sb.append(",");
                }
                String urlSb = sb.toString();
                presenter.submitComplaint(complaintsObject, etPhone.getText().toString().trim(),
                        etContent.getText().toString().trim(), urlSb, complaintsType, etUrl.getText().toString().trim(),
                        deviceInfoJson);
            }
        }
    }

    void uploadAndSubmit() {
        // Counts every call, whether it submits or retries.
        uploadRetryCount++;
        // urlMap size minus the URL entries present beforehand gives the number of finished
        // uploads. Example: with urlCount 0 and two local paths, one finished upload gives 1 >= 2,
        // which is false, so it retries; after both finish, 2 >= 2 submits.
        if (urlMap.size() - urlCount >= normalPaths.size()) {
            List<String> keyList = new ArrayList<>();
            keyList.addAll(urlMap.keySet());
            Collections.sort(keyList);
            StringBuffer sb = new StringBuffer();
            for (String key : keyList) {
                sb.append(urlMap.get(key));
                sb.append(",");
            }
            String urlSb = sb.toString();
            // substring drops the comma after the last URL.
            presenter.submitComplaint(complaintsObject, etPhone.getText().toString().trim(),
                    etContent.getText().toString().trim(), urlSb.substring(0, urlSb.length() - 1), complaintsType,
                    etUrl.getText().toString().trim(), deviceInfoJson);
        } else {
            // On the fourth call still short of uploads, loading is hidden and the user is asked
            // to submit again.
            if (uploadRetryCount > 3) {
                hideLoading();
                showToast("发布失败，请重新发布");
            } else {
                // Retries only the keys not yet in urlMap, since uploadImages skips existing ones.
                uploadImages();

            }
        }
    }

    private void startLocation() {

        //获取地理位置管理器
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);

        // GPS is preferred over network. With neither enabled, no location is recorded and the
        // coordinates stay empty.
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS定位
            provider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是网络定位
            provider = LocationManager.NETWORK_PROVIDER;
        } else {
            Log.d("print", "location: 没有位置提供器可供使用");
            return;
        }
        //获取Location
        if (android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Either fine or coarse permission is enough; with neither, no location is read and no
            // updates are requested.
            return;
        }
        // The last known fix gives coordinates at once, and later fixes arrive through the
        // listener.
        Location location = locationManager.getLastKnownLocation(provider);
        if (location != null) {
            //不为空,记录经纬度
            updateLocation(location);
        } else {
            Log.d("print", "location: 无法");
        }
        // Updates come at most every 10000 ms and after 1 m of movement; onDestroyView removes
        // them.
        locationManager.requestLocationUpdates(provider, 10000, 1, locationListener);
    }


    /**
     * The field initializer runs at construction, so the listener exists before initViews passes
     * it to requestLocationUpdates.
     */
    LocationListener locationListener = new LocationUpdateListener(ComplaintsFragment.this);

    /**
     * A null location clears both coordinates to empty strings; otherwise each double is stored as
     * its decimal string.
     */
    void updateLocation(Location location) {
        //获得纬度
        if (location != null) {
            String lon = location.getLatitude() + "";
            latitude = lon;
            //获得经度
            String lat = location.getLongitude() + "";
            longitude = lat;
        } else {
            latitude = "";
            longitude = "";
        }
    }

    @Override
    public void onTokenReceived(QNYInfo qnyInfo) {
        // The token is stored before uploadImages, because uploadFile reads its upload token.
        this.qnyInfo = qnyInfo;
        uploadImages();
    }

    @SuppressLint("CheckResult")
    private void uploadImages() {
        if (uploadManager == null) {
            // Created once and reused across retry rounds.
            uploadManager = new UploadManager(com.pelrevel.nim.network.UploadConfig.configuration());
        }
        alreadyUploaded = 0;
        for (int i = 0; i < normalPaths.size(); i++) {
            String path = normalPaths.get(i);
            String key = "image_key" + i;
            // A key already in urlMap means that path was uploaded in an earlier round.
            if (urlMap.containsKey(key)) {
                alreadyUploaded++;
            } else {
                List<String> paths = new ArrayList<>();
                paths.add(path);
                // Each path runs in its own stream: ImageRxMapper works on an io thread, and the
                // success or error consumer runs on the main thread with that path's key.
                io.reactivex.Observable.fromIterable(paths)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .map(new ImageRxMapper(ComplaintsFragment.this))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new UploadSuccessConsumer(ComplaintsFragment.this, key),
                        new UploadErrorConsumer(ComplaintsFragment.this, path, key));
            }
        }
    }

    void uploadFile(File file, String path, String key) {
        // A null file falls back to the original path.
        if (file == null) {
            file = new File(path);
        }

        // Each upload gets a random UUID object name under "feedback/img/", so names do not clash.
        // The callback receives the key so the result can be filed under it.
        uploadManager.put(file, "feedback/img/" + UUID.randomUUID().toString(),
                qnyInfo.getUpToken(), new CreateTeamRequestCallback(this, key), null);
    }

    @Override
    public void onSubmitSuccess(EmptyData emptyData) {
        showSuccessDialog();
    }

    /**
     * account is stored as the complaint object and type as the complaint type.
     */
    public static ComplaintsFragment newInstance(String account, String type) {
        ComplaintsFragment fragment = new ComplaintsFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TYPE, type);
        args.putString(KEY_OBJECT, account);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shown both for content under 10 characters and for an empty submission.
     */
    private void showIncompleteDialog() {
        TipSureDialog dialog = new TipSureDialog(context);
        dialog.setContent("信息不完整", "问题描述需要填写超过10个字，请上传报错页面截图",
                new IncompleteDialogCallback(ComplaintsFragment.this, dialog));
        dialog.showDialog();
    }

    private void showSuccessDialog() {
        TipSureDialog dialog = new TipSureDialog(context);
        dialog.setContent("提交成功", "我们很重视您提交的意见，您的意见将会反馈到技术部门，对问题分析后会有专人和您联系",
                new SuccessDialogCallback(ComplaintsFragment.this, dialog));
        dialog.showDialog();
    }

    @Override
    protected ComplaintsPresenter createPresenter() {
        return new ComplaintsPresenter(this, this);
    }

    @Override
    public void onDestroyView() {
        if (locationManager != null) {
            // Stops the updates started in startLocation; locationManager is set whenever
            // initViews has run.
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroyView();
    }
}
