/*
 * Lets the user set up a multi-thunder red packet in a game room. The room config passed in the
 * arguments supplies the amount range, the refund timer text and the pack-count options, which
 * fill two five-column grids and the hint texts. Taps on the grids go to listener objects given
 * this fragment. The selection fields selectedRays, thunderList and packCount are the state
 * sendRedPacket reads when the send button is tapped. It checks them and the amount against the
 * config, calls the presenter only when a pack-count option matches the selection, and hands a
 * successful result to the parent RedGameSendPackageFragment.
 */
package com.pelrevel.nim.module.find.ui.redgame;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrevel.nim.api.result.entity.GameRedPackageConfigEntity;
import com.pelrevel.nim.api.result.entity.RedGameSendRedPackageEntity;
import com.pelrevel.nim.api.result.entity.RedPackGameRayEntity;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.find.adapter.RedPackDoreGamePackCountAdapter;
import com.pelrevel.nim.module.find.adapter.RedPackGameRayAdapter;
import com.pelrevel.nim.mvp.game.presenter.RedGameSendPresenter;
import com.pelrevel.nim.mvp.game.view.RedGameSendView;
import com.pelrevel.nim.util.AccountManager;
import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RedGameSendDoreFragment extends BaseMvpFragment<RedGameSendPresenter> implements RedGameSendView {
    /**
     * Argument key for the serialized room config: newInstance writes it and initView reads it
     * back. It holds the same text as RedGameSendPackageFragment.ROOM_CONFIG_KEY.
     */
    public static final String ROOM_CONFIG_ARG_KEY = "KEY_RED_GAME_ROOM_CONFIG";

    @BindView(R.id.btn_putin)
    Button btn_putin;
    @BindView(R.id.rv_dore_pack_count)
    RecyclerView rv_dore_pack_count;
    @BindView(R.id.rv_ray_num)
    RecyclerView rv_ray_num;
    @BindView(R.id.et_red_money)
    EditText et_red_money;
    @BindView(R.id.tv_hint_money)
    TextView tv_hint_money;
    @BindView(R.id.tv_type_title)
    TextView tv_type_title;
    @BindView(R.id.tv_ray_count)
    TextView tv_ray_count;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_timer)
    TextView tv_timer;


    /**
     * Null when there are no arguments or the key is absent; then the amount bounds and gameId
     * keep their defaults and the pack-count grid starts with an empty list.
     */
    private GameRedPackageConfigEntity roomConfig;
    /**
     * Backing list of the thunder-number grid. It is created in initView before the adapter and
     * refilled in place by loadRayList, so it must exist before that call.
     */
    List<RedPackGameRayEntity> rayList;
    RedPackGameRayAdapter rayAdapter;
    RedPackDoreGamePackCountAdapter packCountAdapter;

    /**
     * Thunder numbers picked by the user. sendRedPacket joins their names into the comma list sent
     * to the presenter, and in multi mode drops the entry with id 10 first.
     */
    List<RedPackGameRayEntity> selectedRays;
    List<GameRedPackageConfigEntity.PackManyListBean> packManyList;
    /**
     * Pack count and its thunder options for the chosen pack-count item. sendRedPacket treats a
     * null or empty thunderList as no count chosen, and puts packCount into hints and into the
     * request.
     */
    String packCount;
    List<GameRedPackageConfigEntity.PackManyListBean.ThenderListBeanX> thunderList;

    /**
     * Amount bounds copied from the room config; with no config both stay 0.
     */
    private int redMax, redMin;
    /**
     * Set by loadRayList; it picks which rule branch sendRedPacket uses. initView calls
     * loadRayList(0), so it is false after setup.
     */
    private boolean multiMode = false;
    /**
     * Sent with the packet. sendRedPacket skips the request only when it is -1; without a config
     * it stays 0.
     */
    private int gameId;

    /**
     * The config travels in the arguments Bundle, which the framework keeps when it recreates the
     * fragment; initView reads it back under the same key.
     */
    public static RedGameSendDoreFragment newInstance(GameRedPackageConfigEntity entity) {
        RedGameSendDoreFragment fragment = new RedGameSendDoreFragment();
        Bundle arg = new Bundle();
        arg.putSerializable(ROOM_CONFIG_ARG_KEY, entity);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    protected RedGameSendPresenter createPresenter() {
        return new RedGameSendPresenter(this, this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_red_pack_game_send_dore;
    }


    @Override
    protected void onFragmentReady() {

    }

    /**
     * 加载雷号
     */
    final void loadRayList(int mode) {
        // Rebuilds the grid's options in place. Mode 0 gives ids 0 to 9; any other mode gives the
        // same ten plus an eleventh entry with id 10 and sets multiMode. Clearing first keeps a
        // mode switch from duplicating numbers.
        if (rayList != null) {
            rayList.clear();
        }
        if (mode == 0) {
            multiMode = false;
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
        } else {
            multiMode = true;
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


    /**
     * Lists are created before the adapters, so each adapter gets a non-null list. loadRayList(0)
     * runs last, after rayAdapter already holds rayList.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {

        if (getArguments() != null) {
            roomConfig = (GameRedPackageConfigEntity) getArguments().getSerializable(ROOM_CONFIG_ARG_KEY);
        }

        rayList = new ArrayList<>();
        selectedRays = new ArrayList<>();
        packManyList = new ArrayList<>();
        if (roomConfig != null) {
            redMax = roomConfig.getRedMax();
            redMin = roomConfig.getRedMin();
            gameId = roomConfig.getGameId();
            // Min and max are joined with a dash: 10 and 500 give "10 - 500". The refund text puts
            // getRedInvalid into the %s.
            et_red_money.setHint(roomConfig.getRedMin() + " - " + roomConfig.getRedMax());
            tv_hint_money.setText("红包发布金额:" + roomConfig.getRedMin() + " - " + roomConfig.getRedMax() + "金币");
            String timerText = String.format("未领取的红包,将于%s分钟后发起退款", roomConfig.getRedInvalid());
            tv_timer.setText(timerText);

            tv_ray_count.setText("雷号范围:0-9");

            // Replaces the empty list created above with the config's list, which then backs the
            // pack-count grid.
            packManyList = roomConfig.getPackManyList();

        }

        rayAdapter = new RedPackGameRayAdapter(rayList);
        // With five columns, ten numbers fill two rows and eleven in multi mode spill into a
        // third.
        rv_ray_num.setLayoutManager(new GridLayoutManager(mContext, 5));
        rv_ray_num.setAdapter(rayAdapter);

        rv_dore_pack_count.setLayoutManager(new GridLayoutManager(mContext, 5));
        packCountAdapter = new RedPackDoreGamePackCountAdapter(packManyList);
        rv_dore_pack_count.setAdapter(packCountAdapter);

        rayAdapter.setOnItemClickListener(new RayClickListener(this));
        packCountAdapter.setOnItemClickListener(new PackCountClickListener(this));

        et_red_money.setFocusable(true);
        // The amount field gets focus and the keyboard as soon as the screen opens.
        showSoftInput(et_red_money);
        /** 金额文本框文字变化事件 */
        et_red_money.addTextChangedListener(new MoneyTextWatcher(this, et_red_money));
        loadRayList(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The keyboard is hidden here and again in onDestroyView.
        hideSoftInput();
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard before the base class tears the view down.
        hideSoftInput();
        super.onDestroyView();
    }

    @OnClick({R.id.btn_putin})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_putin) {
            // For a blocked account the tap does nothing and shows no message.
            if (!AccountManager.getInstance().isBlocked()) {
                sendRedPacket();
            }
        }

    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast: pack count, amount
     * entered, rays selected, amount range, then the pack-count rule. The request goes out only
     * when a thunder option matches the number of selected rays, with ratioFlag telling which kind
     * matched.
     */
    private void sendRedPacket() {

        String moneyStr = et_red_money.getText().toString();
        StringBuffer rayNumBuffer = new StringBuffer();
        if (selectedRays != null && selectedRays.size() > 0) {
            // 多雷模式下从已选雷号中去掉“不”(10)
            if (multiMode && rayAdapter.containsRayId(10)) {
                // Iterator removal avoids a ConcurrentModificationException while deleting from
                // the list being walked.
                Iterator<RedPackGameRayEntity> rayEntityIterator = selectedRays.iterator();
                while (rayEntityIterator.hasNext()) {
                    RedPackGameRayEntity entity = rayEntityIterator.next();
                    if (entity.getRayId() == 10) {
                        rayEntityIterator.remove();
                    }
                }
            }


        }

        // Joins names with commas and no trailing comma: rays 3 and 7 give "3,7".
        for (int i = 0; i < selectedRays.size(); i++) {
            rayNumBuffer.append(selectedRays.get(i).getRayName());
            if (i < selectedRays.size() - 1) {
                rayNumBuffer.append(",");
            }
        }
        List<GameRedPackageConfigEntity.PackManyListBean.ThenderListBeanX> thenderListXList = thunderList;
        if (thenderListXList == null || thenderListXList.size() == 0) {
            showToast("请选择红包个数");
            return;
        }
        if (TextUtils.isEmpty(moneyStr)) {
            showToast("请输入总金额");
            return;
        }
        if (rayAdapter == null) {
            return;
        }
        // The selection count comes from rayAdapter, not from selectedRays.
        if (rayAdapter.getSelectedCount() == 0) {
            showToast("请选择雷号");
            return;
        }


        // With redMin 10 and redMax 100, "150" is rejected here. Text that passes neither
        // StringUtils check skips the range test entirely.
        if (StringUtils.isInteger(moneyStr)) {
            if (Integer.parseInt(moneyStr) < redMin || Integer.parseInt(moneyStr) > redMax) {
                showToast("红包总金额请在设定的红包范围内");
                return;
            }
        }
        if (StringUtils.isDecimal(moneyStr)) {

            if (Double.parseDouble(moneyStr) < redMin || Double.parseDouble(moneyStr) > redMax) {
                showToast("红包总金额请在设定的红包范围内");
                return;
            }
        }

        // ratioFlag stays empty unless some thunder option matches the selection. withBuilder
        // collects the thunder counts of rateType 1 options and undoBuilder the rest, for the
        // hint.
        String ratioFlag = "";
        StringBuilder withBuilder = new StringBuilder();
        StringBuilder undoBuilder = new StringBuilder();
        try {
            if (multiMode) {

                // When the id-10 entry is selected it is not counted as a thunder. For example,
                // five numbers plus it give a count of 6, and 6 - 1 = 5 matches an option with
                // thunderNum 5 only if its rateType is 1. Without it, the count must equal the
                // thunderNum of a rateType 0 option.
                for (int position = 0; position < thenderListXList.size(); position++) {
                    GameRedPackageConfigEntity.PackManyListBean.ThenderListBeanX listBeanX = thenderListXList.get(position);
                    // A null option ends the send silently, with no toast; the single-mode loop
                    // does the same.
                    if (listBeanX == null) {
                        return;
                    }
                    if (rayAdapter != null) {
                        if (rayAdapter.containsRayId(10)) {
                            //包含不
                            if (rayAdapter.getSelectedCount() - 1 == listBeanX.getThunderNum()) {
                                if (listBeanX.getRateType() == 1) {
                                    ratioFlag = "1";
                                }
                            }
                        } else {
                            if (rayAdapter.getSelectedCount() == listBeanX.getThunderNum()) {
                                if (listBeanX.getRateType() == 0) {
                                    ratioFlag = "0";
                                }
                            }
                        }


                    }
                    if (listBeanX.getRateType() == 1) {

                        if (withBuilder.length() > 0) {
                            withBuilder.append(",");
                        }
                        // Each entry is the number plus a space, comma-separated: options 3 and 5
                        // give "3 ,5 ".
                        withBuilder.append(listBeanX.getThunderNum() + " ");

                    } else {
                        if (undoBuilder.length() > 0) {
                            undoBuilder.append(",");
                        }
                        undoBuilder.append(listBeanX.getThunderNum() + " ");

                    }
                }
                String withNums = withBuilder.toString();
                String undoNums = undoBuilder.toString();
                if (TextUtils.isEmpty(ratioFlag)) {
                    //说明不符号规则
                    String hintStr = "红包个数为" + packCount + "个时可选雷数：中" + undoNums + "不中" + withNums;
                    // If only one list has entries, the hint names only that kind; if both are
                    // empty, the first text stays.
                    if (!TextUtils.isEmpty(undoNums) && !TextUtils.isEmpty(withNums)) {
                        //都包含
                        hintStr = "红包个数为" + packCount + "个时可选雷数：中" + undoNums + "不中" + withNums;
                    } else if (!TextUtils.isEmpty(undoNums)) {
                        hintStr = "红包个数为" + packCount + "个时可选雷数：中" + undoNums;
                    } else if (!TextUtils.isEmpty(withNums)) {
                        hintStr = "红包个数为" + packCount + "个时可选雷数：不中" + withNums;
                    }

                    showToast(hintStr);
                    return;
                }
            } else {
                // Single mode only matches rateType 0 options whose thunderNum equals the selected
                // count. undoBuilder lists every option's number regardless of rateType, for
                // example "1,2,3".
                for (int position = 0; position < thenderListXList.size(); position++) {
                    GameRedPackageConfigEntity.PackManyListBean.ThenderListBeanX listBeanX = thenderListXList.get(position);
                    if (listBeanX == null) {
                        return;
                    }
                    if (rayAdapter != null) {
                        if (rayAdapter.getSelectedCount() == listBeanX.getThunderNum()) {
                            if (listBeanX.getRateType() == 0) {
                                ratioFlag = "0";
                            }
                        }

                    }
                    undoBuilder.append(thenderListXList.get(position).getThunderNum());
                    if (position < thenderListXList.size() - 1) {
                        undoBuilder.append(",");
                    }
                }

                String undoNums = undoBuilder.toString();
                if (TextUtils.isEmpty(ratioFlag)) {
                    //说明不符号规则
                    String hintStr = "红包个数为" + packCount + "个时可选雷数：中" + undoNums;
                    showToast(hintStr);
                    return;
                }
            }
        } catch (Exception e) {
            // Any exception while matching ends the send after printing the stack trace, with no
            // message shown.
            e.printStackTrace();
            return;
        }

        if (gameId != -1) {
            if (mPresenter != null) {
                // Sends the unparsed amount text, a fixed type label, the chosen pack count, the
                // joined numbers and ratioFlag "0" or "1". The reply arrives in onRedPacketSent or
                // onSendError.
                mPresenter.sendRedPackage(gameId, moneyStr, "多雷红包", packCount, rayNumBuffer.toString(), ratioFlag);
            }
        }
    }

    /**
     * 随着金额的变化改变显示文字
     */
    final void updateMoneyText() {
        // Mirrors the trimmed amount behind a "¥ " prefix; an empty field shows only the prefix.
        String moneyText = et_red_money.getText().toString().trim();
        tv_money.setText("¥ " + moneyText);
    }

    @Override
    public void onRedPacketSent(RedGameSendRedPackageEntity entity) {
        // The parent stores the entity as its fragment result and pops. The cast requires the
        // parent to be RedGameSendPackageFragment.
        hideSoftInput();
        if (getParentFragment() != null) {
            ((RedGameSendPackageFragment) getParentFragment()).onPacketSent(entity);
        }

    }

    @Override
    public void onSendError(String code, String msg) {
        // Shows the server's message; the code is not used.
        showToast(msg);
    }
}
