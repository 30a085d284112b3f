/*
 * Builds and sends a multi-mine red packet from a chosen pack count, one or more mine numbers
 * picked in a grid, and an amount. Each pack-count option carries its own list of allowed mine
 * counts and a monolayer value. Tapping an option stores that list in thunderList, reloads the
 * mine grid through loadRayList, and hands the selection to RayItemClickListener.resetList.
 * sendRedPack joins the chosen mines and validates the amount. It then compares the number of
 * chosen mines with thunderList to derive a state, which is sent to the presenter and later passed
 * to the parent in onSendSuccess.
 */
package com.pelrevel.nim.module.chat.ui.packgame;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrevel.nim.api.result.entity.RedPackGameRayEntity;
import com.pelrevel.nim.api.result.entity.TeamRedGameSendRedPackageEntity;
import com.pelrevel.nim.api.result.entity.TeamRedpackGameEntity;
import com.pelrevel.nim.mvp.chat.presenter.impl.RedPackSendPresenter;
import com.pelrevel.nim.mvp.chat.view.RedPackGameView;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.adapter.packgame.TeamRedPackDoreGamePackCountAdapter;
import com.pelrevel.nim.module.find.adapter.RedPackGameRayAdapter;
import com.pelrevel.nim.module.main.ui.WebViewActvity;
import com.pelrevel.nim.util.AccountManager;

