/*
 * Displays one saved favorite passed in as a serializable argument. The top line shows the
 * sender's display name, looked up by the favorite's source account, and the creation date. Below
 * it is either the text content with emoji images (type 0) or an image loaded by Glide (type 2).
 * With any other type, both views keep their layout defaults. If the arguments, the favorite or
 * the sender's user info is missing, the fragment pops itself.
 */
package com.pelrevel.nim.module.mine.ui;

import android.os.Bundle;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.FavoriteInfo;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.base.BasePresenter;
import com.pelrevel.library.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class FavoriteDetailFragment extends BaseMvpFragment2 {

    /**
     * Key for the serialized `FavoriteInfo` written by `newInstance` and read in `initViews`.
     */
    private static final String INFO_ARG = "KEY_INFO";
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.tv_from)
    TextView mTvFrom;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    public static FavoriteDetailFragment newInstance(FavoriteInfo favoriteInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(INFO_ARG, favoriteInfo);
        FavoriteDetailFragment fragment = new FavoriteDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onLazyLoad() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favorite_detail;
    }

    @Override
    protected void initViews() {
        mTopBar.setTitle("详情");
        mTopBar.addLeftBackImageButton().setOnClickListener(new UploadSuccessListener(this));
        if (getArguments() != null) {
            FavoriteInfo favoriteInfo = (FavoriteInfo) getArguments().getSerializable(INFO_ARG);
            if (favoriteInfo != null) {
                // Resolves the favorite's source account through NIM UIKit's user info provider; a
                // null result pops the page.
                UserInfo userNim = NimUIKit.getUserInfoProvider().getUserInfo(favoriteInfo.getSource());
                if (userNim != null) {
                    StringBuffer buffer = new StringBuffer().append("来自  ").append(userNim.getName()).append("  ");
                    // The `ThreadLocal` is created anew on every call, so `get()` returns null
                    // here and a fresh formatter is always built.
                    ThreadLocal<SimpleDateFormat> sdf = new ThreadLocal<>();
                    SimpleDateFormat dateFormat = sdf.get();
                    if (dateFormat == null) {
                        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        sdf.set(dateFormat);
                    }
                    // The creation time is taken as seconds and turned into milliseconds. The `L`
                    // suffix makes the product a long: for example, 1,600,000,000 × 1000 would
                    // overflow an int.
                    buffer.append(DateUtil.formatDate(favoriteInfo.getCreate_time() * 1000L, dateFormat));
                    mTvFrom.setText(buffer.toString());
                    if (favoriteInfo.getType() == 0) {
                        mIvPic.setVisibility(View.GONE);
                        mTvContent.setVisibility(View.VISIBLE);
                        // Renders the text into `mTvContent` with emoji shown as image spans
                        // aligned to the text bottom.
                        MoonUtil.identifyFaceExpression(NimUIKit.getContext(), mTvContent, favoriteInfo.getContent(), ImageSpan.ALIGN_BOTTOM);
                    } else {
                        // Type 2 content is treated as an image source for Glide, scaled with
                        // `fitCenter` inside `mIvPic`.
                        if (favoriteInfo.getType() == 2) {
                            mIvPic.setVisibility(View.VISIBLE);
                            mTvContent.setVisibility(View.GONE);
                            Glide.with(mActivity)
                                    .load(favoriteInfo.getContent())
                                    .apply(new RequestOptions().fitCenter())
                                    .into(mIvPic);
                        }
                    }
                } else {
                    pop();
                }
            } else {
                pop();
            }
        } else {
            pop();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
