/*
 * Shows one group's profile from a Team passed in the arguments, with a single button that either
 * opens the group chat or starts a join application. initData fills in the avatar, name, id and
 * optional introduction, and labels the button according to membership. When no Team is present,
 * it calls goBack instead. The button's current text decides what a click does. Network calls are
 * throttled RetrofitClient streams: they run on an io thread, deliver results on the main thread,
 * and are tied to the fragment lifecycle through bindLifecycle. Their results go to observer
 * classes that are built with this fragment.
 */
package com.pelrevel.nim.module.contact.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.ui.TeamChatFragment;
import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.base.BasePresenter;
import com.pelrevel.library.image.ImageLoader;
import com.pelrevel.library.image.request.ImageRequestOptions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.pelrevel.nim.network.RetrofitClient;
import com.pelrevel.nim.network.RetryWithDelay;
import com.pelrevel.nim.util.AccountManager;

import java.util.concurrent.TimeUnit;

public class GroupProfileFragment extends BaseMvpFragment2<BasePresenter> {
    @BindView(R.id.iv_portrait)
    RoundedImageView mIvPortrait;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.btn_apply)
    Button mBtnApply;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.tv_introduce)
    TextView mTvIntroduce;
    /**
     * Read in initData. Methods that use team.getId() assume it was set there.
     */
    Team team;

    private static final String TEAM_ARG_KEY = "KEY_TEAM";

    /**
     * The Team is stored as a Serializable under TEAM_ARG_KEY, and initData reads it back.
     */
    public static GroupProfileFragment newInstance(Team team) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TEAM_ARG_KEY, team);
        GroupProfileFragment fragment = new GroupProfileFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_profile;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * throttleFirst(2, SECONDS) passes the first event and drops any others for the next two
     * seconds. For example, events at 0 s, 1 s and 2.5 s deliver only the first and the third.
     */
    final void observeTeamEvents() {
        RetrofitClient.getService()
                .teamEvents()
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle())
                .subscribe(new ProfileTeamObserver(this));
    }


    /**
     * Sends the join application through the NIM TeamService, with null as the second argument.
     * JoinApplyCallback receives the outcome.
     */
    final void applyToJoinTeam() {
        NIMClient.getService(TeamService.class).applyJoinTeam(team.getId(), null).setCallback(new JoinApplyCallback(this));
    }

    /**
     * Disables the button through resetState before querying, so the button cannot be tapped again
     * while this query runs. ProfileApplyObserver receives the answer.
     */
    private void refreshApplyState() {
        resetState();
        RetrofitClient.getService()
                .applyState()
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle())
                .subscribe(new ProfileApplyObserver(this));
    }


    /**
     * Sends the current account id and the team id. retryWhen with RetryWithDelay resubscribes
     * after errors, and JoinResultObserver handles the final result.
     */
    final void requestJoinTeam() {
        RetrofitClient.getService()
                .requestJoin(AccountManager.getAccountId(), team.getId())
                .throttleFirst(2, TimeUnit.SECONDS)
                .retryWhen(new RetryWithDelay(2, 500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle())
                .subscribe(new JoinResultObserver(this));
    }

    /** The apply button waits for the answer of the request under way. */
    final void resetState() {
        mBtnApply.setEnabled(false);
    }
    @Override
    protected void initData() {
        // The introduction text and its divider line are shown or hidden together. The button
        // label set below is later read back by onViewClicked to choose its action.
        if (getArguments() != null) {
            team = (Team) getArguments().getSerializable(TEAM_ARG_KEY);
        }
        if (team != null) {
            ImageLoader.with(activity)
                    .load(team.getIcon())
                    .apply(new ImageRequestOptions()
                            .centerCrop()
                            .placeholder(R.mipmap.ic_default_group)
                            .error(R.mipmap.ic_default_group))
                    .into(mIvPortrait);

            mTvName.setText(team.getName());
            mTvAccount.setText("ID：" + team.getId());

            if (TextUtils.isEmpty(team.getIntroduce())) {
                mLine.setVisibility(View.GONE);
                mTvIntroduce.setVisibility(View.GONE);
            } else {
                mLine.setVisibility(View.VISIBLE);
                mTvIntroduce.setVisibility(View.VISIBLE);
                mTvIntroduce.setText(team.getIntroduce());
            }

            if (team.isMyTeam()) {
                mBtnApply.setText("聊天");
            } else {
                mBtnApply.setText("申请加群");
            }
        } else {
            goBack();
        }
    }

    /**
     * For the apply button, the chat label opens the team chat on this fragment. Any other label
     * is set back to the apply label and the application state is refreshed, which disables the
     * button.
     */
    @OnClick({R.id.iv_back, R.id.btn_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                goBack();
                break;
            case R.id.btn_apply:
                if ("聊天".equals(mBtnApply.getText().toString())) {
                    TeamChatFragment.startTeamChat(this, team.getId());
                } else {
                    mBtnApply.setText("申请加群");
                    refreshApplyState();
                }
                break;
        }
    }
}
