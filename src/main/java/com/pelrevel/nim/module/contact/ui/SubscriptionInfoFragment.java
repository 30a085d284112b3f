/*
 * Shows one subscription's profile and handles following it, entering its articles and the
 * more-actions menu. newInstance packs a title, an id and a caller mode into the arguments, and
 * initData unpacks them and asks the presenter for the profile, which returns through showInfo.
 * follow sends an operation whose outcome returns through onOperationResult. The mode decides
 * navigation: 2 disables back, 0 or 2 replace this screen with the article list, and any other
 * value pops back to the list beneath.
 */
package com.pelrevel.nim.module.contact.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.utils.ActivityStack;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.library.widget.aplhawidget.AlphaImageButton;
import com.pelrevel.nim.api.result.entity.SubNumInfo;
import com.pelrevel.nim.dialog.BottomListDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.ui.ForwardFragment;
import com.pelrevel.nim.module.find.ui.SubscriptionActivity;
import com.pelrevel.nim.module.main.ui.MainFragment;
import com.pelrevel.nim.mvp.contact.presenter.SubscriptionInfoPresenter;
import com.pelrevel.nim.mvp.contact.view.SubscriptionInfoView;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionInfoFragment extends BaseMvpFragment2<SubscriptionInfoPresenter> implements SubscriptionInfoView {
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.iv_portrait)
    RoundedImageView mIvPortrait;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_des)
    TextView mTvDes;
    @BindView(R.id.btn_operation)
    Button mBtnOperation;
    @BindView(R.id.iv_more)
    AlphaImageButton mIvMore;

    /**
     * Caller mode from the arguments, 0 when absent; the article list screen passes 1.
     */
    int type;
    /**
     * Null until showInfo runs; the operation button and a non-zero operation result read it, so
     * they rely on a profile having arrived.
     */
    SubNumInfo info;

    private String title = "";
    private String id = "";

    final void forward() {
        ForwardFragment.forwardSubNum(this, info);
    }

    /**
     * Sends the operation code for the current id; onViewClicked uses 1 to follow, and
     * onOperationResult treats 0 as leaving the screen and anything else as followed.
     */
    final void follow(int operation) {
        mPresenter.operate(id, operation);
    }

    @Override
    protected void initData() {
        mTopBar.getBackView().setOnClickListener(new InfoTopBarListener(this));
        if (getArguments() != null) {
            title = getArguments().getString(titleKey, "");
            // Missing keys fall back to an empty id and mode 0.
            id = getArguments().getString(idKey, "");
            type = getArguments().getInt(typeKey, 0);
        }

        if (type == 2) {
            setBackEnabled(false);
        }
        if (mPresenter != null) {
            mPresenter.loadInfo(id);
        }
    }

    @Override
    public void onOperationResult(int operation) {
        if (operation == 0) {
            Activity activity = ActivityStack.getInstance().getTopActivity();
            if (activity != null) {
                if (activity instanceof SubscriptionActivity) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    openPage(MainFragment.class, false);
                }
            } else {
                openPage(MainFragment.class, false);
            }
        } else {
            info.setIsForce(1);
            mBtnOperation.setText("\u8fdb\u5165\u516c\u4f17\u53f7");
            mIvMore.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btn_operation, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
                // Three fixed entries in this order, handed with this fragment to
                // MoreActionListener.
                List<String> items = new ArrayList<>();
                items.add("\u5206\u4eab\u7ed9\u597d\u53cb");
                items.add("\u4e0d\u518d\u5173\u6ce8");
                items.add("\u6295\u8bc9");
                BottomListDialog dialog = new BottomListDialog(mContext);
                dialog.show("", items, new MoreActionListener(this));
                dialog.show();
                break;
            case R.id.btn_operation:
                // isForce 1 marks an already-followed subscription, so the button enters it;
                // otherwise the press follows it with operation 1.
                if (info.getIsForce() == 1) {
                    // opened from the list or from the subscription page: show the articles
                    if (type == 0 || type == 2) {
                        replaceFragment(SubscriptionDetailFragment.newInstance(info));
                    } else {
                        openArticleList();
                    }
                } else {
                    follow(1);
                }
                break;
        }
    }

    /** Opened from the article list: back to it. */
    final void openArticleList() {
        pop();
    }

    /**
     * Shared by newInstance when writing the arguments and initData when reading them.
     */
    private final static String titleKey = "KEY_TITLE";
    private final static String idKey = "KEY_ID";
    private final static String typeKey = "KEY_TYPE";


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subscription_info;
    }

    @Override
    protected void onInitExtra() {
    }

    @Override
    protected SubscriptionInfoPresenter createPresenter() {
        return new SubscriptionInfoPresenter(this, this);
    }

    public static SubscriptionInfoFragment newInstance(String title, String id, int type) {
        Bundle bundle = new Bundle();
        bundle.putString(titleKey, title);
        bundle.putString(idKey, id);
        bundle.putInt(typeKey, type);
        SubscriptionInfoFragment fragment = new SubscriptionInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showInfo(SubNumInfo info) {
        this.info = info;
        if (info != null) {
            // The icon is center-cropped, with the default portrait shown while loading and if the
            // load fails.
            Glide.with(mActivity).load(info.getIcon()).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.ic_default_portrait).error(R.mipmap.ic_default_portrait)).into(mIvPortrait);
            mTvName.setText(info.getName());
            mTvDes.setText(info.getDesc());
            if (info.getIsForce() == 1) {
                mBtnOperation.setText("\u8fdb\u5165\u516c\u4f17\u53f7");
                mIvMore.setVisibility(View.VISIBLE);
            } else {
                mBtnOperation.setText("\u5173\u6ce8");
            }
            mIvPortrait.setVisibility(View.VISIBLE);
            mTvName.setVisibility(View.VISIBLE);
            mTvDes.setVisibility(View.VISIBLE);
            mBtnOperation.setVisibility(View.VISIBLE);
        }
    }
}
