/*
 * Shows the result page of a team red packet game for the type codes SL, JQ and JL: a header with
 * the sender and the current user's share, and a list of receivers. A factory stores either a chat
 * message or a red packet id, together with the type. initData builds the list and header, then
 * asks the presenter to load the detail for the id taken from the message attachment or from the
 * stored id. The presenter answers through showDetail, stopRefresh and onRequestFailed, and
 * showDetail fills the header and list from the returned entity.
 */
package com.pelrevel.nim.module.chat.ui.packgame;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrevel.library.base.BaseMvpFragment2;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.nim.api.result.entity.TeamRedPackGameMineClearanceDetailEntity;
import com.pelrevel.nim.util.AccountManager;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.adapter.packgame.TeamRedPackGameMineClearanceDetailAdapter;
import com.pelrevel.nim.mvp.chat.presenter.packgame.TeamRedPackGameMineClearanceDetailPresenter;
import com.pelrevel.nim.mvp.chat.view.TeamRedPackGameMineClearanceDetailView;
import com.pelrevel.nim.nim.session.extension.RedPackGunControlAttachment;
import com.pelrevel.nim.nim.session.extension.RedPackMineClearanceAttachment;
import com.pelrevel.nim.nim.session.extension.RedPackSolitaireAttachment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 团队红包 扫雷
 */
public class TeamRedPackGameMineClearanceDetailFragment extends BaseMvpFragment2<TeamRedPackGameMineClearanceDetailPresenter> implements TeamRedPackGameMineClearanceDetailView {

