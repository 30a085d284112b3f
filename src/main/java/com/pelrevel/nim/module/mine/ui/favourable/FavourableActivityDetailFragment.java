/*
 * Shows one favourable activity's title, period and picture, and lets the user apply for it.
 * newInstance stores the entity in the arguments, and initView reads it back and fills the views.
 * loadData then asks the presenter for apply info by entity id. The presenter answers through
 * showApplyInfo, which stores applyInfo, shows or hides the submit button and sets hasApplyLimit.
 * A submit tap checks those stored values and opens a confirm dialog whose callbacks receive this
 * fragment and the dialog.
 */
package com.pelrevel.nim.module.mine.ui.favourable;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.ActivityNumAndChannelEntity;
import com.pelrevel.nim.api.result.entity.FavourableActivityListEntity;
import com.pelrevel.nim.dialog.TipSureCancelDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.logic.mine.presenter.FavourableDetailPresenter;
import com.pelrevel.nim.logic.mine.view.FavourableDetailView;

import com.pelrevel.library.base.BaseMvpFragment2;

public class FavourableActivityDetailFragment extends BaseMvpFragment2<FavourableDetailPresenter> implements FavourableDetailView {
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_content)
    ImageView iv_content;
    @BindView(R.id.tv_apply_submit)
    TextView tv_apply_submit;
    /**
     * The Bundle key shared by newInstance and initView.
     */
    private static final String ACTIVITY_ENTITY_KEY = "ACTIVITY_ENTITY";
    FavourableActivityListEntity activityEntity;
    /**
     * Null until showApplyInfo supplies it; while null, submitApply refuses to continue.
     */
    private ActivityNumAndChannelEntity applyInfo;
    /**
     * Set by showApplyInfo; false only when the user apply count is -1, which means unlimited.
     */
    private boolean hasApplyLimit = true;

    public static FavourableActivityDetailFragment newInstance(FavourableActivityListEntity activityListEntity) {
        FavourableActivityDetailFragment fragment = new FavourableActivityDetailFragment();
        Bundle bundle = new Bundle();
        // putSerializable requires FavourableActivityListEntity to be Serializable.
        bundle.putSerializable(ACTIVITY_ENTITY_KEY, activityListEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favourableactivity_detail;
    }

    @Override
    protected void initView() {
        topBar.setTitle("优惠活动");
        topBar.getBackView().setOnClickListener(new DetailBackListener(this));

        Bundle bundle = getArguments();
        // With no arguments or no entity, the views keep their layout defaults and no picture is
        // loaded.
        if (null != bundle) {
            activityEntity = (FavourableActivityListEntity) bundle.getSerializable(ACTIVITY_ENTITY_KEY);
        }
        if (null != activityEntity) {
            tv_title.setText(activityEntity.getTitle());
            // A time limit of 1 shows a start-to-end range; any other value shows the permanent
            // text.
            if (activityEntity.getTimeLimit() == 1) {
                tv_time.setText("活动时间：" + formatDate(activityEntity.getStartTime()) + "-" + formatDate(activityEntity.getEndTime()));
            } else {
                tv_time.setText("活动时间：永久有效");
            }
            // DiskCacheStrategy.ALL caches both the source and the transformed image, and the same
            // icon appears while loading and on error.
            Glide.with(context)
                    .load(activityEntity.getMasterPic())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.mipmap.icon_mall_small)
                            .error(R.mipmap.icon_mall_small))
                    .into(iv_content);
        }
    }

    @Override
    protected void initListener() {

    }

    private void submitApply() {
        // Both null checks show the same message and stop before any dialog.
        if (null == applyInfo) {
            showToast("当前数据有误无法申请，请重新登录后重试");
            return;
        }
        if (null == activityEntity) {
            showToast("当前数据有误无法申请，请重新登录后重试");
            return;
        }
        // A remaining count of 0 blocks the request; -1 passes here because it means unlimited.
        if (applyInfo.getUserApplyNum() == 0) {
            showToast("已达最大申请次数");
            return;
        }
        TipSureCancelDialog tipDialog = new TipSureCancelDialog(context);
        // The unlimited and limited cases use different texts and different callback classes.
        if (!hasApplyLimit) {
            tipDialog.setTipWithButtons("该条活动不限制申请次数，申请后请耐心等待客服处理~"
                    , "取消"
                    , "确认"
                    , new ApplyConfirmCallback(this, tipDialog)
                    , new ApplyCancelCallback(this, tipDialog));
        } else {
            // The remaining count is put into the prompt; with 3 left, the dialog asks about 3
            // more applications.
            tipDialog.setTipWithButtons("提示\n当前可申请" + applyInfo.getUserApplyNum() + "次该活动是否继续申请？"
                    , "取消"
                    , "确认"
                    , new ContinueConfirmCallback(this, tipDialog)
                    , new ContinueCancelCallback(this, tipDialog));

        }
        tipDialog.showDialog();
    }


    /**
     * Turns a string that starts with eight yyyyMMdd digits into yyyy/MM/dd by cutting at fixed
     * positions. For example, "12345678xx" gives "1234/56/78", and anything after the eighth
     * character is dropped. Null, empty or strings shorter than 8 give "". The characters are not
     * checked to be digits.
     */
    private String formatDate(String start) {
        String result = "";
        if (TextUtils.isEmpty(start) || start.length() < 8) {
            return result;
        }
        result = start.substring(0, 4) + "/" + start.substring(4, 6) + "/" + start.substring(6, 8);
        return result;
    }


    @OnClick({R.id.tv_apply_submit})
    public void onViewClicked(View view) {
        // Only the submit id is handled, matching the single view bound to this method.
        switch (view.getId()) {
            case R.id.tv_apply_submit:
                submitApply();
                break;
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    protected FavourableDetailPresenter createPresenter() {
        return new FavourableDetailPresenter(this, this);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Skipped when initView found no entity; applyInfo then stays null and submitApply shows
        // the error toast.
        if (presenter != null && activityEntity != null) {
            presenter.loadApplyInfo(activityEntity.getId());
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void gotoApplyRecord() {
        startFragment(FavourableActivityApplyRecordFragment.newInstance());
    }

    @Override
    public void showApplyInfo(ActivityNumAndChannelEntity applyInfo) {
        // Stored even when null, which blocks submitApply again.
        this.applyInfo = applyInfo;
        if (applyInfo != null) {
            // The submit button is visible only when the channel value is 0; any other value hides
            // it.
            if (applyInfo.getApplyForChannel() == 0) {
                tv_apply_submit.setVisibility(View.VISIBLE);
            } else {
                tv_apply_submit.setVisibility(View.GONE);
            }
            // -1 表示不限制申请次数
            if (applyInfo.getUserApplyNum() == -1) {
                hasApplyLimit = false;
            } else {
                hasApplyLimit = true;
            }
        }
    }
}
