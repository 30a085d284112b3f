/*
 * Shows a catalogue of chat-bubble styles in a two-column grid, with a three-slide banner above
 * it, and saves the style the user picks to their account profile. initViews builds both fixed
 * lists and wires the adapters and click listeners. showBubbleDialog opens a MsgBubblesDialog
 * bound to one entry and registers this fragment as its BubbleChooseListener, so a confirmed
 * choice comes back through onChoose. onChoose writes the chosen key into the account's extension
 * map, and updateUserInfo2 sends it to the NIM UserService asynchronously.
 */
package com.pelrevel.nim.module.mine.ui;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.base.BasePresenter;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.MsgAirBubblesBannerInfo;
import com.pelrevel.nim.api.result.entity.MsgAirBubblesInfo;
import com.pelrevel.nim.util.AccountManager;
import com.pelrevel.nim.dialog.MsgBubblesDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.mine.adapter.MsgAirBubblesAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgAirBubblesFragment extends BaseMvpFragment2 implements MsgBubblesDialog.BubbleChooseListener {


    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.banner_msg)
    BGABanner banner_msg;
    @BindView(R.id.rv_msg_bubbles)
    RecyclerView rv_msg_bubbles;

    /**
     * Created with the fragment and filled once in initViews, which then hands it to the banner
     * through setData.
     */
    List<MsgAirBubblesBannerInfo> bannerInfos = new ArrayList<>();
    /**
     * Stays null until initViews runs, then holds the eleven grid entries in display order.
     */
    List<MsgAirBubblesInfo> bubbleInfos;
    MsgAirBubblesAdapter bubbleAdapter;

    public static MsgAirBubblesFragment newInstance() {
        return new MsgAirBubblesFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg_air_bubbles;
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter here; the profile update goes straight to the SDK from onChoose.
        return null;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("消息气泡");
        topBar.addLeftBackImageButton().setOnClickListener(new TopBarBackListener(this));

        // Two columns, which is what SpaceItemDecoration assumes when it checks the position
        // modulo 2.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        rv_msg_bubbles.setLayoutManager(layoutManager);
        rv_msg_bubbles.addItemDecoration(new SpaceItemDecoration(20));
        // The first entry has a null key and the other ten have string keys; the grid shows them
        // in the order they are added.
        bubbleInfos = new ArrayList<>();

        //设置气泡图片
        bubbleInfos.add(new MsgAirBubblesInfo(null, "默认气泡", 1, R.mipmap.bg_default, R.mipmap.msg_dialog_default));
        bubbleInfos.add(new MsgAirBubblesInfo("golden_pig", "欢乐金猪", 1, R.mipmap.bg_jinzhu, R.mipmap.msg_dialog_jinzhu));
        bubbleInfos.add(new MsgAirBubblesInfo("strawberry", "甜甜草莓", 2, R.mipmap.bg_caomei, R.mipmap.msg_dialog_caomei));
        bubbleInfos.add(new MsgAirBubblesInfo("dumbbell", "撸铁达人", 3, R.mipmap.bg_tie, R.mipmap.msg_dialog_tie));
        bubbleInfos.add(new MsgAirBubblesInfo("omg", "我的天啊", 4, R.mipmap.bg_omg, R.mipmap.msg_dialog_omg));
        bubbleInfos.add(new MsgAirBubblesInfo("bubbles", "贱是一种态度", 5, R.mipmap.bg_jian, R.mipmap.msg_dialog_jian));
        bubbleInfos.add(new MsgAirBubblesInfo("cherries", "可爱车厘子", 6, R.mipmap.bg_chelizi, R.mipmap.msg_dialog_chelizi));
        bubbleInfos.add(new MsgAirBubblesInfo("car", "复古轿车", 7, R.mipmap.bg_car, R.mipmap.msg_dialog_car));
        bubbleInfos.add(new MsgAirBubblesInfo("jingli", "红黑锦鲤", 8, R.mipmap.bg_jingli, R.mipmap.msg_dialog_jinli));
        bubbleInfos.add(new MsgAirBubblesInfo("panda", "萌萌熊猫", 9, R.mipmap.bg_xiongmao, R.mipmap.msg_dialog_panda));
        bubbleInfos.add(new MsgAirBubblesInfo("pineapple", "清新菠萝", 9, R.mipmap.bg_boluo, R.mipmap.msg_dialog_boluo));
        // The adapter gets this same list, so the grid reflects changes to bubbleInfos only after
        // the adapter is notified.
        bubbleAdapter = new MsgAirBubblesAdapter(bubbleInfos);
        bubbleAdapter.setListener(new BubbleItemClickListener(this));
        rv_msg_bubbles.setAdapter(bubbleAdapter);

        //设置Banner图片
        bannerInfos.add(new MsgAirBubblesBannerInfo("1", R.mipmap.msg_air_banner_pig, -1));
        bannerInfos.add(new MsgAirBubblesBannerInfo("2", R.mipmap.msg_air_banner_weight, -1));
        bannerInfos.add(new MsgAirBubblesBannerInfo("3", R.mipmap.msg_air_banner_omg, -1));
        BubbleBannerAdapter adapter = new BubbleBannerAdapter(this);
        banner_msg.setAdapter(adapter);
        // Passing null as the second argument shows the three slides without tip texts.
        banner_msg.setData(bannerInfos, null);
        banner_msg.setDelegate(new BubbleBannerClickListener(this));


    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onChoose(String bubble) {
        // Fetches the current account's cached NimUserInfo and adds or overwrites the
        // "msg_air_bubbles" entry in its extension map, so existing extension keys are kept; for
        // example, {"a":1} becomes {"a":1,"msg_air_bubbles":"panda"}. The whole map is sent as the
        // EXTEND field. If no user info is cached, nothing is sent. Any exception, including a
        // failed cast, is printed and ignored.
        Map<UserInfoFieldEnum, Object> map = new HashMap<>();
        try {
            NimUserInfo userInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(AccountManager.getAccount());
            if (userInfo == null) {
                return;
            }
            Map<String, Object> extMap = userInfo.getExtensionMap();
            if (extMap != null) {
                extMap.put("msg_air_bubbles", bubble);
            } else {
                extMap = new HashMap<>();
                extMap.put("msg_air_bubbles", bubble);
            }
            map.put(UserInfoFieldEnum.EXTEND, extMap);
            // The call returns at once, and the outcome arrives later in UserInfoUpdateCallback.
            updateUserInfo2(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    void showBubbleDialog(MsgAirBubblesInfo bubblesInfo) {
        // The dialog width comes from ScreenUtil, and it must be bound before it is shown so that
        // it displays the chosen entry.
        MsgBubblesDialog dialog = new MsgBubblesDialog(mActivity, ScreenUtil.getDialogWidth());
        dialog.setListener(this);
        dialog.bind(bubblesInfo);
        dialog.showDialog();
    }

    //修改用户信息
    private void updateUserInfo2(final Map<UserInfoFieldEnum, Object> fields) {
        // Sends only the given fields, and the SDK reports success or failure to
        // UserInfoUpdateCallback.
        NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback(new UserInfoUpdateCallback(this));
    }


    /**
     * Sets only the left inset of each grid cell. With spacing 20, position 0 gets 0 and position
     * 3 gets 20. The last branch applies only to a negative position: a view without an adapter
     * position reports -1, and -1 % 2 is -1 in Java, so it gets 40.
     */
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@android.support.annotation.NonNull Rect outRect, @android.support.annotation.NonNull View view, @android.support.annotation.NonNull RecyclerView parent, @android.support.annotation.NonNull RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) % 2 == 0) {
                outRect.left = 0;
            } else if (parent.getChildAdapterPosition(view) % 2 == 1) {
                outRect.left = spacing;
            } else {
                outRect.left = spacing * 2;
            }
        }
    }
}
