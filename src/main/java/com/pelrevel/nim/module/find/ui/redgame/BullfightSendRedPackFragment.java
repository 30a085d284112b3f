/*
 * Lets the user send a red packet into a bullfight game room, using a room configuration passed in
 * the fragment arguments. newInstance stores the config under ROOM_CONFIG_KEY. initData then reads
 * it to fill the packet count, the refund notice and the amount hint, and to cache gameId, redMin
 * and redMax. Tapping the send button runs sendRedPack, which checks the typed amount against that
 * range before handing it to the presenter. onSendSuccess returns the created packet to the caller
 * and closes the screen, while a failure only shows a toast.
 */
package com.pelrevel.nim.module.find.ui.redgame;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrevel.nim.api.result.entity.GameRedPackageConfigEntity;
import com.pelrevel.nim.api.result.entity.RedGameSendRedPackageEntity;
import com.pelrevel.nim.mvp.game.presenter.RedGameSendPresenter;
import com.pelrevel.nim.mvp.game.view.RedGameSendView;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.util.AccountManager;

import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.utils.StringUtils;

/**
 * Description:红包游戏发红包
 */
public class BullfightSendRedPackFragment extends BaseMvpFragment2<RedGameSendPresenter> implements RedGameSendView {

    public final static String TEAM_ID_KEY = "KEY_TEAM_ID";
    public final static String TYPE_KEY = "KEY_TYPE";
    /**
     * Key under which onSendSuccess returns the created packet entity together with RESULT_OK.
     */
    public final static String ENTITY_KEY = "KEY_RED_GAME_ENTITY";
    /**
     * Key shared by newInstance and initData for the serialized room configuration.
     */
    public final static String ROOM_CONFIG_KEY = "KEY_RED_GAME_ROOM_CONFIG";

    @BindView(R.id.tv_send_money)
    TextView tv_send_money;

    @BindView(R.id.et_red_num)
    EditText et_red_num;

    @BindView(R.id.btn_putin)
    Button button;

    @BindView(R.id.tv_timer)
    TextView tv_timer;

    @BindView(R.id.et_red_count)
    EditText et_red_count;

    /**
     * Room config read in initData; it stays null when the fragment has no arguments, and
     * sendRedPack then never reaches the presenter.
     */
    GameRedPackageConfigEntity roomConfig;
    private int redMax;
    private int redMin;
    private int gameId;

    @OnClick({R.id.btn_putin, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_putin:
                // Taps that isFastClick reports as too quick are dropped instead of calling
                // sendRedPack again.
                if (!AccountManager.getInstance().isFastClick()) {
                    sendRedPack();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 发送红包逻辑
     */
    private void sendRedPack() {
        String redPackageAmount = et_red_num.getText().toString();
        if (TextUtils.isEmpty(redPackageAmount)) {
            showToast("请输入总金额");
            return;

        }

        if (StringUtils.isInteger(redPackageAmount)) {
            // Both ends of the range are inclusive: with redMin 1 and redMax 200, "200" passes and
            // "201" is rejected, provided isInteger accepts the text.
            if (Integer.parseInt(redPackageAmount) < redMin || Integer.parseInt(redPackageAmount) > redMax) {
                showToast("红包总金额请在设定的红包范围内");
                return;
            }
        }

        // The amount is compared as a double as well, so a decimal such as "0.5" is still
        // range-checked whenever isDouble accepts it.
        if (StringUtils.isDouble(redPackageAmount)) {
            if (Double.parseDouble(redPackageAmount) < redMin || Double.parseDouble(redPackageAmount) > redMax) {
                showToast("红包总金额请在设定的红包范围内");
                return;
            }
        }

        hideKeyboard();
        // The amount is sent as the typed text, and the packet count comes from the room config
        // rather than from et_red_count.
        if (roomConfig != null && gameId != -1 && presenter != null) {
            presenter.send(gameId, redPackageAmount, "牛牛红包", roomConfig.getSendPackNum(), null, null);
        }
    }

    /**
     * 是否激活发包按钮
     */
    final void updateSendButton() {
        // Only the exact text "0.00" disables the button; any other text, including an empty
        // field, enables it.
        if (!et_red_num.getText().toString().equals("0.00")) {
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
        }
    }

    public static BullfightSendRedPackFragment newInstance(GameRedPackageConfigEntity entity) {
        BullfightSendRedPackFragment fragment = new BullfightSendRedPackFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ROOM_CONFIG_KEY, entity);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nn_red_game_send;
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            roomConfig = (GameRedPackageConfigEntity) getArguments().getSerializable(ROOM_CONFIG_KEY);
        }
        // Without a config, redMin, redMax and gameId all stay 0, so only an amount of zero falls
        // inside the range.
        if (roomConfig != null) {
            et_red_count.setText(roomConfig.getSendPackNum() + "");
            gameId = roomConfig.getGameId();
            String invalid = String.format("未领取的红包,将于%s分钟后发起退款", roomConfig.getRedInvalid());
            tv_timer.setText(invalid);
            et_red_num.setHint(roomConfig.getRedMin() + " - " + roomConfig.getRedMax());
            redMax = roomConfig.getRedMax();
            redMin = roomConfig.getRedMin();
        }
    }

    @Override
    protected RedGameSendPresenter createPresenter() {
        return new RedGameSendPresenter(this, this);
    }

    @Override
    protected void initListeners() {

        et_red_num.setFocusable(true);
        showKeyboard(et_red_num);
        et_red_num.addTextChangedListener(new RedNumTextWatcher(this, et_red_num));
    }

    @Override
    public void onDestroyView() {
        // The keyboard opened in initListeners is hidden before the view is torn down.
        hideKeyboard();
        super.onDestroyView();
    }

    @Override
    public void onSendSuccess(RedGameSendRedPackageEntity data) {
        hideKeyboard();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ENTITY_KEY, data);
        setResult(Activity.RESULT_OK, bundle);
        finish();

    }

    @Override
    public void showError(String msg,String code) {
        showToast(msg);
    }
}
