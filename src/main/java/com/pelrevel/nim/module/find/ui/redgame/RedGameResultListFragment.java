/*
 * Shows the result of one red packet game: the packet id and a type string come in through the
 * fragment arguments, and the fragment asks the presenter for the packet's details. It sends the
 * same request on first load and again on each pull-to-refresh. The presenter answers through
 * onGetRedPackSuccess, which refills the shared receive list behind the adapter and fills the
 * header views. onLoadFinish closes the refresh indicator. Which header parts stay visible depends
 * on the packet state, the current user and whether the type is "JQ" or "JL".
 */
package com.pelrevel.nim.module.find.ui.redgame;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.base.BaseSupportMvpFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.nim.util.AccountManager;
import com.pelrevel.nim.api.result.entity.GameGetRedPackEntity;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.find.adapter.RedPackageGameResultAdapter;
import com.pelrevel.nim.mvp.find.presenter.RedGameResultPresenter;
import com.pelrevel.nim.mvp.find.view.RedGameResultView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class RedGameResultListFragment extends BaseSupportMvpFragment<RedGameResultPresenter> implements RedGameResultView {
    /**
     * Argument keys written by newInstance and read back in initView.
     */
    public static final String REDID_KEY = "KEY_REDID";
    public static final String TYPE_KEY = "KEY_TYPE";

    /**
     * Inflated once by createHeaderView. The header child fields below stay null until that call
     * has run, so onGetRedPackSuccess relies on initView having run first.
     */
    private View headerView;

    private RoundedImageView portraitView;
    private TextView nameView, rayView, rayTitleView;
    private ImageView pinView;
    private TextView describeView;
    private LinearLayout amountLayout;
    private TextView amountView, hintView, receiveInfoView, conView;
    private View receiveInfoLayout;
    private View topLayout;
    @BindView(R.id.list)
    RecyclerView mList;
    /**
     * Stays 0 when the fragment was created without arguments.
     */
    int redId;
    RedPackageGameResultAdapter adapter;
    @BindView(R.id.refreshLayout)
    CommonRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_stop)
    TextView tv_stop;
    /**
     * Compared against the literals "JQ" and "JL", so a null from getString only means neither
     * branch applies.
     */
    private String type = "";
    /**
     * The same list object is handed to the adapter, so the code refills it in place rather than
     * replacing it. A new list assigned here would no longer be the one the adapter shows.
     */
    List<GameGetRedPackEntity.ReceivListBean> receiveList;

    /**
     * Inflates the header without a parent, because the adapter attaches it. Later calls return
     * the same view.
     */
    private View createHeaderView() {
        if (headerView == null) {
            headerView = getLayoutInflater().inflate(R.layout.layout_red_packet_game_detail_header, null);
            portraitView = headerView.findViewById(R.id.iv_portrait);
            topLayout = headerView.findViewById(R.id.layout1);
            nameView = headerView.findViewById(R.id.tv_name);
            pinView = headerView.findViewById(R.id.iv_pin);
            describeView = headerView.findViewById(R.id.tv_describe);
            amountLayout = headerView.findViewById(R.id.layout_amount);
            amountView = headerView.findViewById(R.id.tv_amount_for_show);
            hintView = headerView.findViewById(R.id.tv_hint);
            receiveInfoView = headerView.findViewById(R.id.tv_receive_info);
            receiveInfoLayout = headerView.findViewById(R.id.layout_receive_info);
            conView = headerView.findViewById(R.id.tv_con);
            rayView = headerView.findViewById(R.id.tv_ray);
            rayTitleView = headerView.findViewById(R.id.tv_ray_title);

        }
        return headerView;
    }

    public static RedGameResultListFragment newInstance(int redId, String type) {
        RedGameResultListFragment redReceiveListFragment = new RedGameResultListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(REDID_KEY, redId);
        bundle.putString(TYPE_KEY, type);
        redReceiveListFragment.setArguments(bundle);
        return redReceiveListFragment;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            redId = getArguments().getInt(REDID_KEY);
            type = getArguments().getString(TYPE_KEY);
        }
        mList.setLayoutManager(new LinearLayoutManager(mActivity));
        receiveList = new ArrayList<>();
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onFragmentReady();
            }
        });
        // The -1 is only the starting result type; onGetRedPackSuccess replaces it with the packet
        // state.
        adapter = new RedPackageGameResultAdapter(receiveList, -1);
        // The header is added before setAdapter, so it is there from the first layout pass.
        adapter.addHeaderView(createHeaderView());
        mList.setAdapter(adapter);

    }

    @Override
    protected void onFragmentReady() {
        if (null != mPresenter) {
            mPresenter.getRedPackDetail(redId);
        }
    }

    @Override
    public void onGetRedPackSuccess(GameGetRedPackEntity entity) {
        if (entity != null) {
            if (receiveList != null) {
                // Clears before adding, so a refresh replaces the rows and does not append to
                // them.
                receiveList.clear();
                receiveList.addAll(entity.getReceivList());
            }
            adapter.setResultType(entity.getState());
            adapter.notifyDataSetChanged();
            portraitView.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.VISIBLE);
            nameView.setText(entity.getSendUserName());
            Glide.with(mContext).load(entity != null ? entity.getUserPic() : "").apply(new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.ic_default_portrait)
                    .error(R.mipmap.ic_default_portrait)).into(portraitView);
            describeView.setVisibility(View.VISIBLE);
            describeView.setText(entity.getCurrentUserMoney() + "金币");
            topLayout.setVisibility(View.VISIBLE);
            receiveInfoLayout.setVisibility(View.VISIBLE);
            // A welfare state of 1 picks the longer text, which includes the welfare amount. Any
            // other value uses the short greeting.
            if (entity.getCurrentUserWelfareMoneyState() == 1) {
                conView.setText("恭喜您领到了福利数字\n奖励" + entity.getCurrentUserWelfareMoney() + "金币已发放至钱包");
            } else {
                conView.setText("恭喜您领到了");
            }
            conView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(entity.getCurrentUserMoney()) && entity.getState() == 2) {
                describeView.setText("红包已失效");
                conView.setVisibility(View.GONE);
                describeView.setVisibility(View.GONE);
            } else if (entity.getState() == 1) {
                conView.setVisibility(View.GONE);
                describeView.setVisibility(View.GONE);
            }
            // Builds the summary line, for example num 5, money 10 and receivNum 3 give
            // "5个红包共10金币，已领取3/5".
            receiveInfoView.setText(entity.getNum() + "个红包共" + entity.getMoney() + "金币，已领取" + entity.getReceivNum() + "/" + entity.getNum());
            rayView.setText(entity.getMine());
            if ("JQ".equals(type) && entity.getUerId().equals(AccountManager.getUserId())) {
                conView.setVisibility(View.GONE);
                describeView.setVisibility(View.GONE);
            }
            // The stop label shows only for "JL", state 2 and an isContinue of "0". Every other
            // case hides it.
            if ("JL".equals(type) && entity.getState() == 2 && "0".equals(entity.getIsContinue())) {
                tv_stop.setVisibility(View.VISIBLE);
            } else {
                tv_stop.setVisibility(View.GONE);
            }
            // "JL" packets never show the ray row, on this path and on the null-entity path below.
            if ("JL".equals(type)) {
                rayTitleView.setVisibility(View.GONE);
                rayView.setVisibility(View.GONE);
            }
        } else {
            // With no entity, the result type is set to 0 and the adapter is reattached. The
            // header keeps whatever it showed before.
            adapter.setResultType(0);
            mList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            if ("JL".equals(type)) {
                rayTitleView.setVisibility(View.GONE);
                rayView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onLoadFinish() {
        mRefreshLayout.refreshComplete();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_red_game_result_list;
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            pop();
        }
    }

    public static void start(BaseMvpFragment baseMvpFragment, int redId, String type) {
        // Pushes a new instance onto the given fragment's stack, with the id and type carried in
        // its arguments.
        baseMvpFragment.start(newInstance(redId, type));

    }

    @Override
    protected RedGameResultPresenter createPresenter() {
        return new RedGameResultPresenter(this, this);
    }
}
