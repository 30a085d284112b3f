/*
 * Runs the form for sending a single-ray red packet. The room config from the arguments sets the
 * allowed amount range, the pack-count choices shown in a five-column grid, and the hint and
 * refund text. The user taps a pack count and types an amount and a ray number, while text
 * watchers update the money preview and hold the ray number at 9 or below. sendRedPacket checks
 * the inputs in a fixed order before calling the presenter. Success is passed to the parent
 * fragment's onPacketSent, and failure shows a toast.
 */
package com.pelrevel.nim.module.find.ui.redgame;

import android.annotation.SuppressLint;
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

import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.api.result.entity.GameRedPackageConfigEntity;
import com.pelrevel.nim.api.result.entity.RedGameSendRedPackageEntity;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.find.adapter.RedPackGamePackCountAdapter;
import com.pelrevel.nim.mvp.game.presenter.RedGameSendPresenter;
import com.pelrevel.nim.mvp.game.view.RedGameSendView;
import com.pelrevel.nim.util.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class RedGameSendChanLeiFragment extends BaseMvpFragment<RedGameSendPresenter> implements RedGameSendView {
    public static final String ROOM_CONFIG_KEY = "KEY_RED_GAME_ROOM_CONFIG";

    /**
     * Without it, minRed, maxRed and gameId stay 0 and the grid has no choices.
     */
    private GameRedPackageConfigEntity roomConfig;
    RedPackGamePackCountAdapter packCountAdapter;
    @BindView(R.id.rv_chanlei_pack_count)
    RecyclerView rv_chanlei_pack_count;
    @BindView(R.id.et_red_num)
    EditText et_red_num;
    @BindView(R.id.et_ray_num)
    EditText et_ray_num;
    @BindView(R.id.tv_timer)
    TextView tv_timer;
    @BindView(R.id.btn_sen_pack)
    Button btn_putin;
    @BindView(R.id.tv_type_title)
    TextView tv_type_title;
    /**
     * Filled before the adapter is built, and the adapter reads from this same list.
     */
    List<GameRedPackageConfigEntity.PackSingleListBean> packList;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.tv_money)
    TextView tv_money;
    /**
     * Null until a grid item is tapped, so sending is refused until then.
     */
    String selectedPack;
    private int minRed, maxRed, gameId;

    public static RedGameSendChanLeiFragment newInstance(GameRedPackageConfigEntity roomConfig) {
        RedGameSendChanLeiFragment redGameSendPackageFragment = new RedGameSendChanLeiFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ROOM_CONFIG_KEY, roomConfig);
        redGameSendPackageFragment.setArguments(bundle);
        return redGameSendPackageFragment;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initView() {
        packList = new ArrayList<>();
        if (getArguments() != null) {
            roomConfig = (GameRedPackageConfigEntity) getArguments().getSerializable(ROOM_CONFIG_KEY);
        }
        if (roomConfig != null) {
            minRed = roomConfig.getRedMin();
            maxRed = roomConfig.getRedMax();
            gameId = roomConfig.getGameId();
            // The config's choices are copied into packList, the list the adapter displays.
            packList.addAll(roomConfig.getPackSingleList());
            et_red_num.setHint(roomConfig.getRedMin() + " - " + roomConfig.getRedMax());
            tv_type_title.setText("红包发布金额：" + roomConfig.getRedMin() + "-" + roomConfig.getRedMax() + "金币");
            String timerText = String.format("未领取的红包,将于%s分钟后发起退款", roomConfig.getRedInvalid());
            tv_timer.setText(timerText);
        }
        rv_chanlei_pack_count.setLayoutManager(new GridLayoutManager(mContext, 5));
        packCountAdapter = new RedPackGamePackCountAdapter(packList);
        rv_chanlei_pack_count.setAdapter(packCountAdapter);
        packCountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The highlighted item and selectedPack both come from the same position, so the
                // grid and the value sent match.
                packCountAdapter.selectItem(position);
                selectedPack = packList.get(position).getPackSingle();
            }
        });
        // Focuses the amount field and opens the keyboard when the form appears; onDestroyView
        // closes it again.
        et_red_num.setFocusable(true);
        showSoftInput(et_red_num);

        EditText redView = et_red_num;
        redView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the preview follows the field, including when it is
                // cleared.
                updateMoneyText();
            }
        });
        EditText ciiView = et_ray_num;
        ciiView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that StringUtils.isDouble accepts is compared as a double, and other
                // non-empty text is parsed as an int. Anything above 9 clears the field and shows
                // a toast: "12" is cleared, "7" is kept.
                String ciiText = ciiView.getText().toString();
                if (StringUtils.isDouble(ciiText)) {
                    if (Double.parseDouble(ciiText) > 9) {
                        s.clear();
                        showToast("雷点在1-9之间");
                    }
                } else if (!ciiText.isEmpty() && Integer.parseInt(ciiText) > 9) {
                    s.clear();
                    showToast("雷点在1-9之间");
                }
            }
        });
    }

    /**
     * Shows the trimmed amount behind a yen sign, for example "50 " becomes "¥ 50".
     */
    final void updateMoneyText() {
        String money = et_red_num.getText().toString().trim();
        // 金额文本
        tv_money.setText("¥ " + money);
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard while the view still exists, before the superclass tears it down.
        hideSoftInput();
        super.onDestroyView();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_red_pack_game_send_chanei;
    }

    @OnClick({R.id.btn_sen_pack})
    public void onViewClicked(View view) {
        // ClickUtil's fast-click check is a second guard on top of the binding's debounced
        // listener.
        if (view.getId() == R.id.btn_sen_pack && !ClickUtil.getInstance().isFastClick()) {
            sendRedPacket();
        }
    }

    /**
     * Checks run in a fixed order: pack count, then amount, then ray number, then the amount
     * range. The first failure shows a toast and stops. With minRed 10 and maxRed 100, "5" or
     * "150.5" is refused, while "50" goes on to the presenter.
     */
    private void sendRedPacket() {
        String money = et_red_num.getText().toString();
        String rayCount = et_ray_num.getText().toString();
        if (TextUtils.isEmpty(selectedPack)) {
            showToast("请选择红包个数");
            return;
        } else if (TextUtils.isEmpty(money)) {
            showToast("请输入总金额");
            return;
        } else if (TextUtils.isEmpty(rayCount)) {
            showToast("请输入雷号");
            return;
        } else if (StringUtils.isInteger(money)) {
            if (Integer.parseInt(money) < minRed || Integer.parseInt(money) > maxRed) {
                showToast("红包总金额请在设定的红包范围内");
                return;
            }
        } else if (StringUtils.isDouble(money)) {
            if (Double.parseDouble(money) < minRed || Double.parseDouble(money) > maxRed) {
                showToast("红包总金额请在设定的红包范围内");
                return;
            }
        }
        if (mPresenter != null) {
            // The values sent are the trimmed field texts, the fixed packet label and "0" as the
            // last argument.
            mPresenter.sendRedPackage(gameId, et_red_num.getText().toString().trim(), "单雷红包", selectedPack, et_ray_num.getText().toString().trim(), "0");
        }
    }

    @Override
    public void onSendRedPackageSuccess(RedGameSendRedPackageEntity redGameSendRedPackageEntity) {
        hideSoftInput();
        // The parent must be a RedGameSendPackageFragment, because the cast assumes it. With no
        // parent, nothing is forwarded.
        if (getParentFragment() != null) {
            ((RedGameSendPackageFragment) getParentFragment()).onPacketSent(redGameSendRedPackageEntity);
        }
    }

    @Override
    public void onSendRedPackageFailed(String redule, String left) {
        // Only the second argument is shown to the user.
        showToast(left);
    }

    @Override
    protected RedGameSendPresenter createPresenter() {
        return new RedGameSendPresenter(this, this);
    }

    @Override
    protected void onFragmentReady() {

    }
}
