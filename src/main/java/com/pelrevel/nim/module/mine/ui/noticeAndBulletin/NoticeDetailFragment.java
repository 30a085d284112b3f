/*
 * Shows one notice or bulletin as a list whose header holds the title, send time and body, and
 * whose rows are the notice's images. start and newInstance pass the type and id through the
 * arguments, and initViews reads them back. initViews then builds the adapter over imageUrls with
 * the header and asks the presenter for the detail that matches the type. The presenter answers
 * with showLoading, showError or showDetail; showDetail fills the header, refills imageUrls and
 * switches the visible panel. The type string "0" selects one title, loader and web-view body; any
 * other value, null included, selects the other title, loader and text body.
 */
package com.pelrevel.nim.module.mine.ui.noticeAndBulletin;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.NoticeInfo;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.mine.adapter.NoticeDetailAdapter;
import com.pelrevel.nim.mvp.mine.presenter.NoticeDetailPresenter;
import com.pelrevel.nim.mvp.mine.view.NoticeDetailView;
import com.pelrevel.nim.util.HtmlUtils;

import com.pelrevel.library.utils.EmojiParser;
import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.utils.image.UrlImageGetter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NoticeDetailFragment extends BaseMvpFragment2<NoticeDetailPresenter> implements NoticeDetailView {

    private static final String TYPE_KEY = "TYPE_KEY";
    private static final String ID_KEY = "ID_KEY";

    /**
     * Both values stay null when the fragment has no arguments, and a null type takes the non-"0"
     * branch everywhere.
     */
    private String type;
    private String noticeId;
    private NoticeDetailAdapter adapter;
    /**
     * Shared with the adapter: showDetail clears and refills this list in place and then notifies
     * the adapter.
     */
    private List<String> imageUrls;

    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.layout_loading)
    LinearLayout mLayoutLoading;
    @BindView(R.id.layout_error)
    LinearLayout mLayoutError;
    @BindView(R.id.layout_empty)
    LinearLayout mLayoutEmpty;
    @BindView(R.id.list)
    RecyclerView mList;

    private View headerView;
    private TextView titleView;
    private TextView timeView;
    private TextView contentView;
    private WebView webContent;

    /**
     * Inflates the header once and caches its child views; later calls return the same header.
     * showDetail writes into the cached views, so this must run before the first result, and
     * initViews ensures that by calling it before the load.
     */
    private View createHeaderView(){
        if (headerView == null) {
            headerView = getLayoutInflater().inflate(R.layout.layout_notice_detail_header, null);
            titleView = (TextView) headerView.findViewById(R.id.tv_title);
            timeView = (TextView) headerView.findViewById(R.id.tv_time);
            contentView = (TextView) headerView.findViewById(R.id.tv_content);
            webContent = (WebView) headerView.findViewById(R.id.web_content);
        }
        return headerView;
    }

    private void showListView(){
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        mList.setVisibility(View.VISIBLE);
    }

    private void showEmptyView(){
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.VISIBLE);
        mLayoutError.setVisibility(View.GONE);
        mList.setVisibility(View.GONE);
    }

    private void showErrorView(){
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.VISIBLE);
        mList.setVisibility(View.GONE);
    }

    private void showLoadingView(){
        mLayoutLoading.setVisibility(View.VISIBLE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        mList.setVisibility(View.GONE);
    }

    /**
     * Creates the detail fragment and pushes it through the caller's addFragment.
     */
    public static void start(BaseMvpFragment from, String type, String noticeId) {
        from.addFragment(newInstance(type, noticeId));
    }

    public static NoticeDetailFragment newInstance(String type, String noticeId) {

        Bundle args = new Bundle();
        args.putString(TYPE_KEY, type);
        args.putString(ID_KEY, noticeId);

        NoticeDetailFragment fragment = new NoticeDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice_detail;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            type = getArguments().getString(TYPE_KEY);
            noticeId = getArguments().getString(ID_KEY);
        }

        mTopBar.getBackButton().setOnClickListener(new NoticeDetailBackClickListener(this));
        mList.setLayoutManager(new LinearLayoutManager(context));
        imageUrls = new ArrayList<>();
        adapter = new NoticeDetailAdapter(imageUrls);
        adapter.addHeaderView(createHeaderView());
        mList.setAdapter(adapter);

        // The same "0" test chooses the title and loader here and the body renderer in showDetail.
        if ("0".equals(type)) {
            mTopBar.setTitle("公告详情");
            presenter.loadNoticeDetail(noticeId);
        } else {
            mTopBar.setTitle("消息详情");
            presenter.loadBulletinDetail(noticeId);
        }
    }

    @Override
    public void showError() {
        showErrorView();
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    protected NoticeDetailPresenter createPresenter() {
        return new NoticeDetailPresenter(this, this);
    }

    @Override
    public void showDetail(NoticeInfo noticeInfo) {
        // A null result shows the empty panel instead of the list.
        if (noticeInfo != null) {
            titleView.setText(noticeInfo.getTitle());
            String sendTime = noticeInfo.getSendTime();
            // sendTime is "yyyyMMddHHmmss"
            String formatedTime = "";
            // Input shorter than 14 characters gives an empty time. For example, "12345678901234"
            // becomes "1234-56-78   90:12:34", with three spaces between the date part and the
            // time part.
            if (sendTime.length() >= 14) {
                formatedTime = sendTime.substring(0, 4)
                        + "-" +
                        sendTime.substring(4, 6)
                        + "-" +
                        sendTime.substring(6, 8)
                        + "   " +
                        sendTime.substring(8, 10)
                        + ":" +
                        sendTime.substring(10, 12)
                        + ":" +
                        sendTime.substring(12, 14);
            }
            timeView.setText(formatedTime);

            if ("0".equals(type)) {
                // For type "0", the content is passed through HtmlUtils.toHtml and loaded into the
                // web view with base URL about:blank, and the text view is hidden.
                webContent.loadDataWithBaseURL("about:blank", HtmlUtils.toHtml(noticeInfo.getContent()), "text/html", "utf-8", null);
                webContent.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
            } else {
                String content = noticeInfo.getContent();
                // For other types, EmojiParser.fromHtml renders the content into the text view,
                // using a UrlImageGetter tied to that view, and the web view is hidden.
                CharSequence emojiText = EmojiParser.fromHtml(content, 0, new UrlImageGetter(contentView, activity), null);
                contentView.setText(emojiText);
                webContent.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
            }

            imageUrls.clear();
            String imgPath = noticeInfo.getImgs();
            // The image field is a comma-separated list, so "a,b" yields two rows. An empty value
            // leaves imageUrls empty, and the list still shows with only the header.
            if (!StringUtil.isEmpty(imgPath)) {
                String[] imageUrlArray = imgPath.split(",");
                imageUrls.addAll(Arrays.asList(imageUrlArray));
            }
            adapter.notifyDataSetChanged();
            showListView();
        } else {
            showEmptyView();
        }
    }
}
