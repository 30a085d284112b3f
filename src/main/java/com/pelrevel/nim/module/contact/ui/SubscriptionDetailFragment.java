/*
 * Shows the articles published by one subscription as a paged list. newInstance stores the
 * subscription in the arguments, and initData reads it back, titles the top bar, builds the
 * adapter over the shared articles list and requests the first page. Each page the presenter
 * returns comes back through appendArticles, which grows that list and then either re-arms
 * load-more or switches it off. The info icon opens the subscription's profile in the mode that
 * returns here when its button is pressed.
 */
package com.pelrevel.nim.module.contact.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.utils.ActivityStack;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.ArticleInfo;
import com.pelrevel.nim.api.result.entity.SubNumInfo;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.contact.adapter.SubArticleAdapter;
import com.pelrevel.nim.module.find.ui.SubscriptionActivity;
import com.pelrevel.nim.mvp.contact.presenter.SubscriptionDetailPresenter;
import com.pelrevel.nim.mvp.contact.view.SubscriptionDetailView;
import com.pelrevel.nim.widget.CustomLoadMoreView;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscriptionDetailFragment extends BaseMvpFragment2<SubscriptionDetailPresenter> implements SubscriptionDetailView {
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.list)
    RecyclerView mList;
    private SubArticleAdapter adapter;
    private SubNumInfo subInfo;
    /**
     * Same list instance the adapter displays, so appending here and notifying the adapter updates
     * the rows; its size is also the offset of the next page.
     */
    List<ArticleInfo> articles;
    private final static String infoKey = "KEY_INFO";
    private final static int pageSize = 10;

    /**
     * Any non-zero startRow is replaced by the count already held, so the argument only chooses
     * between the first page and the next one: with 20 articles loaded the request carries
     * startRow "20" and pageSize "10". A null subInfo sends an empty subId.
     */
    void loadPage(int startRow) {
        Map<String, String> param = new HashMap<>();
        param.put("subId", subInfo == null ? "" : subInfo.getId());
        if (startRow == 0) {
            param.put("startRow", "0");
        } else {
            param.put("startRow", articles.size() + "");
        }

        param.put("pageSize", pageSize + "");
        mPresenter.loadArticles(param);
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            subInfo = (SubNumInfo) getArguments().getSerializable(infoKey);
        }
        // Without arguments or a stored subscription the title is left empty.
        if (subInfo != null) {
            mTopBar.setTitle(subInfo.getName());
        } else {
            mTopBar.setTitle("");
        }
        mTopBar.getBackView().setOnClickListener(new TopBarBackListener(this));
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        articles = new ArrayList<>();
        adapter = new SubArticleAdapter(articles);
        adapter.setOnItemClickListener(new ArticleItemClickListener(this));

        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new ArticleLoadMoreListener(this));
        mList.setAdapter(adapter);
        loadPage(0);
    }

    @Override
    protected void onInitExtra() {
        OverScrollDecoratorHelper.setUpOverScroll(mList, 0);
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null && activity instanceof SubscriptionActivity) {
            setBackEnabled(false);
        }
    }

    @OnClick(R.id.iv_info)
    public void onViewClicked() {
        String title = subInfo != null ? subInfo.getName() : "";
        String id = this.subInfo != null ? subInfo.getId() : "";
        // Mode 1 makes the profile screen pop back to this list when its button is pressed on a
        // followed subscription, instead of opening a new article list.
        openFragment(SubscriptionInfoFragment.newInstance(title, id, 1));
    }

    public static SubscriptionDetailFragment newInstance(SubNumInfo info) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(infoKey, info);
        SubscriptionDetailFragment fragment = new SubscriptionDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subscription_detail;
    }

    @Override
    protected SubscriptionDetailPresenter createPresenter() {
        return new SubscriptionDetailPresenter(this, this);
    }

    @Override
    public void appendArticles(List<ArticleInfo> items, int total) {
        articles.addAll(items);
        adapter.notifyDataSetChanged();
        if (total <= articles.size()) {
            adapter.setEnableLoadMore(false);
        } else {
            adapter.loadMoreComplete();
        }
    }
}