    public static final String ARG_TYPE = "KEY_TYPE";
    public static final String ARG_RED_ID = "KEY_REDID";
    /**
     * Key for the serialized chat message; only the message factory sets it.
     */
    private static final String ARG_MESSAGE = "KEY_MESSAGE";
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.refreshLayout)
    CommonRefreshLayout refreshLayout;
    @BindView(R.id.tv_stop)
    TextView tv_stop;

    String redId = "";
    String type = "";
    IMMessage message;
    /**
     * Shared with the adapter: showDetail replaces its contents in place, and the adapter rebuilt
     * for a null entity is given this same list.
     */
    List<TeamRedPackGameMineClearanceDetailEntity.ReceivListBean> receivList;
    TeamRedPackGameMineClearanceDetailAdapter adapter;
    /**
     * The header views below are found once in createHeaderView and are updated by showDetail.
     */
    private View headerView;
    private RoundedImageView ivPortrait;
    private TextView tvName;
    private TextView tvHint;
    private TextView tvDescribe;
    private ImageView ivPin;
    private LinearLayout layoutAmount;
    private TextView tvAmountForShow;
    private TextView tvReceiveInfo;
    private View layoutReceiveInfo;
    private View layoutUser;
    private TextView tvCongrats;
    private TextView tvRay;
    private TextView tvRayTitle;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_red_game_result_list;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            redId = getArguments().getString(ARG_RED_ID);
            type = getArguments().getString(ARG_TYPE);
            message = (IMMessage) getArguments().getSerializable(ARG_MESSAGE);
        }

        mList.setLayoutManager(new LinearLayoutManager(context));
        receivList = new ArrayList<>();
        // The second argument is the adapter's starting display mode; showDetail later replaces it
        // with the entity's state.
        adapter = new TeamRedPackGameMineClearanceDetailAdapter(receivList, -1);//初始化
        adapter.addHeaderView(createHeaderView());
        mList.setAdapter(adapter);
        // Pull-to-refresh events go to a handler built with this fragment.
        refreshLayout.setPtrHandler(new DetailRefreshHandler(this));

        // Nothing is loaded when the type is null, when no presenter exists, or when the type is
        // none of SL, JQ and JL.
        if (type != null && presenter != null) {
            if ("SL".equals(type)) {
                // The id comes from the attachment only when the message holds the attachment
                // class that matches the type, for example JQ with RedPackGunControlAttachment;
                // any other message falls back to redId.
                if (message != null && message.getAttachment() instanceof RedPackMineClearanceAttachment) {
                    presenter.loadDetail(((RedPackMineClearanceAttachment) message.getAttachment()).getRpId());
                } else
                    presenter.loadDetail(redId);
            } else if ("JQ".equals(type)) {
                if (message != null && message.getAttachment() instanceof RedPackGunControlAttachment) {
                    presenter.loadDetail(((RedPackGunControlAttachment) message.getAttachment()).getRpId());
                } else
                    presenter.loadDetail(redId);
            } else if ("JL".equals(type)) {
                if (message != null && message.getAttachment() instanceof RedPackSolitaireAttachment) {
                    presenter.loadDetail(((RedPackSolitaireAttachment) message.getAttachment()).getRpId());
                } else
                    presenter.loadDetail(redId);
            }
        }
    }

    /**
     * Inflates the header once and caches it with its child views, so later calls return the same
     * view. Inflating with a null parent leaves the header unattached until the adapter adds it.
     */
    private View createHeaderView() {
        if (headerView == null) {
            headerView = getLayoutInflater().inflate(R.layout.layout_red_packet_game_detail_header, null);
            ivPortrait = headerView.findViewById(R.id.iv_portrait);
            layoutUser = headerView.findViewById(R.id.layout1);
            tvName = headerView.findViewById(R.id.tv_name);
            ivPin = headerView.findViewById(R.id.iv_pin);
            tvDescribe = headerView.findViewById(R.id.tv_describe);
            layoutAmount = headerView.findViewById(R.id.layout_amount);
            tvAmountForShow = headerView.findViewById(R.id.tv_amount_for_show);
            tvHint = headerView.findViewById(R.id.tv_hint);
            tvReceiveInfo = headerView.findViewById(R.id.tv_receive_info);
            layoutReceiveInfo = headerView.findViewById(R.id.layout_receive_info);
            tvCongrats = headerView.findViewById(R.id.tv_con);
            tvRay = headerView.findViewById(R.id.tv_ray);
            tvRayTitle = headerView.findViewById(R.id.tv_ray_title);
        }

        return headerView;
    }


    /**
     * Builds the page from a chat message; initData reads the red packet id from its attachment.
     */
    public static TeamRedPackGameMineClearanceDetailFragment newInstance(IMMessage message, String type) {
        TeamRedPackGameMineClearanceDetailFragment fragment = new TeamRedPackGameMineClearanceDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_MESSAGE, message);
        bundle.putString(ARG_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the page from a red packet id alone; initData passes that id to the presenter for
     * every listed type.
     */
    public static TeamRedPackGameMineClearanceDetailFragment newInstance(String redId, String type) {
        TeamRedPackGameMineClearanceDetailFragment fragment = new TeamRedPackGameMineClearanceDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_RED_ID, redId);
        bundle.putString(ARG_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected TeamRedPackGameMineClearanceDetailPresenter createPresenter() {
        return new TeamRedPackGameMineClearanceDetailPresenter(this, this);
    }

    /**
     * A null entity leaves the header text unchanged and only rebuilds the adapter in display mode
     * 0.
     */
    @Override
    public void showDetail(TeamRedPackGameMineClearanceDetailEntity entity) {
        if (entity != null) {
            if (receivList != null) {
                receivList.clear();
                receivList.addAll(entity.getReceivList());
            }
            // The adapter's display mode is set to the entity's state before the rows are redrawn.
            adapter.setDisplayMode(entity.getState());
            adapter.notifyDataSetChanged();

            ivPortrait.setVisibility(View.VISIBLE);
            layoutUser.setVisibility(View.VISIBLE);

            tvName.setText(entity.getSendUserName());
            String imgUrl = entity != null ? entity.getUserPic() : "";
            com.bumptech.glide.Glide.with(activity).load(imgUrl)
                    .apply(new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.mipmap.ic_default_portrait)
                            .error(R.mipmap.ic_default_portrait)).into(ivPortrait);

            tvDescribe.setVisibility(View.VISIBLE);
            // The current user's amount is shown with the coin suffix, so 5.2 becomes 5.2金币; the
            // state checks below may hide it again.
            tvDescribe.setText(entity.getCurrentUserMoney() + "金币");

            layoutUser.setVisibility(View.VISIBLE);
            layoutReceiveInfo.setVisibility(View.VISIBLE);
            // Welfare state 1 adds the welfare amount to the congratulation text; any other value
            // shows the short greeting.
            if (entity.getCurrentUserWelfareMoneyState() == 1) {
                tvCongrats.setText("恭喜您领到了福利数字\n" + "奖励" + entity.getCurrentUserWelfareMoney() + "金币" + "已发放至钱包");
            } else {
                tvCongrats.setText("恭喜您领到了");
            }
            tvCongrats.setVisibility(View.VISIBLE);
            // These checks override the visibility set above. An empty user amount with state 2
            // hides both lines, and state 1 hides them whatever the amount.
            if (TextUtils.isEmpty(entity.getCurrentUserMoney()) && entity.getState() == 2) {
                tvDescribe.setText("红包已失效");
                tvCongrats.setVisibility(View.GONE);
                tvDescribe.setVisibility(View.GONE);
            } else if (entity.getState() == 1) {
                tvDescribe.setVisibility(View.GONE);
                tvCongrats.setVisibility(View.GONE);
            }

            // For example, num 10, money 100 and receivNum 3 give 10个红包共100金币，已领取3/10.
            tvReceiveInfo.setText(entity.getNum() + "个红包共" + entity.getMoney()
                    + "金币，已领取" + entity.getReceivNum() + "/" + entity.getNum());

            tvRay.setText(entity.getMine());

            // For JQ, the congratulation and the amount are hidden again when the entity's user id
            // matches the logged-in user's, even if the earlier checks showed them.
            if ("JQ".equals(type) && entity.getUerId().equals(AccountManager.getUserId())) {//发送人
                tvCongrats.setVisibility(View.GONE);
                tvDescribe.setVisibility(View.GONE);
            }
            // tv_stop is shown only for JL with state 2 and isContinue equal to "0". Every other
            // case hides it, so a reload cannot leave it visible.
            if ("JL".equals(type) && entity.getState() == 2 && "0".equals(entity.getIsContinue())) {
                tv_stop.setVisibility(View.VISIBLE);
            } else {
                tv_stop.setVisibility(View.GONE);
            }
            // The tvRay row and its title are hidden for every JL result, on both branches.
            if ("JL".equals(type)) {
                tvRayTitle.setVisibility(View.GONE);
                tvRay.setVisibility(View.GONE);
            }
        } else {
            View header = createHeaderView();
            // A view can have only one parent, so the cached header is detached from the old
            // adapter's list before the new adapter takes it; adding it while still attached would
            // throw.
            if (header.getParent() instanceof ViewGroup)
                ((ViewGroup) header.getParent()).removeView(header);
            adapter = new TeamRedPackGameMineClearanceDetailAdapter(receivList, 0);//初始化
            adapter.addHeaderView(header);
            mList.setAdapter(adapter);
            if ("JL".equals(type)) {
                tvRayTitle.setVisibility(View.GONE);
                tvRay.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void stopRefresh() {
        // Ends the refresh layout's current refresh.
        refreshLayout.refreshComplete();
    }

    @Override
    public void onRequestFailed(String errorMsg) {
        showToast(errorMsg);
        closePage();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                closePage();
                break;
        }
    }
}
