/*
 * Settings screen that shows nine fixed rows in a RecyclerView and handles taps by adapter
 * position: some rows open other fragments or web pages, row 5 clears the cache, and row 2 carries
 * a switch for notification details. initView builds the rows and asks the presenter for the
 * device status. That answer arrives in onDeviceStatusLoaded and decides what a plain tap on row 2
 * does. The do-not-disturb row opens NoDisturbFragment for a result, which onFragmentResult passes
 * to onDownTimeResult to store and apply. The detail switch and the stored hideContent flag are
 * kept in step through updatePushShowNoDetail.
 */
package com.pelrevel.nim.module.mine.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.DeviceStatusEntity;
import com.pelrevel.nim.api.result.entity.MineItemInfo;
import com.pelrevel.nim.util.AccountManager;
import com.pelrevel.nim.config.user.preference.UserPreferences;
import com.pelrevel.nim.dialog.BottomTipSureDialog;
import com.pelrevel.nim.dialog.TipSureCancelDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.contact.ui.BlackListFragment;
import com.pelrevel.nim.module.mine.adapter.SetItemAdapter;
import com.pelrevel.nim.mvp.mine.presenter.SetPresenter;
import com.pelrevel.nim.mvp.mine.view.SetView;
import com.pelrevel.nim.util.CacheUtil;

import com.pelrevel.library.base.BaseMvpFragment2;

import java.util.ArrayList;
import java.util.List;

