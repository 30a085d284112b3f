/*
 * Shows the details of one red packet. The fragment is created from either a chat message carrying
 * a red packet attachment or a bare packet id; initData reads those arguments, builds a list with
 * a lazily inflated header, and asks the presenter for the packet info. onInfoLoaded then fills
 * the header and the list of receive records. For receive type 0 the view depends on whether the
 * current account is the sender; other types show the group totals and the current user's share.
 * When the sender opens a packet that has been received, the message's local status is set to 1,
 * the message is saved, and a refresh event is posted on the bus.
 */
package com.pelrevel.nim.module.chat.ui.red;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.nim.api.result.entity.RedPackRecordInfo;
import com.pelrevel.nim.api.result.entity.RedPacketInfo;
import com.pelrevel.nim.util.AccountManager;
import com.pelrevel.nim.mvp.chat.presenter.RedPacketDetailPresenter;
import com.pelrevel.nim.mvp.chat.view.RedPacketDetailView;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.adapter.RedPacketDetailAdapter;
import com.pelrevel.nim.nim.session.extension.RedPacketAttachment;

import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.utils.RxBusHelper;
import com.pelrevel.library.utils.EventBusUtil;
import com.pelrevel.library.utils.DateUtil;
import com.pelrevel.library.utils.MoneyUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @描述 红包详情Fragment
 */
public class RedPacketDetailFragment extends BaseMvpFragment2<RedPacketDetailPresenter> implements RedPacketDetailView {

    /**
     * These are the argument keys. Each factory method sets only one of them, and initData reads
     * both.
     */
    private static final String RPID_KEY = "KEY_RPID";
    private static final String MESSAGE_KEY = "KEY_MESSAGE";

    @BindView(R.id.list)
    RecyclerView mList;

    @BindView(R.id.refreshLayout)
    CommonRefreshLayout refreshLayout;

    IMMessage message;

    /**
     * initData overwrites this with getString, which returns null when the fragment was built from
     * a message; in that case it is not used, because the message's attachment supplies the id.
     */
    String rpId = "";

    private View headerView;
    private RoundedImageView portraitView;
    private View infoLayout;
    private TextView nameView;
    private ImageView pinView;
    private TextView describeView;
    private LinearLayout amountLayout;
    private TextView amountView;
    private TextView hintView;
    private TextView receiveInfoView;
    private View receiveInfoLayout;

    private RedPacketDetailAdapter adapter;

    private List<RedPackRecordInfo> records;

    /**
     * The header is inflated once and its child views are cached in fields. initData calls this
     * through addHeaderView, so the fields are set before onInfoLoaded uses them.
     */
    private View getHeaderView() {
        if (headerView == null) {
            // The header is inflated without a parent because the adapter attaches it as a list
            // header.
            headerView = getLayoutInflater().inflate(R.layout.layout_red_packet_detail_header, null);
            portraitView = headerView.findViewById(R.id.iv_portrait);
            infoLayout = headerView.findViewById(R.id.layout1);
            nameView = headerView.findViewById(R.id.tv_name);
            pinView = headerView.findViewById(R.id.iv_pin);
            describeView = headerView.findViewById(R.id.tv_describe);
            amountLayout = headerView.findViewById(R.id.layout_amount);
            amountView = headerView.findViewById(R.id.tv_amount_for_show);
            hintView = headerView.findViewById(R.id.tv_hint);
            receiveInfoView = headerView.findViewById(R.id.tv_receive_info);
            receiveInfoLayout = headerView.findViewById(R.id.layout_receive_info);
        }
        return headerView;
    }

