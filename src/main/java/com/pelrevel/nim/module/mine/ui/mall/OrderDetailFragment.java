/*
 * Shows one shop order: its goods name, price and first picture, the receiver's name, phone and
 * address, a memo and a status label. newInstance packs a user id and an order id into the
 * arguments. initView reads them back and asks the presenter for the order, and the result arrives
 * through showOrders. Goods fields are parsed from a JSON snapshot string on each entity, while
 * receiver fields come straight from the entity's getters. Loading, error and listener hooks do
 * nothing.
 */
package com.pelrevel.nim.module.mine.ui.mall;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.library.widget.roundwidget.RoundImageView;
import com.pelrevel.nim.api.result.entity.MineOrderEntity;
import com.pelrevel.nim.mvp.mine.presenter.mall.OrderDetailPresenter;
import com.pelrevel.nim.mvp.mine.view.OrderDetailView;
import com.pelrevel.nim.jdwl2.R;

import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.utils.StringUtils;

import java.util.List;

public class OrderDetailFragment extends BaseMvpFragment2<OrderDetailPresenter> implements OrderDetailView {


    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.pic_shop)
    RoundImageView pic_shop;
    @BindView(R.id.tv_title_detail)
    TextView tv_title_detail;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_receive_name)
    TextView tv_receive_name;
    @BindView(R.id.tv_receive_phone)
    TextView tv_receive_phone;
    @BindView(R.id.tv_receive_address)
    TextView tv_receive_address;
    @BindView(R.id.tv_memo)
    TextView tv_memo;
    @BindView(R.id.tv_order_status)
    TextView tv_order_status;
    /**
     * These default to empty strings for when no arguments were set. Bundle.getString still
     * returns null if a key is absent from existing arguments.
     */
    String userId="";
    String orderId="";
    private static final String ARG_USER_ID = "USER_ID";
    private static final String ARG_ORDER_ID="ORDER_ID";

    /**
     * Maps a status code to the label shown in tv_order_status. Any unknown code gives an empty
     * string, which blanks the label. A null status throws NullPointerException, as a switch on a
     * null String does.
     */
    private String getStatusText(String status) {
        String statusText = "";
        switch (status) {
            case "NEW":
                statusText = "新建";
                break;
            case "ACCEPT":
                statusText = "商家已接受";
                break;
            case "DELIVERY":
                statusText = "派件中";
                break;
            case "DONE":
                statusText = "已完成";
                break;
            case "CANCELED":
                statusText = "已取消";
                break;
            case "CLOSED":
                statusText = "已关闭";
                break;
            default:
                break;
        }
        return statusText;
    }
    /**
     * Both ids are stored under the keys that initView reads back, so the fragment needs to be
     * created this way for the request to carry real ids.
     */
    public static OrderDetailFragment newInstance(String userId, String orderId) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ORDER_ID, orderId);
        args.putString(ARG_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_detail;
    }
    @Override
    protected void initView() {
        topBar.setTitle("订单详情");
        topBar.getLeftView().setOnClickListener(new PicChildClickListener(this));
        if(getArguments()!=null){
            userId=getArguments().getString(ARG_USER_ID);
            orderId=getArguments().getString(ARG_ORDER_ID);
        }
        // Fires the request on every initView, and the presenter's answer comes back through
        // showOrders.
        presenter.getOrderDetail(userId,orderId );

    }


    @Override
    protected void initListener() {

    }

    @Override
    protected OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter(this,this);
    }

    /**
     * This is empty, so no progress indicator appears while the order loads.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showOrders(List<MineOrderEntity> entities, int page) {
        // Each entity overwrites the same views, so with several entities the screen ends up
        // showing the last one processed. A null or empty list leaves every view untouched.
        if(entities!=null&&entities.size()>0){
            for (int i = 0; i < entities.size(); i++) {
                String sg = entities.get(i).getGoodsSnapshot();
                // A missing snapshot shows a toast and returns, which stops the whole loop, so no
                // later entities are shown.
                if(sg == null){
                    showToast("当前数据错误请重试");
                    return;
                }
                JSONObject json =  JSON.parseObject(sg);
                // An unparseable result also ends the loop, but silently, with no toast.
                if(json == null){
                    return;
                }
                tv_title_detail.setText(json.getString("name"));
                // JSONObject.getString gives null for a missing key, so an absent price is shown
                // as "null金币".
                tv_price.setText(json.getString("price")+"金币");
                String picUrlList = json.getString("picUrlList");
                List<String> picUrls = StringUtils.splitToList(picUrlList,",");
                // The first picture is loaded when picUrlList holds at least one URL. Otherwise
                // pic_shop keeps its current image.
                if(picUrls.size()>=1){
                    // Glide shows icon_mall_small both while loading and when the load fails.
                    // centerCrop fills the round image view without stretching the picture.
                    Glide.with(context).load(picUrls.get(0))
                            .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.icon_mall_small).error(R.mipmap.icon_mall_small))
                            .into(pic_shop);
                }

                tv_receive_name.setText(entities.get(i).getReceiveName());
                tv_receive_phone.setText(entities.get(i).getReceivePhone());
                tv_receive_address.setText(entities.get(i).getReceiveAddr());
                tv_memo.setText(entities.get(i).getMemo());
                // The label comes from getStatusText, so an unknown status clears it.
                tv_order_status.setText(getStatusText(entities.get(i).getStatus()));
            }
        }
    }

    /**
     * Errors are ignored, so a failed request leaves the views as the layout defines them.
     */
    @Override
    public void showError(int errorCode, String errorMsg) {

    }
}
