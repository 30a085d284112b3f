/*
 * Shows a summary list of total red-pack amounts for one team between a start and an end time.
 * initData reads the team id and type, builds the rows (how many depends on the type) and loads
 * the totals for the default period. onTotalInfoLoaded writes each sum into its row's detail and
 * redraws the list. The two date rows open a picker that sets a bound, and the search label
 * reloads the totals after checking the bounds.
 */
package com.pelrevel.nim.module.chat.ui.packgame;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrevel.nim.api.result.entity.MineItemInfo;
import com.pelrevel.nim.api.result.entity.TeamRedPackTotalInfoEntity;
import com.pelrevel.nim.dialog.TipDialog;
import com.pelrevel.nim.dialog.DatePickDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.adapter.TeamRedRecordSummaryAdapter;
import com.pelrevel.nim.mvp.chat.presenter.packgame.RedPackSummaryPresenter;
import com.pelrevel.nim.mvp.chat.view.RedPackSummaryView;
import com.pelrevel.nim.util.AccountManager;

import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class TeamRedPackSummaryFragment extends BaseMvpFragment<RedPackSummaryPresenter> implements RedPackSummaryView {

    /**
     * Keys for the arguments written by newInstance and read back in initData.
     */
    private static final String TEAM_ID_KEY = "KEY_TEAMID";
    private static final String TEAM_TYPE_KEY = "KEY_TEAM_TYPE";
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.tv_three)
    TextView tv_three;
    @BindView(R.id.layout_one)
    RelativeLayout layout_one;
    @BindView(R.id.et_one)
    EditText et_one;
    @BindView(R.id.iv_one)
    ImageView iv_one;
    @BindView(R.id.layout_two)
    RelativeLayout layout_two;
    @BindView(R.id.et_two)
    EditText et_two;
    @BindView(R.id.iv_two)
    ImageView iv_two;
    @BindView(R.id.layout_three)
    RelativeLayout layout_three;
    @BindView(R.id.et_three)
    EditText et_three;
    @BindView(R.id.iv_three)
    ImageView iv_three;
    @BindView(R.id.rv_red_summary)
    RecyclerView rv_red_summary;
    TeamRedRecordSummaryAdapter adapter;

    /**
     * Rows shown by the adapter. The item fields below point at entries of this list, so setting
     * their detail and notifying the adapter updates the screen without rebuilding the list.
     */
    List<MineItemInfo> items;
    private MineItemInfo totalSendItem;
    private MineItemInfo totalReceiveItem;
    private MineItemInfo totalPayItem;
    /**
     * Stays null unless the type is SL or JQ; in that case initSummaryItems adds it as a fourth
     * row.
     */
    private MineItemInfo totalAvoidDeathItem;

    private String teamId = "";
    private String teamType = "";
    /**
     * Bounds as returned by DateUtil and the picker, sent as decimal strings; zero means unset.
     */
    private long startTime;
    private long endTime = 0;

    public static TeamRedPackSummaryFragment newInstance(String teamId,String teamType) {
        TeamRedPackSummaryFragment fragment = new TeamRedPackSummaryFragment();
        Bundle arguments = new Bundle();
        arguments.putString(TEAM_ID_KEY, teamId);
        arguments.putString(TEAM_TYPE_KEY,teamType);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_red_pack_summary;
    }

    @Override
    protected void initData() {
        if (this.getArguments() != null) {
            teamId = this.getArguments().getString(TEAM_ID_KEY);
            // The type must be read before initSummaryItems runs, because it decides whether the
            // fourth row exists.
            teamType = this.getArguments().getString(TEAM_TYPE_KEY);
        }

        // The first header row is hidden; this screen uses only the two date rows.
        layout_one.setVisibility(View.GONE);
        et_two.setHint(DateUtil.getDateHint());
        et_three.setHint(DateUtil.getDateHint());
        rv_red_summary.setLayoutManager(new LinearLayoutManager(context));
        // items must exist before initSummaryItems fills it and before the adapter receives it.
        items = new ArrayList<>();
        initSummaryItems();
        adapter = new TeamRedRecordSummaryAdapter(items);
        rv_red_summary.setAdapter(adapter);

        startTime = DateUtil.getDefaultStartTime();
        endTime = DateUtil.getDefaultEndTime();

        if (presenter != null) {
            presenter.loadTotalInfo(teamId,String.valueOf(startTime),String.valueOf(endTime));
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected RedPackSummaryPresenter createPresenter() {
        return new RedPackSummaryPresenter(this, this);
    }

    @Override
    public void onTotalInfoLoaded(TeamRedPackTotalInfoEntity entity) {
        // A null entity leaves the previous amounts on screen.
        if (entity!=null){
            totalSendItem.setDetail(entity.getSendMoneySum());
            totalReceiveItem.setDetail(entity.getRecevieMoneySum());
            totalPayItem.setDetail(entity.getPayMoney());
            // Checked because that row exists only for the SL and JQ types.
            if (totalAvoidDeathItem != null){
                totalAvoidDeathItem.setDetail(entity.getAvoidDeathMoney());
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTotalInfoFailed(String msg) {
        showToast(msg);
    }

    private void initSummaryItems(){
        totalSendItem = new MineItemInfo("总发包金额",0, R.mipmap.icon_record_send,"");
        items.add(totalSendItem);
        totalReceiveItem = new MineItemInfo("总抢包金额",0,R.mipmap.icon_record_get,"");
        items.add(totalReceiveItem);
        totalPayItem = new MineItemInfo("总赔付金额",0,R.mipmap.icon_record_make,"");
        items.add(totalPayItem);
        // A missing type leaves just the three common rows.
        if (teamType == null){
            return;
        }
        if (teamType.equals("SL") || teamType.equals("JQ")){
            totalAvoidDeathItem = new MineItemInfo("总免死金额",0,R.mipmap.icon_record_from_death,"");
            items.add(totalAvoidDeathItem);
        }
    }

    /**
     * which goes to the dialog and back to setPickedValue: 1 sets the start bound and the second
     * field, 2 sets the end bound and the third field. The dialog closes after each pick.
     */
    private void showPicker(final int which){
        final DatePickDialog pickDialog = new DatePickDialog(context,which);
        pickDialog.setListener(new DatePickCallback() {
            @Override
            public void onPicked(String value, long longDate) {
                setPickedValue(which,value,longDate);
                pickDialog.dismiss();
            }
        });
        pickDialog.showDialog();
    }

    private void setPickedValue(int which,String value,long longDate){
        switch (which){
            case 1:
                startTime = longDate;
                et_two.setText(value);
                break;

            case 2:
                endTime = longDate;
                et_three.setText(value);
                break;
            default:
                // Any other value changes nothing.
                break;
        }
    }

    @OnClick({R.id.layout_three, R.id.layout_two,R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_three:
                showPicker(2);
                break;
            case R.id.layout_two:
                showPicker(1);
                break;
            case R.id.tv_search:
                // For a restricted account the search does nothing and shows no message.
                if (!AccountManager.getInstance().isRestricted()){
                    // Only a set end bound is compared: a start of 1000 with an end of 500 shows a
                    // dialog and sends nothing, while an end of 0 skips the check and is replaced
                    // by the default.
                    if (endTime != 0 && endTime<startTime){
                        showToast("结束时间不能小于开始时间");
                        return;
                    }
                    if (startTime == 0) {
                        startTime = DateUtil.getDefaultStartTime();
                    }
                    if (endTime == 0) {
                        endTime = DateUtil.getDefaultEndTime();
                    }

                    // Reloads the totals with the checked bounds; the result arrives in
                    // onTotalInfoLoaded or onTotalInfoFailed.
                    presenter.loadTotalInfo(teamId,String.valueOf(startTime),String.valueOf(endTime));
                }break;
            default:
                break;
        }
    }

    /**
     * Creates a new TipDialog for every message; this screen uses it for load failures and bad
     * date ranges.
     */
    public void showToast(String msg){
        TipDialog tipDialog = new TipDialog(context);
        tipDialog.setTip(msg);
        tipDialog.showDialog();
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard, which the header fields may have opened.
        super.onDestroyView();
        hideSoftInput();
    }
}