public class SetFragment extends BaseMvpFragment2<SetPresenter> implements SetView {
    /**
     * Passed to startForResult for the do-not-disturb screen; onFragmentResult acts only on
     * results that carry this code.
     */
    private static final int REQUEST_CODE_DOWN_TIME = 1;
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.list)
    RecyclerView mList;
    /**
     * Rows in display order. The click listeners switch on adapter position, so indexes 0 to 8
     * must match the order in which initView adds the rows.
     */
    List<MineItemInfo> mItems;
    SetItemAdapter mAdapter;
    String mDownTimeText, mCacheSize;
    private MineItemInfo mDoNotDisturbItem;
    /**
     * Rows 2 and 5 are held so that the switch state and cache size can be changed in place and
     * then redrawn with notifyDataSetChanged.
     */
    MineItemInfo mDetailItem, mCacheItem;
    /**
     * Null until onDeviceStatusLoaded runs; while it is null, a plain tap on row 2 does nothing.
     */
    DeviceStatusEntity mDeviceStatus;

    public static SetFragment newInstance() {
        Bundle args = new Bundle();
        SetFragment fragment = new SetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set;
    }

    /**
     * Returns true only when a stored config exists and its hideContent is false; a null config or
     * any exception gives false. If the service's no-detail flag differs from hideContent, the XOR
     * is true and the stored value is sent. For example, service true and stored false gives true
     * ^ false = true, so false is sent.
     */
    private boolean isPushShowDetail() {
        boolean isPushShowDetail = false;
        try {
            StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
            // keep the push service in sync with the locally stored setting
            if (config != null && NIMClient.getService(MixPushService.class).isPushShowNoDetail() ^ config.hideContent) {
                updatePushShowNoDetail(config.hideContent);
            }
            isPushShowDetail = config != null && !config.hideContent;
        } catch (Exception e) {
        }
        return isPushShowDetail;
    }

    @Override
    protected void initData() {
    }

    /**
     * 退出登录
     */
    private void showLogoutConfirm() {
        // The confirm action clears the account data first and only then calls showLoginUI.
        BottomTipSureDialog dialog = new BottomTipSureDialog(mActivity);
        dialog.setData("退出后不会删除任何历史数据，下次登录依然可以使用本账号。", "退出登录", "取消", v -> {
            AccountManager.clearDataOnLogout();
            APP.showLoginUI();

        });
        dialog.show();
    }

    final void showClearCacheConfirm() {
        // After clearing, the size is measured again rather than set to zero, and row 5 is redrawn
        // with the new figure.
        TipSureCancelDialog tipDialog = new TipSureCancelDialog(mActivity);
        tipDialog.setTipWithSure("是否清除加载过的图片，视频资源聊天记录等信息~", v -> {
            CacheUtil.clearCache(mActivity);
            mCacheSize = CacheUtil.getCacheSize(mActivity);
            mCacheItem.setDetail(mCacheSize);
            mAdapter.notifyDataSetChanged();
        });
        tipDialog.show();
    }

    @Override
    protected void initView() {
        mTopBar.setTitle("设置");
        mTopBar.getLeftView().setOnClickListener(v -> {
            goBack();
        });
        // When a config exists and its toggle is on, the begin and end times are joined by 到, so
        // "22:00" and "07:00" give "22:00到07:00". Otherwise the row shows the setting_close
        // string.
        StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
        if (config != null && config.downTimeToggle) {
            mDownTimeText = String.format("%s到%s", config.downTimeBegin, config.downTimeEnd);
        } else {
            mDownTimeText = getString(R.string.setting_close);
        }
        mCacheSize = CacheUtil.getCacheSize(mActivity);
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        mItems = new ArrayList<>();
        // Each row gets its name and a number equal to its list position. Rows 0, 2 and 5 also get
        // their window text, switch state or cache size.
        mDoNotDisturbItem = new MineItemInfo("免打扰", 0, mDownTimeText);
        mItems.add(mDoNotDisturbItem);
        mItems.add(new MineItemInfo("黑名单", 1));
        mDetailItem = new MineItemInfo("通知显示详情", 2, isPushShowDetail());
        mItems.add(mDetailItem);
        mItems.add(new MineItemInfo("帮助中心", 3));
        mItems.add(new MineItemInfo("意见反馈", 4));
        mCacheItem = new MineItemInfo("清除缓存", 5, mCacheSize);
        mItems.add(mCacheItem);
        mItems.add(new MineItemInfo("关于我们", 6));
        mItems.add(new MineItemInfo("隐私声明", 7));
        mItems.add(new MineItemInfo("用户协议", 8));
        mAdapter = new SetItemAdapter(mItems);
        mList.setAdapter(mAdapter);
        mPresenter.loadDeviceStatus();
        // Plain row taps. Position 2 has no case because that row is handled by the adapter's own
        // listener below.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (position) {

                case 0: //免打扰
                    // Passes the current config and range, and expects the result under
                    // REQUEST_CODE_DOWN_TIME.
                    startForResult(NoDisturbFragment.newInstance(UserPreferences.getStatusConfig(), UserPreferences.getDownTimeRange()), REQUEST_CODE_DOWN_TIME);
                    break;
                case 1://黑名单
                    start(BlackListFragment.newInstance());
                    break;
                case 3://帮助中心
                    H5Content.getInstance().showContactWeb();
                    break;
                case 4://意见反馈
                    H5Content.getInstance().showFeedbackWeb();
                    break;
                case 5://清除缓存
                    showClearCacheConfirm();
                    break;
                case 6://关于我们
                    H5Content.getInstance().showAboutUsWeb();
                    break;
                case 7://隐私声明
                    H5Content.getInstance().showPrivacyPolicy();
                    break;
                case 8://用户协议
                    H5Content.getInstance().showRegisterProtocolWeb();
                    break;
            }
        });
        mAdapter.setListener(new SetItemAdapter.ItemClickListener() {
            @Override
            public void onSwitchClick(int position) {
                switch (position) {

                    case 2://通知详情
                        //把开关反转
                        mDetailItem.setDetailSwitchOpen(!mDetailItem.isDetailSwitchOpen());
                        // Sends the hide flag, which is the inverse of the new switch state, so
                        // turning the switch off sends true.
                        updatePushShowNoDetail(!mDetailItem.isDetailSwitchOpen());
                        break;
                }
            }

            @Override
            public void onclick(int position) {
                switch (position) {
                    case 2://通知详情
                        // Status 1, or no status yet, ignores the tap. Any other status asks the presenter to
                        // clear the current user's device binding.
                        if (mDeviceStatus == null || mDeviceStatus.getUserStatus() == 1) {
                            return;
                        }
                        mPresenter.clearDeviceBind(AccountManager.getCurrentUserId());
                        break;
                }
            }
        });
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Cancelled results and results without data leave the row and preferences as they were.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_DOWN_TIME:
                onDownTimeResult(data);
                break;
        }
    }

    @OnClick({R.id.btn_logout})
    public void onViewClicked() {
        showLogoutConfirm();
    }

    /**
     * On failure the stored hideContent is set to the opposite of the requested value. Success stores
     * the requested value; exception leaves the stored config as it is. Failure and exception both
     * restore the switch.
     */
    private void updatePushShowNoDetail(boolean isDetail) {
        NIMClient.getService(MixPushService.class)
                .setPushShowNoDetail(isDetail) // isDetail为true时，表示隐藏推送详情
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
                        config.hideContent = isDetail;
                        UserPreferences.setStatusConfig(config);
                    }

                    @Override
                    public void onFailed(int i) {
                        StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
                        config.hideContent = !isDetail;
                        UserPreferences.setStatusConfig(config);
                        // isPushShowDetail can call this method from initView before mAdapter and
                        // mDetailItem are assigned. In that case, an early callback only stores
                        // the flag and skips the redraw.
                        if (mAdapter != null) {
                            mDetailItem.setDetailSwitchOpen(isDetail);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        if (mAdapter != null) {
                            mDetailItem.setDetailSwitchOpen(isDetail);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected SetPresenter createPresenter() {
        return new SetPresenter(this, this);
    }

    private void onDownTimeResult(Bundle data) {
        try {
            boolean downTimeToggle = data.getBoolean("EXTRA_CHECK");
            mDownTimeText = getString(R.string.setting_close);
            // A null stored config throws in either branch, and the catch prints it. The row,
            // preferences and client config are then left unchanged.
            StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
            //设置信息免打扰时间段
            if (downTimeToggle) {
                config.downTimeBegin = data.getString("EXTRA_START_TIME");
                config.downTimeEnd = data.getString("EXTRA_END_TIME");
                mDownTimeText = String.format("%s到%s", config.downTimeBegin, config.downTimeEnd);
            } else {
                config.downTimeBegin = null;
                config.downTimeEnd = null;
            }
            // The row is redrawn first. Then the toggle is saved on its own and inside the config,
            // and the config is saved and passed to NIMClient.updateStatusBarNotificationConfig.
            mDoNotDisturbItem.setDetail(mDownTimeText);
            mAdapter.notifyDataSetChanged();
            UserPreferences.setDownTimeToggle(downTimeToggle);
            config.downTimeToggle = downTimeToggle;
            UserPreferences.setStatusConfig(config);
            NIMClient.updateStatusBarNotificationConfig(config);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDeviceStatusLoaded(DeviceStatusEntity status) {
        mDeviceStatus = status;
        // Status 0 renames row 2 in place, and any other status keeps its label. The status is
        // stored first so that onclick can check it later.
        if (status.getUserStatus() == 0) {
            mItems.get(2).setItemName("设备解除绑定");
            mAdapter.notifyDataSetChanged();
        }
    }
}
