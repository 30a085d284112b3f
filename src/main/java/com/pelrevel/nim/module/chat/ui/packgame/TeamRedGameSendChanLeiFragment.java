/*
 * Builds and sends a single-mine red packet from three inputs: a total amount, a mine number typed
 * as text, and a pack count picked from a grid. newInstance stores the game config and pack id in
 * the fragment arguments, and initData reads them back, fills the range hints and grid, and wires
 * the listeners. The send button runs sendRedPack, which validates the input and hands it to
 * RedPackSendPresenter. The presenter answers through the RedPackGameView callbacks, and
 * onSendSuccess passes the result to the parent fragment with a fixed rate type of "0".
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

import com.pelrevel.nim.api.result.entity.TeamRedGameSendRedPackageEntity;
import com.pelrevel.nim.api.result.entity.TeamRedpackGameEntity;
import com.pelrevel.nim.mvp.chat.presenter.impl.RedPackSendPresenter;
import com.pelrevel.nim.mvp.chat.view.RedPackGameView;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.adapter.packgame.TeamRedPackGamePackCountAdapter;
import com.pelrevel.nim.module.main.ui.WebViewActvity;
import com.pelrevel.nim.util.AccountManager;

import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TeamRedGameSendChanLeiFragment extends BaseMvpFragment<RedPackSendPresenter> implements RedPackGameView {
    /**
     * Bundle keys: newInstance writes CONFIG_KEY and PACK_ID_KEY and initData reads them back, so
     * both sides must use these same constants.
     */
    public static final String CONFIG_KEY = "TEAM_RED_PACK_GAME_CONFIG";
    public static final String PACK_ID_KEY = "TEAM_RED_PACK_ID";
    public static final String ENTITY_KEY = "KEY_TEAM_RED_PACK_GAME_SEND_ENTITY";
    public static final String GAME_TYPE_KEY = "KEY_TEAM_RED_PACK_GAME_TYPE";
    @BindView(R.id.et_red_num)
    EditText et_red_num;
    @BindView(R.id.et_ray_num)
    EditText et_ray_num;
    @BindView(R.id.rv_chanlei_pack_count)
    RecyclerView rv_chanlei_pack_count;
    @BindView(R.id.tv_timer)
    TextView tv_timer;
    @BindView(R.id.btn_sen_pack)
    Button btn_putin;
    @BindView(R.id.tv_type_title)
    TextView tv_type_title;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.tv_team_game_rule)
    TextView tv_team_game_rule;
    @BindView(R.id.tv_money)
    TextView tv_money;

    /**
     * Built in initData on packSingleList, so selection flags changed on that list show after
     * notifyDataSetChanged.
     */
    TeamRedPackGamePackCountAdapter packCountAdapter;


    /**
     * Pack-count options copied from the config; it stays empty when no config was passed.
     */
    List<TeamRedpackGameEntity.PackSingleListBean> packSingleList;
    /**
     * Pack count of the selected cell as text, e.g. getPackNum() 5 gives "5". It stays null until
     * a cell is tapped, and sendRedPack rejects that case with a toast.
     */
    String packCount;


    TeamRedpackGameEntity gameEntity;
    /**
     * Allowed amount range from the config; both bounds stay 0 when no config was passed.
     */
    private int minAmount;
    private int maxAmount;

    /**
     * Pack id from the arguments, sent as the first presenter argument; it becomes null if
     * newInstance was given a null id.
     */
    private String redPackId = "";

    /**
     * Checks in a fixed order and stops at the first failure with a toast: pack count, amount,
     * mine number, then amount format and range. It sends only when every check passes and a
     * presenter exists.
     */
    private void sendRedPack() {
        String moneyStr = et_red_num.getText().toString().trim();
        String rayStr = et_ray_num.getText().toString();
        if (TextUtils.isEmpty(packCount)) {
            toast("请选择红包个数");
            return;
        }
        if (TextUtils.isEmpty(moneyStr)) {
            toast("请输入总金额");
            return;
        }
        if (TextUtils.isEmpty(rayStr)) {
            toast("请输入雷号");
            return;
        }

        // An amount that is neither an integer nor a decimal is refused first. Then the range is
        // checked twice. Strings that StringUtils sees as integers are compared as
        // ints, and decimal strings as doubles. With min 10 and max 500, "5" is rejected and
        // "12.5" passes. Without a config both bounds stay 0, so any positive amount is rejected.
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

        if (presenter != null) {
            // Sends the pack id, mine number, amount, pack count, a rate type of "0" and a type
            // label; both text fields are read again and trimmed here.
            presenter.sendGameRedPack(redPackId, et_ray_num.getText().toString().trim(), et_red_num.getText().toString().trim(),
                    packCount, "0", "单雷红包");
        }
    }

    //每次修改文本更新TvMoney的text
    final void updateMoneyText() {
        String et_money = et_red_num.getText().toString().trim();
        // Example: typing " 12.5" shows "¥12.5", and an empty field shows "¥" alone.
        tv_money.setText("¥" + et_money);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_red_pack_game_send_chanei;
    }

    @Override
    protected void initData() {
        // Created before the arguments are read, so the adapter below always gets a non-null list,
        // even without a config.
        packSingleList = new ArrayList<>();
        if (getArguments() != null) {
            redPackId = getArguments().getString(PACK_ID_KEY);
            gameEntity = (TeamRedpackGameEntity) getArguments().getSerializable(CONFIG_KEY);
        }
        // Without a config the hint, title and timer views keep their layout text and the grid
        // stays empty.
        if (gameEntity != null) {
            maxAmount = gameEntity.getGroupRedMax();
            minAmount = gameEntity.getGroupRedMin();
            packSingleList.addAll(gameEntity.getPackSingleList());
            et_red_num.setHint(gameEntity.getGroupRedMin() + " - " + gameEntity.getGroupRedMax());
            tv_type_title.setText("红包发布金额：" + gameEntity.getGroupRedMin() + "-" + gameEntity.getGroupRedMax() + "金币");
            // The config's getGroupRedInvalid value fills the %s placeholder in the refund notice.
            String timerTxt = String.format("未领取的红包,将于%s分钟后发起退款", gameEntity.getGroupRedInvalid());
            tv_timer.setText(timerTxt);

        }

        // Five columns, so ten pack-count options fill two rows.
        rv_chanlei_pack_count.setLayoutManager(new GridLayoutManager(context, 5));
        packCountAdapter = new TeamRedPackGamePackCountAdapter(packSingleList);
        rv_chanlei_pack_count.setAdapter(packCountAdapter);
        packCountAdapter.setOnItemClickListener(new SinglePackCountClickListener() {
            @Override
            public void onItemClick(TeamRedpackGameEntity.PackSingleListBean item, int position) {
                // Tapping the cell that is already selected changes nothing, so packCount keeps
                // its value.
                if (item.isSelected()) {
                    return;
                }

                // Single selection: only the tapped cell is marked and its pack count stored, and
                // every other cell is cleared. For example, tapping index 2 of four cells clears
                // cells 0, 1 and 3.
                for (int i = 0; i < packSingleList.size(); i++) {
                    if (i == position) {
                        packSingleList.get(position).setSelected(true);
                        packCount = packSingleList.get(position).getPackNum() + "";
                    } else {
                        packSingleList.get(i).setSelected(false);
                    }
                }
                packCountAdapter.notifyDataSetChanged();

            }
        });

        // Keeps tv_money in step with the amount after every edit.
        et_red_num.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateMoneyText();
            }
        });

        et_ray_num.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        tv_team_game_rule.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initListener() {

    }

    /**
     * One handler serves both bound views, told apart by id.
     */
    @OnClick({R.id.btn_sen_pack, R.id.tv_team_game_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sen_pack: //发红包
                // When AccountManager's isFastClick() returns true, the tap is dropped, so rapid
                // taps do not start a second send.
                if (AccountManager.getInstance().isFastClick()) {
                    return;
                }
                sendRedPack();
                break;

            case R.id.tv_team_game_rule:
                hideSoftInput();
                if (gameEntity != null) {
                    // Opens WebViewActvity with an empty first argument and the config's rule
                    // image value; without a config the tap only hides the keyboard.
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
     * Factory that puts the config and pack id into the arguments that initData reads. Use it
     * instead of the bare constructor so those values are present.
     */
    public static TeamRedGameSendChanLeiFragment newInstance(TeamRedpackGameEntity entity, String packID) {
        TeamRedGameSendChanLeiFragment fragment = new TeamRedGameSendChanLeiFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(TeamRedGameSendChanLeiFragment.CONFIG_KEY, entity);
        arguments.putString(TeamRedGameSendChanLeiFragment.PACK_ID_KEY, packID);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onSendSuccess(TeamRedGameSendRedPackageEntity data) {
        // The cast assumes the parent is TeamRedPackGameMineClearanceFragment. The catch turns a
        // parent of another type, or a failure in finishWithResult, into a printed stack trace.
        // With no parent fragment, only the keyboard is hidden.
        try {
            hideSoftInput();
            if (getParentFragment() != null) {
                TeamRedPackGameMineClearanceFragment parentFragment = (TeamRedPackGameMineClearanceFragment) getParentFragment();
                parentFragment.finishWithResult(data, "0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
