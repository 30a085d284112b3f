/*
 * Shows one exchange-mall item: a banner of its pictures, a large first picture, its name, its
 * price in 金币 and its description. A button opens the order-confirmation screen. newInstance
 * stores a user id and a shop id in the arguments. initView reads them and asks the presenter for
 * details, which arrive in showShop. showShop also keeps the entity in shop, and onViewClicked
 * passes it to ConfirmOrderFragment with both ids, so a click before showShop passes a null shop.
 */
package com.pelrevel.nim.module.mine.ui.mall;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.ExchangeMallEntity;
import com.pelrevel.nim.mvp.mine.presenter.mall.ShopDetailPresenter;
import com.pelrevel.nim.mvp.mine.view.ShopDetailView;
import com.pelrevel.nim.jdwl2.R;

import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailFragment extends BaseMvpFragment2<ShopDetailPresenter> implements ShopDetailView{

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.banner)
    BGABanner mBanner;
    @BindView(R.id.iv_image_shop)
    ImageView iv_shop_image;
    @BindView(R.id.tv_shop_title)
    TextView tv_shop_title;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_shop_detail)
    TextView tv_shop_detail;

    /**
     * Set by showShop to the last entity it processes, and null until then.
     */
    ExchangeMallEntity shop;
    String userId;
    /**
     * This is -1 when the arguments lack the key, and 0 when there are no arguments at all,
     * because it is never assigned in that case.
     */
    int shopId;
    private static final String ARG_SHOP_ID="SHOP_ID";
    private static final String ARG_USER_ID = "USER_ID";
    @Override
    protected void initView() {
        topBar.setTitle("商品详情");
        topBar.getLeftView().setOnClickListener(new ExitConfirmListener(this));
        if(getArguments()!=null){
            shopId=getArguments().getInt(ARG_SHOP_ID,-1);
            userId=getArguments().getString(ARG_USER_ID);
        }
        presenter.getShopDetail(userId,shopId );
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_detail;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    /**
     * Retry only hides the progress indicator, and nothing is requested again.
     */
    @Override
    public void showRetry() {
        hideProgress();
    }

    @OnClick(R.id.btn_change)
    public void onViewClicked() {
        start(ConfirmOrderFragment.newInstance(userId,shopId,shop ));

    }
    public static ShopDetailFragment newInstance(String userId, int shopId) {
        ShopDetailFragment fragment = new ShopDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SHOP_ID, shopId);
        args.putString(ARG_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected ShopDetailPresenter createPresenter() {
        return new ShopDetailPresenter(this, this);
    }
    @Override
    public void showShop(List<ExchangeMallEntity> bannerList) {
        // The screen width in pixels is used for both sides of the image size. For example, a
        // 1080-pixel-wide screen requests 1080×1080 images for the banner and the large picture.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int ScreenWidth = dm.widthPixels;
        if(bannerList!=null){
            // Each entity overwrites the texts, adapter and banner data, so the last entity in the
            // list is the one left on screen.
            for (int i = 0; i < bannerList.size(); i++) {
                List<String> mImageUrl = StringUtils.splitToList(bannerList.get(i).getPicUrlList(),",");
                shop=bannerList.get(i);
                tv_shop_detail.setText(bannerList.get(i).getInfo());
                tv_price.setText(bannerList.get(i).getPrice()+"金币");
                tv_shop_title.setText(bannerList.get(i).getName());
                // A new adapter is made for each entity, bound to this fragment and the screen
                // width.
                BGABanner.Adapter<ImageView, String> bannerLoader=new ShopBannerLoader(this,ScreenWidth);
                mBanner.setAdapter(bannerLoader);
                if(mImageUrl!=null){
                    // No tips list is passed, so the banner pages get no captions.
                    mBanner.setData(mImageUrl,null );
                }
                // A separate copy of the URLs is handed to the banner delegate, so later changes
                // to mImageUrl do not reach it.
                final List<String> mImageList = new ArrayList<String>();
                for (int j = 0; j < mImageUrl.size(); j++) {
                    mImageList.add(mImageUrl .get(j));
                }
                mBanner.setDelegate(new UploadErrorListener(this, mImageList));
                // The large image shows the first URL at the screen-width square size. With no
                // URLs, iv_shop_image keeps whatever it showed before.
                if(mImageUrl!=null&&mImageUrl.size()>0){
                    Glide.with(context).load(mImageUrl.get(0))
                            .apply(new RequestOptions().override(ScreenWidth,ScreenWidth)
                                    .placeholder(R.mipmap.icon_mall_big).error(R.mipmap.icon_mall_big))
                            .into(iv_shop_image);
                }


            }
        }

    }
}