import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TeamRedGameSendDoreFragment extends BaseMvpFragment<RedPackSendPresenter> implements RedPackGameView {

    public static final String CONFIG_KEY = "TEAM_RED_PACK_GAME_CONFIG";
    public static final String PACK_ID_KEY = "TEAM_RED_PACK_ID";

    @BindView(R.id.et_red_money)
    EditText et_red_money;
    @BindView(R.id.rv_ray_num)
    RecyclerView rv_ray_num;
    @BindView(R.id.rv_dore_pack_count)
    RecyclerView rv_dore_pack_count;
    @BindView(R.id.tv_timer)
    TextView tv_timer;
    @BindView(R.id.btn_putin)
    Button btn_putin;
    @BindView(R.id.tv_ray_count)
    TextView tv_ray_count;
    @BindView(R.id.tv_type_title)
    TextView tv_type_title;
    @BindView(R.id.tv_hint_money)
    TextView tv_hint_money;
    @BindView(R.id.tv_team_game_rule)
    TextView tv_team_game_rule;
    @BindView(R.id.tv_money)
    TextView tv_money;

    /**
     * rayAdapter shows rayList, and selectedRays holds the tapped entries in tap order; the mine
     * string is joined from selectedRays.
     */
    RedPackGameRayAdapter rayAdapter;
    TeamRedPackDoreGamePackCountAdapter packCountAdapter;

    List<RedPackGameRayEntity> selectedRays;
    List<RedPackGameRayEntity> rayList;

    /**
     * thunderList holds the allowed mine counts of the selected option, each with a rate type; it
     * stays null until an option is tapped.
     */
    List<TeamRedpackGameEntity.PackManyListBean> packManyList;
    List<TeamRedpackGameEntity.PackManyListBean.ThenderListBeanX> thunderList;
    String packCount;
    TeamRedpackGameEntity gameEntity;
    /**
     * State derived by the last sendRedPack that reached the send step; onSendSuccess forwards it
     * to the parent.
     */
    String rateType;

    private int minAmount;
    private int maxAmount;

    private String redPackId = "";

    /**
     * Set by loadRayList: true when the grid also holds the extra entry with id 10.
     */
    private boolean isMultiThunder = false;

    /**
     * Steps, in order: drop id 10 from the selection in multi mode, join the mine names, check
     * pack count, amount, selection and range, derive the state from thunderList, then send. Each
     * failure shows a toast and returns.
     */
    private void sendRedPack() {
        String moneyStr = et_red_money.getText().toString().trim();

        StringBuffer ray = new StringBuffer();
        if (selectedRays != null && selectedRays.size() > 0) {
            // In multi mode the id 10 entry is not a mine number, so it is removed before joining.
            // The removal happens before any validation, and removing through the iterator avoids
            // a ConcurrentModificationException.
            if (isMultiThunder && rayAdapter.containsRayId(10)) {
                for (Iterator<RedPackGameRayEntity> it = selectedRays.iterator(); it.hasNext(); ) {

                    if (it.next().getRayId() == 10) {
                        it.remove();
                    }
                }
            }
        }
        // Joins the names with commas, e.g. mines 3 and 7 give "3,7".
        for (int i = 0; i < selectedRays.size(); i++) {
            ray.append(selectedRays.get(i).getRayName());
            if (i < selectedRays.size() - 1) {
                ray.append(",");
            }
        }


        if (thunderList == null || thunderList.size() == 0) {
            toast("请选择红包个数");
            return;
        }

        if (TextUtils.isEmpty(moneyStr)) {
            toast("请输入总金额");
            return;
        }
        if (rayAdapter == null) {
            return;
        }

        // The adapter's own count, not selectedRays, decides whether anything is chosen.
        if (rayAdapter.getSelectedCount() == 0) {
            toast("请选择雷号");
            return;
        }

        // A number check, then the two range checks. With no config both bounds are 0.
        if (!StringUtils.isInteger(moneyStr) && !StringUtils.isDecimal(moneyStr)) {
            toast("红包总金额请在设定的红包范围内");
            return;
        }
        if (StringUtils.isInteger(moneyStr) && (Integer.parseInt(moneyStr) < minAmount || Integer.parseInt(moneyStr) > maxAmount)) {
            toast("红包总金额请在设定的红包范围内");
            return;
        }
        if (StringUtils.isDecimal(moneyStr) && (Double.parseDouble(moneyStr) < minAmount || Double.parseDouble(moneyStr) > maxAmount)) {
            toast("红包总金额请在设定的红包范围内");
            return;
        }


        StringBuilder zhong = new StringBuilder();
        StringBuilder bu_zhong = new StringBuilder();
        String state = "";
        try {
            //遍历预设雷号的数量
            if (isMultiThunder) {
                // Multi mode, worked example: with id 10 among the adapter's selection and a count
                // of 3, an item with thunderNum 2 and rate type 1 sets "1". Without id 10, a count
                // equal to the thunderNum of a rate type 0 item sets "0". Every item is also
                // collected by rate type for the error text.
                for (int i = 0; i < thunderList.size(); i++) {
                    TeamRedpackGameEntity.PackManyListBean.ThenderListBeanX item = thunderList.get(i);
                    // A null item ends the send with no toast.
                    if (item == null) {
                        return;
                    }

                    if (rayAdapter != null) {
                        if (rayAdapter.containsRayId(10)) { //存在‘不’
                            if (rayAdapter.getSelectedCount() - 1 == item.getThunderNum() && item.getRateType() == 1) {
                                state = "1";
                            }
                        } else {
                            if (rayAdapter.getSelectedCount() == item.getThunderNum() && item.getRateType() == 0) {
                                state = "0";
                            }
                        }
                    }

                    if (item.getRateType() == 1) {
                        if (zhong.length() > 0) {
                            zhong.append(",");
                        }

                        // Each count gets a trailing space, so counts 1 and 3 give "1 ,3 ".
                        zhong.append(item.getThunderNum() + " ");
                    } else {
                        if (bu_zhong.length() > 0) {
                            bu_zhong.append(",");
                        }

                        bu_zhong.append(item.getThunderNum() + " ");
                    }

                }

                String zhong_num = zhong.toString();
                String bu_zhong_num = bu_zhong.toString();
                // No item matched: toast the counts allowed for this pack count and do not send.
                if (TextUtils.isEmpty(state)) {

                    String msg = "红包个数为" + packCount + "个时可选雷数：中" + bu_zhong_num + "不中" + zhong_num;
                    if (!TextUtils.isEmpty(bu_zhong_num) && !TextUtils.isEmpty(zhong_num)) {
                        msg = "红包个数为" + packCount + "个时可选雷数：中" + bu_zhong_num + "不中" + zhong_num;
                    } else if (!TextUtils.isEmpty(bu_zhong_num)) {
                        msg = "红包个数为" + packCount + "个时可选雷数：中" + bu_zhong_num;
                    } else if (!TextUtils.isEmpty(zhong_num)) {
                        msg = "红包个数为" + packCount + "个时可选雷数：不中" + zhong_num;
                    }

                    toast(msg);
                    return;
                }
            } else {
                // Single mode accepts only a count equal to the thunderNum of a rate type 0 item.
                // With thunderNums 1, 2 and 3, two chosen mines set "0". The message lists every
                // count, whatever its rate type, as "1,2,3".
                for (int i = 0; i < thunderList.size(); i++) {
                    TeamRedpackGameEntity.PackManyListBean.ThenderListBeanX item = thunderList.get(i);
                    if (item == null) {
                        return;
                    }

                    if (rayAdapter != null) {
                        if (rayAdapter.getSelectedCount() == item.getThunderNum() && item.getRateType() == 0) {
                            state = "0";
                        }
                    }
                    bu_zhong.append(thunderList.get(i).getThunderNum());
                    if (i < thunderList.size() - 1) {
                        bu_zhong.append(",");
                    }
                }

                if (TextUtils.isEmpty(state)) {
                    toast("红包个数为" + packCount + "个时可选雷数：中" + bu_zhong.toString());
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Saved before the presenter call so that onSendSuccess can forward the same state.
        rateType = state;	//是否中雷

        if (presenter != null) {
            // Sends the pack id, joined mines, trimmed amount, pack count, state and a type label.
            presenter.sendGameRedPack(redPackId, ray.toString(), et_red_money.getText().toString().trim(),
                    packCount, state, "多雷红包");
        }
    }

    //每次修改文本更新TvMoney的text
    final void updateMoneyText() {
        String et_money = et_red_money.getText().toString().trim();
        // Example: an amount of "20" shows "¥ 20", with a space after the sign.
        tv_money.setText("¥ " + et_money);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_red_pack_game_send_dore;
    }

    /**
     * Refills rayList in place, so it stays the same list object that was given to rayAdapter;
     * this method does not notify the adapter. Type 0 gives the ten entries 0 to 9 and turns multi
     * mode off. Any other type adds an eleventh entry with id 10 and turns multi mode on. rayList
     * must already exist, since clear is guarded but add is not.
     */
    final void loadRayList(int type) {
        if (rayList != null) {
            rayList.clear();
        }

        if (type == 0) { //单雷
            isMultiThunder = false;

            rayList.add(new RedPackGameRayEntity("0", 0, false, true));
            rayList.add(new RedPackGameRayEntity("1", 1, false, true));
            rayList.add(new RedPackGameRayEntity("2", 2, false, true));
            rayList.add(new RedPackGameRayEntity("3", 3, false, true));
            rayList.add(new RedPackGameRayEntity("4", 4, false, true));
            rayList.add(new RedPackGameRayEntity("5", 5, false, true));
            rayList.add(new RedPackGameRayEntity("6", 6, false, true));
            rayList.add(new RedPackGameRayEntity("7", 7, false, true));
            rayList.add(new RedPackGameRayEntity("8", 8, false, true));
            rayList.add(new RedPackGameRayEntity("9", 9, false, true));

        } else { //多雷
            isMultiThunder = true;

            rayList.add(new RedPackGameRayEntity("0", 0, false, true));
            rayList.add(new RedPackGameRayEntity("1", 1, false, true));
            rayList.add(new RedPackGameRayEntity("2", 2, false, true));
            rayList.add(new RedPackGameRayEntity("3", 3, false, true));
            rayList.add(new RedPackGameRayEntity("4", 4, false, true));
            rayList.add(new RedPackGameRayEntity("5", 5, false, true));
            rayList.add(new RedPackGameRayEntity("6", 6, false, true));
            rayList.add(new RedPackGameRayEntity("7", 7, false, true));
            rayList.add(new RedPackGameRayEntity("8", 8, false, true));
            rayList.add(new RedPackGameRayEntity("9", 9, false, true));
            rayList.add(new RedPackGameRayEntity("不", 10, false, true));
        }
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            redPackId = getArguments().getString(PACK_ID_KEY);
            gameEntity = (TeamRedpackGameEntity) getArguments().getSerializable(CONFIG_KEY);
        }

        // The lists are created before the adapters that take them, and before the first
        // loadRayList call.
        rayList = new ArrayList<>();
        selectedRays = new ArrayList<>();
        packManyList = new ArrayList<>();

        if (gameEntity != null) {
            minAmount = gameEntity.getGroupRedMin();
            maxAmount = gameEntity.getGroupRedMax();

            et_red_money.setHint(gameEntity.getGroupRedMin() + " - " + gameEntity.getGroupRedMax());
            tv_hint_money.setText("红包发布金额:" + gameEntity.getGroupRedMin() + " - " + gameEntity.getGroupRedMax() + "金币");
            String timerTxt = String.format("未领取的红包,将于%s分钟后发起退款", gameEntity.getGroupRedInvalid());
            tv_timer.setText(timerTxt);
            tv_ray_count.setText("雷号范围:0-9");
            // Replaces the empty list with the config's list, so the adapter and the click handler
            // below share the config's list.
            packManyList = gameEntity.getPackManyList();
        }

        rayAdapter = new RedPackGameRayAdapter(rayList);
        rv_ray_num.setLayoutManager(new GridLayoutManager(context, 5));
        rv_ray_num.setAdapter(rayAdapter);

        rv_dore_pack_count.setLayoutManager(new GridLayoutManager(context, 5));
        packCountAdapter = new TeamRedPackDoreGamePackCountAdapter(packManyList);
        rv_dore_pack_count.setAdapter(packCountAdapter);

        // Toggles the tapped entry: it is added to or removed from selectedRays and its flag on
        // rayList is flipped.
        rayAdapter.setOnItemClickListener(new RayItemClickListener() {
            @Override
            public void onItemClick(RedPackGameRayEntity item, int position) {
                if (item.isSelected()) {
                    selectedRays.remove(item);

                    rayList.get(position).setSelected(false);
                } else {
                    selectedRays.add(item);

                    rayList.get(position).setSelected(true);
                }

                rayAdapter.notifyDataSetChanged();
            }
        });

        packCountAdapter.setOnItemClickListener(new ManyPackCountClickListener() {
            @Override
            public void onItemClick(List<TeamRedpackGameEntity.PackManyListBean.ThenderListBeanX> item, int position) {

                // There is no early return for the already selected option, so tapping it again
                // reloads the mine grid.
                for (int i = 0; i < packManyList.size(); i++) {
                    if (i == position) {
                        packManyList.get(position).setSelected(true);

                        packCount = packManyList.get(position).getPackNum() + "";
                        //for 通过不同的packId计算不同个数的雷
                        thunderList = item;
                        // A monolayer value of 0 gives digits only; any other value adds the id 10
                        // entry and switches to multi mode.
                        loadRayList(packManyList.get(position).getMonolayer());

                        // Runs after the reload and receives the adapter together with the shared
                        // selection list.
                        RayItemClickListener.resetList(rayAdapter, selectedRays);

                    } else {
                        packManyList.get(i).setSelected(false);
                    }
                }
                packCountAdapter.notifyDataSetChanged();
            }
        });

        et_red_money.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateMoneyText();
            }
        });

        // Starts in single mode with the digits 0 to 9 until a pack-count option is tapped.
        loadRayList(0);


        tv_team_game_rule.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard before the view is torn down.
        hideSoftInput();
        super.onDestroyView();
    }

    @OnClick({R.id.btn_putin, R.id.tv_team_game_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_putin: //发红包
                // When isFastClick() returns true, the tap is dropped, so rapid taps do not start
                // a second send.
                if (AccountManager.getInstance().isFastClick()) {
                    return;
                }
                sendRedPack();
                break;

            case R.id.tv_team_game_rule:
                hideSoftInput();
                if (gameEntity != null) {
                    WebViewActvity.start(activity, "", gameEntity.getGroupGameRuleImage());
                }
                break;
        }
    }

    @Override
    public void showToast(String str) {
        super.showToast(str);
    }

    @Override
    protected RedPackSendPresenter createPresenter() {
        return new RedPackSendPresenter(this, this);
    }

    @Override
    public void onGameConfigLoaded(TeamRedpackGameEntity data) {

    }

    @Override
    public void onLoadFailed(String msg) {

    }

    /**
     * Factory that puts the config and pack id into the arguments read by initData.
     */
    public static TeamRedGameSendDoreFragment newInstance(TeamRedpackGameEntity entity, String packID) {
        TeamRedGameSendDoreFragment fragment = new TeamRedGameSendDoreFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(TeamRedGameSendDoreFragment.CONFIG_KEY, entity);
        arguments.putString(TeamRedGameSendDoreFragment.PACK_ID_KEY, packID);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onSendSuccess(TeamRedGameSendRedPackageEntity data) {
        // No try block guards the cast below, so a parent fragment of another type throws
        // ClassCastException. The parent receives the state that sendRedPack saved in rateType.
        hideSoftInput();
        if (getParentFragment() != null) {
            TeamRedPackGameMineClearanceFragment parentFragment = (TeamRedPackGameMineClearanceFragment) getParentFragment();
            parentFragment.finishWithResult(data, rateType);
        }
    }
}