    public static RedPacketDetailFragment newInstanceWithMessage(IMMessage message) {
        Bundle args = new Bundle();
        args.putSerializable(MESSAGE_KEY, message);
        RedPacketDetailFragment fragment = new RedPacketDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static RedPacketDetailFragment newInstanceWithRpId(String rpId) {
        Bundle args = new Bundle();
        args.putString(RPID_KEY, rpId);
        RedPacketDetailFragment fragment = new RedPacketDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RedPacketDetailPresenter createPresenter() {
        return new RedPacketDetailPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_redpacket_detail;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            message = (IMMessage) getArguments().getSerializable(MESSAGE_KEY);
            rpId = getArguments().getString(RPID_KEY);
        }

        mList.setLayoutManager(new LinearLayoutManager(context));
        records = new ArrayList<>();
        // The adapter is built over records, so every later clear and addAll on that list changes
        // what the adapter shows after notifyDataSetChanged.
        adapter = new RedPacketDetailAdapter(records);
        adapter.addHeaderView(getHeaderView());
        mList.setAdapter(adapter);

        // The pull handler receives this fragment; onRefreshComplete is where the pull indicator
        // is closed.
        refreshLayout.setPtrHandler(new RedPacketDetailPtrHandler(this));

        // The id from the message's red packet attachment takes priority. The rpId argument is
        // used only when there is no message, or when its attachment is not a red packet.
        if (message != null && message.getAttachment() instanceof RedPacketAttachment) {
            presenter.loadRedPacketInfo(((RedPacketAttachment) message.getAttachment()).getRpId());
        } else {
            presenter.loadRedPacketInfo(rpId);
        }
    }

    @Override
    public void onRefreshComplete() {
        refreshLayout.refreshComplete();
    }

    @Override
    public void onInfoLoaded(RedPacketInfo redPacketInfo) {
        // The user info may be null. The avatar then loads from an empty string and falls back to
        // the default portrait, and the sender id is used as the name.
        UserInfo user = NimUIKit.getUserInfoProvider().getUserInfo(redPacketInfo.getSendId());
        portraitView.setVisibility(View.VISIBLE);
        com.bumptech.glide.Glide.with(activity).load(user != null ? user.getAvatar() : "").apply(new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.mipmap.ic_default_portrait).error(R.mipmap.ic_default_portrait)).into(portraitView);
        describeView.setVisibility(View.VISIBLE);
        describeView.setText(redPacketInfo.getTitle());
        infoLayout.setVisibility(View.VISIBLE);

        // The formatted total is computed once and reused by the sender and receiver texts of the
        // type 0 branch.
        String amountString = MoneyUtil.format(Double.valueOf(redPacketInfo.getMoney()));
        if (redPacketInfo.getReceiveType() == 0) {
            // For a friend a non-empty alias wins. With an empty alias the name falls back to the
            // user's name, and to the raw sender id when the user info is null.
            if (NIMClient.getService(FriendService.class).isMyFriend(redPacketInfo.getSendId())) {
                String alias = NimUIKit.getContactProvider().getAlias(redPacketInfo.getSendId());
                nameView.setText(TextUtils.isEmpty(alias) ? (user != null ? user.getName() : redPacketInfo.getSendId()) : alias);
            } else {
                nameView.setText(user != null ? user.getName() : redPacketInfo.getSendId());
            }

            // The sender sees receive status instead of an amount; any other viewer sees the
            // amount layout and hint.
            if (redPacketInfo.getSendId().equals(AccountManager.getAccount())) {
                amountLayout.setVisibility(View.GONE);
                hintView.setVisibility(View.GONE);
                receiveInfoLayout.setVisibility(View.VISIBLE);

                // A receive count of 0 shows the waiting text. Any other count shows the
                // one-packet total and loads the receive records into the list.
                if (redPacketInfo.getReceiveNum() == 0) {
                    receiveInfoView.setText("红包金额" + amountString + "金币，等待对方领取");
                } else {
                    receiveInfoView.setText("1个红包共" + amountString + "金币");
                    if (records != null) {
                        records.clear();
                        records.addAll(redPacketInfo.getYxRedPackReceiveRecordList());
                    }
                    adapter.notifyDataSetChanged();

                    // The status flag lives in the message's local extension. It is written only
                    // when it is not already 1, so the database update and the bus post happen at
                    // most once for each message. The new map replaces the whole extension and
                    // holds only the status key.
                    if (message != null && message.getAttachment() instanceof RedPacketAttachment) {
                        Map<String, Object> extension = message.getLocalExtension();
                        int status = 0;
                        if (extension != null && extension.containsKey("status")) {
                            status = (int) extension.get("status");
                        }
                        if (status != 1) {
                            Map<String, Object> map = new ArrayMap<>();
                            map.put("status", 1);
                            message.setLocalExtension(map);
                            NIMClient.getService(MsgService.class).updateIMMessage(message);
                            RxBusHelper.getInstance().post("", "BUS_REFRESH_MESSAGE");
                        }
                    }
                }

                // State 2 replaces whichever receive text was set above, including after the
                // records were loaded.
                if (redPacketInfo.getState() == 2) {
                    receiveInfoView.setText("红包已超过24小时未领取，已退还至原账户");
                }
            } else {
                hintView.setVisibility(View.VISIBLE);
                amountLayout.setVisibility(View.VISIBLE);
                amountView.setText(amountString);
                receiveInfoLayout.setVisibility(View.GONE);
            }
        } else {
            // This branch covers any receive type other than 0. The name comes from the team
            // helper, using the receive id and the sender id.
            nameView.setText(TeamHelper.getTeamMemberName(redPacketInfo.getReceiveId(), redPacketInfo.getSendId()));

            double total = 0;
            double my = 0;

            // The records are replaced and then summed. For example, records of 1.5, 2.0 (the
            // current account) and 0.5 give my = 2.0 and total = 4.0. If the current account
            // appears twice, my keeps only its last record's money.
            if (records != null) {
                records.clear();
                records.addAll(redPacketInfo.getYxRedPackReceiveRecordList());
            }
            for (RedPackRecordInfo record : records) {
                if (record.getReceiveId().equals(AccountManager.getAccount())) {
                    my = record.getMoney();
                }
                total = total + record.getMoney();
            }

            // The amount layout and hint are shown only when the current account received more
            // than zero.
            if (my > 0) {
                amountLayout.setVisibility(View.VISIBLE);
                amountView.setText(MoneyUtil.format(my));
                hintView.setVisibility(View.VISIBLE);
            } else {
                amountLayout.setVisibility(View.GONE);
                hintView.setVisibility(View.GONE);
            }

            receiveInfoLayout.setVisibility(View.VISIBLE);
            // A partly claimed packet shows progress: for example, 2 of 5 claimed gives "已领取2/5个"
            // followed by the claimed and full amounts. When every packet is claimed, the text
            // shows the time from send to over time, both parsed as yyyy-MM-dd HH:mm:ss.
            if (redPacketInfo.getReceiveNum() < redPacketInfo.getNum()) {
                receiveInfoView.setText("已领取" + redPacketInfo.getReceiveNum() + "/" + redPacketInfo.getNum() + "个，共" + MoneyUtil.format(total) + "/" + MoneyUtil.format(redPacketInfo.getMoney()) + "金币");
            } else {
                long diff = DateUtil.toMillis(redPacketInfo.getOverTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")) - DateUtil.toMillis(redPacketInfo.getSendTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
                receiveInfoView.setText(redPacketInfo.getNum() + "个红包共" + redPacketInfo.getMoney() + "金币，" + DateUtil.formatDuration(diff) + "被抢光");
            }

            // States 2 and 3 replace the progress or duration text set just above.
            if (redPacketInfo.getState() == 2) {
                receiveInfoView.setText("红包已超过24小时未领取，已退还至原账户");
            } else if (redPacketInfo.getState() == 3) {
                receiveInfoView.setText("红包已被撤回");
            }
        }

        // The pin icon is hidden only for send type 0; nothing in this class shows it again.
        if (redPacketInfo.getSendType() == 0) {
            pinView.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_record})
    public void onViewClicked(View view) {
        // The ids match the click listeners attached in the view binding for the back and record
        // views.
        switch (view.getId()) {
            case R.id.tv_record:
                // The record button opens the received-records screen, which takes no arguments.
                startFragment(RedPacketRecodeInFragment.newInstance());
                break;

            case R.id.iv_back:
                goBack();
                break;
        }
    }

    @Override
    public void loadData() {
        // The base load runs first, and the event bus registration for the context is then
        // removed.
        super.loadData();
        EventBusUtil.unregister(context);
    }

    @Override
    public void onDestroyView() {
        // The RxBus subscription is removed before the base class tears the view down.
        RxBusHelper.getInstance().unregister(this);
        super.onDestroyView();
    }
}
