/*
 * Runs the feedback form, where the user picks a feedback type from a bottom dialog picker, writes
 * content and an optional phone number, and attaches up to three pictures. Submitting checks the
 * type and content, requests the phone-state permission, then packs device info and the last
 * tracked location into JSON. With no pictures the form goes straight to the presenter. With
 * pictures, a token is fetched first, each picture is uploaded under an indexed key, and the URLs
 * are joined in key order and submitted. picPaths, picUrls, qnyInfo and submitRetryCount carry
 * state between these steps.
 */
package com.pelrevel.nim.module.mine.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiniu.android.storage.UploadManager;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.DeviceInfoEntity;
import com.pelrevel.nim.api.result.entity.FeedBackInfo;
import com.pelrevel.nim.api.result.entity.QNYInfo;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.adapter.AddPicAdapter;
import com.pelrevel.nim.mvp.mine.presenter.FeedBackPresenter;
import com.pelrevel.nim.mvp.mine.view.FeedBackView;
import com.pelrevel.nim.util.EntityJsonUtil;
import com.pelrevel.nim.util.ImagePicker;

import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.utils.DeviceUtils;
import com.pelrevel.library.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FeedBackFragment extends BaseMvpFragment2<FeedBackPresenter> implements FeedBackView {
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.ed_content)
    EditText mEdContent;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.ed_phone)
    EditText mEdPhone;
    @BindView(R.id.list_pic)
    RecyclerView mListPic;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    private com.bigkoo.pickerview.view.OptionsPickerView pickerView;
    /**
     * Holds the loaded types in the same order as typeNames, so one picker position indexes both
     * lists.
     */
    List<FeedBackInfo> feedBackInfoList;
    String typeId;
    private List<String> typeNames;
    /**
     * Picture slots shown in the strip; while fewer than three pictures are chosen, the last slot
     * is the ADD placeholder.
     */
    List<AddPicAdapter.PicItem> picItems;
    AddPicAdapter picAdapter;
    private static final int REQUEST_PICK_IMAGE = 0x888;
    private UploadManager uploadManager;
    QNYInfo qnyInfo;
    String uuid = "";
    String deviceInfoJson;
    /**
     * Local paths of the chosen pictures, rebuilt on each submit; the path at index i uploads
     * under key "image_key" + i.
     */
    List<String> picPaths = new ArrayList<>();
    /**
     * Uploaded URL per key; a key already present here counts as done and is skipped on retry.
     */
    Map<String, String> picUrls = new ArrayMap<>();
    /**
     * Counts passes through onUploadFinished for one submit and is reset in doSubmit.
     */
    private int submitRetryCount = 0;
    int uploadedCount = 0;
    public static FeedBackFragment newInstance() {
        Bundle args = new Bundle();
        FeedBackFragment fragment = new FeedBackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected FeedBackPresenter createPresenter() {
        return new FeedBackPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed_back;
    }

    private LocationManager locationManager;
    private String locationProvider;
    /**
     * Prefers GPS when it is enabled, otherwise network; with neither, it logs and registers
     * nothing. A cached fix is used at once if there is one, and then updates are requested at
     * most every 10000 ms or every 1 m of movement. Both steps need fine or coarse location
     * permission; without either, latitude and longitude stay empty.
     */
    private void initLocation() {
        //获取地理位置管理器
        locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        //获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是Network
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            Log.d("print", "location: 没有位置提供器可供使用");
            return;
        }

        if (android.support.v4.content.ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || android.support.v4.content.ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            Location location = locationManager.getLastKnownLocation(locationProvider);
            if (location != null) {
                updateLocation(location);
            } else {
                Log.d("print", "location: 无法");
            }
            locationManager.requestLocationUpdates(locationProvider, 10000, 1, locationListener);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters only when initLocation got far enough to create the manager.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroyView();
    }

    private String longitude = "";
    private String latitude = "";

    /**
     * A null location clears both coordinates to empty strings instead of keeping an old fix.
     */
    void updateLocation(Location location) {
        if (location != null) {
            latitude = location.getLatitude() + "";
            longitude = location.getLongitude() + "";
        } else {
            latitude = "";
            longitude = "";
        }
    }

    LocationListener locationListener = new LocationChangeListener(this);

    final void choosePic() {
        // Asks for as many images as there are free slots. picItems minus the ADD slot is the
        // chosen count, so with one picture (size 2) the picker may return 3 - 1 = 2.
        ImagePicker.pickImages(this,
                3 - (picItems.size() - 1),
                REQUEST_PICK_IMAGE);
    }

    /**
     * Builds the device snapshot sent with each submit. Sizes and coordinates are turned into
     * strings, and the location is whatever updateLocation last stored. The result is left in
     * deviceInfoJson for the submit calls.
     */
    private void collectDeviceInfo() {
        DeviceInfoEntity deviceInfoEntity = new DeviceInfoEntity();
        deviceInfoEntity.setDevice_brand(DeviceUtils.getBrand());
        deviceInfoEntity.setDevice_model(DeviceUtils.getModel());
        deviceInfoEntity.setDevice_witdth(DeviceUtils.getScreenWidth(mActivity) + "");
        deviceInfoEntity.setDevice_height(DeviceUtils.getScreenHeight(mActivity) + "");
        deviceInfoEntity.setDevice_system("Android");
        deviceInfoEntity.setDevice_net(DeviceUtils.getNetworkType(mActivity));
        deviceInfoEntity.setApp_version("2.1.1.0");
        deviceInfoEntity.setDevice_uuid(uuid);
        deviceInfoEntity.setLongitude(longitude);
        deviceInfoEntity.setLatitude(latitude);
        deviceInfoJson = EntityJsonUtil.toJson(deviceInfoEntity);
    }

    /**
     * Builds the type picker in dialog mode; its options arrive later through onTypesLoaded, and
     * TypeSelectListener receives this fragment.
     */
    private void initPicker() {
        pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(mContext, new TypeSelectListener(this))
                .setLineSpacingMultiplier(2.0f)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(0xFFF4F4F4)
                .setSubmitColor(getResources().getColor(R.color.app_color))
                .setTitleColor(0xFF222222)
                .isDialog(true)
                .setTitleSize(18)
                .setCancelColor(0xFF222222)
                .setSubCalSize(16)
                .setContentTextSize(23)
                .setDividerColor(getResources().getColor(R.color.divider_color))
                .setTextColorCenter(Color.BLACK)
                .setTextColorOut(0xFF999999)
                .setTitleText("反馈类型")
                .build();
        configPicker(pickerView);
    }

    @Override
    protected void initViews() {
        mTopBar.setTitle("意见反馈");
        mTopBar.getLeftView().setOnClickListener(new TopBarClickListener(this));
        initLocation();
        // These lists must exist before the presenter returns types, because onTypesLoaded returns
        // early while feedBackInfoList is still null.
        feedBackInfoList = new ArrayList<>();
        typeNames = new ArrayList<>();
        initPicker();

        // Seeds the list with the single ADD slot; chosen pictures are always inserted in front of
        // it.
        picItems = new ArrayList<>();
        AddPicAdapter.PicItem picItem = new AddPicAdapter.PicItem();
        picItem.setType(AddPicAdapter.PicType.ADD);
        picItems.add(picItem);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mListPic.setLayoutManager(linearLayoutManager);
        mListPic.setHasFixedSize(true);
        picAdapter = new AddPicAdapter(picItems);
        picAdapter.setOnItemChildClickListener(new PicItemChildClickListener(this));
        mListPic.setAdapter(picAdapter);
    }

    @Override
    protected void initListeners() {
        mPresenter.loadFeedBackTypes();
        mEdContent.addTextChangedListener(new ContentTextWatcher(this));
    }

    @Override
    public void onSubmitSuccess() {
        showToast("提交反馈成功");
        // Reports RESULT_OK with no data to the fragment that opened this one, then closes this
        // screen.
        setFragmentResult(Activity.RESULT_OK, (Bundle) null);
        pop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent leaves the pictures unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        if (requestCode == REQUEST_PICK_IMAGE) {
            ArrayList<String> strings = data.getStringArrayListExtra("select_result");
            if (strings == null || strings.size() == 0) return;
            for (String string : strings) {
                AddPicAdapter.PicItem item = new AddPicAdapter.PicItem();
                item.setType(AddPicAdapter.PicType.NORMAL);
                item.setUrl(string);
                // Inserting at size - 1 keeps the placeholder last; for example, [ADD] plus two
                // picks gives [p1, p2, ADD].
                picItems.add(picItems.size() - 1, item);
            }
            //已选满三张图片时移除末尾的添加项
            if (picItems.size() > 3) {
                // With [ADD] and three picks the list reaches size 4, so the ADD slot is dropped
                // and exactly three pictures remain.
                picItems.remove(picItems.size() - 1);
            }
            // The tip is hidden as soon as any picture is added.
            mTvTip.setVisibility(View.GONE);
            picAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.tv_type, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
                pickerView.show(view);
                break;
            case R.id.btn_submit:
                String content = mEdContent.getText().toString();
                String phone = mEdPhone.getText().toString();
                // The type is checked before the content, and only the first failure is shown; the
                // phone number is optional and not checked.
                if (StringUtils.isEmpty(typeId)) {
                    showToast("请选择反馈类型");
                    break;
                } else if (StringUtils.isEmpty(content)) {
                    showToast("请填写反馈内容");
                    break;
                }
                // Submission continues only from the permission result handler, which receives the
                // entered content and phone.
                checkPermissionAndSubmit(content, phone);
                break;
        }
    }

    @Override
    public void onTypesLoaded(List<FeedBackInfo> infos) {
        // feedBackInfoList is null until initViews runs, so a response that arrives earlier is
        // dropped.
        if (feedBackInfoList == null) {
            return;
        }
        // Both lists are cleared and refilled in the same order, so a picker index maps to the
        // matching FeedBackInfo.
        feedBackInfoList.clear();
        typeNames.clear();
        feedBackInfoList.addAll(infos);
        for (FeedBackInfo info : infos) {
            typeNames.add(info.getTypeName());
        }
        pickerView.setPicker(typeNames);
    }

    /**
     * RxPermissions may show the system dialog; PhoneStatePermissionConsumer gets the result
     * together with the form values.
     */
    private void checkPermissionAndSubmit(String content, String phone) {
        com.tbruyelle.rxpermissions2.RxPermissions permissionRequester = new com.tbruyelle.rxpermissions2.RxPermissions(mActivity);
        permissionRequester.request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new PhoneStatePermissionConsumer(this, content, phone));
    }

    final void doSubmit(String content, String phone) {
        // Device info is captured now so it holds the location at submit time. The retry count and
        // both picture collections are reset so a new submit starts fresh.
        collectDeviceInfo();
        submitRetryCount = 0;
        picUrls.clear();
        picPaths.clear();
        // Only NORMAL slots carry picture paths; the ADD placeholder is skipped.
        for (AddPicAdapter.PicItem item : picItems) {
            if (item.getType() == AddPicAdapter.PicType.NORMAL) {
                picPaths.add(item.getUrl());
            }
        }
        if (picPaths.size() > 0) {
            // Uploads wait for a token, and onTokenReceived starts them.
            mPresenter.requestUploadToken();
        } else {
            showLoading();
            mPresenter.submitFeedBack(typeId, content, phone, "", deviceInfoJson);
        }
    }

    /**
     * Acts only when the picker has a dialog. It pins the content container full-width at the
     * bottom, and makes the window full-width, bottom-anchored, lightly dimmed and using the slide
     * animation.
     */
    private void configPicker(com.bigkoo.pickerview.view.BasePickerView pickerView) {
        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
            );
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);//设置灰度
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
            }
        }
    }

    //全部图片上传完成后提交反馈，否则重试上传，超过次数则提示失败
    final void onUploadFinished() {
        // Counted on every call, so each pass, whether complete or not, uses up one attempt.
        submitRetryCount++;
        // The upload is done when every path has a URL. Keys sort as text, which matches index
        // order for indexes 0 to 9. With pictures a, b and c the buffer becomes "a,b,c,", and the
        // last comma is cut to give "a,b,c".
        if (picUrls.size() >= picPaths.size()) {
            List<String> keys = new ArrayList<>();
            keys.addAll(picUrls.keySet());
            Collections.sort(keys);
            StringBuffer buffer = new StringBuffer();
            for (String key : keys) {
                buffer.append(picUrls.get(key));
                buffer.append(",");
            }
            String urls = buffer.toString();
            mPresenter.submitFeedBack(typeId, mEdContent.getText().toString(), mEdPhone.getText().toString(),
                    urls.substring(0, urls.length() - 1), deviceInfoJson);
        } else if (submitRetryCount > 3) {
            hideLoading();
            showToast("发布失败，请重新发布");
        } else {
            // Otherwise it re-sends only the pictures that are still missing.
            uploadImages();
        }
    }

    @SuppressLint("CheckResult")
    private void uploadImages() {
        if (uploadManager == null) {
            uploadManager = new UploadManager(com.pelrevel.nim.network.UploadConfig.configuration());
        }
        uploadedCount = 0;
        for (int i = 0; i < picPaths.size(); i++) {
            final String path = picPaths.get(i);
            final String key = "image_key" + i;
            // Keys that are already uploaded are counted and skipped.
            if (picUrls.containsKey(key)) {
                uploadedCount++;
                continue;
            }
            List<String> strings = new ArrayList<>();
            strings.add(path);
            io.reactivex.Observable.fromIterable(strings)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(new UploadTokenMapper(this))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new UploadSuccessAction(this, key),
                            new UploadErrorAction(this, path, key));
        }
    }

    /**
     * Uses the given file, or falls back to one built from the path. The object name is a random
     * UUID under feedback/img/, so repeated uploads never reuse a name. This needs qnyInfo from
     * onTokenReceived and uploadManager from uploadImages; QiniuUploadCallback receives the
     * picture's key.
     */
    void uploadFile(final File fileToUpload, final String filePath, final String key) {
        File file = fileToUpload;
        if (file == null) {
            file = new File(filePath);
        }
        UUID uuid = UUID.randomUUID();
        uploadManager.put(file,
                "feedback/img/" + uuid.toString(),
                qnyInfo.getUpToken(),
                new QiniuUploadCallback(this, key),
                null);
    }

    @Override
    public void onTokenReceived(QNYInfo info) {
        // The token is stored before uploads start, because uploadFile reads it for every picture.
        qnyInfo = info;
        uploadImages();
    }
}
