/*
 * Shows one team announcement: a header with the title, the creator's name, a time and the
 * emoji-rendered content, whose links open an in-app web page, followed by the announcement's
 * images. initViews reads the team id, the announcement and the edit flag from the arguments that
 * newInstance builds. It then builds the image adapter over mImgs and attaches the header from
 * createHeaderView, so the header views exist before the presenter can call showDetail. For
 * editable announcements of type 0 it offers delete, confirmed through onDeleteSuccess, and edit,
 * whose OK result reloads the detail. mDeleted records either outcome, and onDestroyView turns it
 * into an OK result for the screen that opened this one.
 */
package com.pelrevel.nim.module.chat.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.AnnouncementInfo;
import com.pelrevel.nim.mvp.chat.presenter.AnnouncementDetailPresenter;
import com.pelrevel.nim.mvp.chat.view.AnnouncementDetailView;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.adapter.AnnouncementDetailAdapter;
import com.pelrevel.nim.module.main.ui.WebViewActvity;
import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.utils.StringUtils;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementDetailFragment extends BaseMvpFragment2<AnnouncementDetailPresenter> implements
        AnnouncementDetailView {

    /**
     * Bundle keys shared by newInstance and initViews, so both sides must use the same names.
     */
    private static final String TEAM_ID_KEY = "KEY_TEAM_ID";
    private static final String INFO_KEY = "KEY_INFO";
    private static final String EDIT_KEY = "KEY_EDIT";
    /**
     * Request code for the edit screen; onFragmentResult reacts only to this code.
     */
    private static final int REQUEST_EDIT = 2184;

    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.btn_edit)
    Button mBtnEdit;

    /**
     * These two views are made visible only together with the edit button, in the editable type-0
     * case.
     */
    @BindView(R.id.view_null)
    View view_null;

    @BindView(R.id.view_null_top)
    View view_null_top;

    /**
     * Header views are assigned in createHeaderView; showDetail writes into them, so it must not
     * run before initViews.
     */
    private View mView;

    private TextView mTvTitle;
    private TextView mTvCreator;
    private TextView mTvTime;
    private TextView mTvContent;

    /**
     * Null when the arguments carry no info; the header, the adapter type and the edit button all
     * check for that.
     */
    AnnouncementInfo mAnnouncement;
    private String mTeamId = "";
    private boolean mEdit;

    private AnnouncementDetailAdapter mAdapter;
    /**
     * Image URLs split from the announcement's comma-separated imgs string; the same list object
     * goes to the adapter and to BigImagePagerActivity, and showDetail refills it in place instead
     * of replacing it.
     */
    private List<String> mImgs;

    /**
     * Set after a delete or a successful edit; onDestroyView reports RESULT_OK when it is true, so
     * the opening list knows to reload.
     */
    private boolean mDeleted = false;

    public AnnouncementDetailFragment() {
    }

    /**
     * 创建headerView
     */
    private View createHeaderView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_announcement_title, null);
        mTvTitle = (TextView) mView.findViewById(R.id.tv_title);
        mTvCreator = (TextView) mView.findViewById(R.id.tv_creator);
        mTvTime = (TextView) mView.findViewById(R.id.tv_time);
        mTvContent = (TextView) mView.findViewById(R.id.tv_announcement_title);
        //将emoji表情展示
        if (mAnnouncement != null)
            MoonUtil.identifyFaceExpression(NimUIKit.getContext(), mTvContent, mAnnouncement.getAnnouncement(), ImageSpan.ALIGN_BOTTOM);

        // Without LinkMovementMethod the clickable spans added below would not receive taps.
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = mTvContent.getText();
        // Only spannable text can carry URLSpans; plain text is left as it is.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) mTvContent.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            // The builder copies the existing spans. Each URLSpan is replaced by a
            // UrlClickableSpan on the same range, so taps open the in-app web page.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            for (URLSpan url : urls) {
                UrlClickableSpan mClickableSpan = new UrlClickableSpan(url.getURL());
                style.removeSpan(url);
                // Start and end are read from sp, not from style, because the span has just been
                // removed from style, where its range would no longer be found.
                style.setSpan(mClickableSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            mTvContent.setText(style);
        }

        //除去链接下划线
        NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
        // The text is read again because setText above replaced it with the rebuilt copy.
        if (mTvContent.getText() instanceof Spannable) {
            Spannable sp = (Spannable) mTvContent.getText();
            sp.setSpan(noUnderlineSpan, 0, sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if (mAnnouncement != null) {
            mTvTitle.setText(mAnnouncement.getTitle());
            mTvCreator.setText(UserInfoHelper.getUserName(mAnnouncement.getCreatorId()));
            // The update time wins over the create time; for example an empty update time with a
            // create time set shows the create time, and when both are empty the field is cleared.
            if (!TextUtils.isEmpty(mAnnouncement.getUpdateTime())) {
                mTvTime.setText(mAnnouncement.getUpdateTime());
            } else if (!TextUtils.isEmpty(mAnnouncement.getCreateTime())) {
                mTvTime.setText(mAnnouncement.getCreateTime());
            } else {
                mTvTime.setText("");
            }
        }

        return mView;
    }

    @Override
    protected void initViews() {
        // Without arguments the defaults stay: an empty team id, no announcement and no editing.
        if (getArguments() != null) {
            mTeamId = getArguments().getString(TEAM_ID_KEY, "");
            mAnnouncement = (AnnouncementInfo) getArguments().getSerializable(INFO_KEY);
            mEdit = getArguments().getBoolean(EDIT_KEY, false);
        }

        mList.setLayoutManager(new LinearLayoutManager(mContext));
        mImgs = new ArrayList<>();
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        mTopBar.setTitle("群公告");

        if (mAnnouncement != null) {
            // The delete action, the edit button and the spacer views appear only when editing is
            // allowed and the announcement type is 0.
            if (mEdit && mAnnouncement.getType() == 0) {
                mTopBar.addRightTextButton("删除", R.id.topbar_item_right_text1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.deleteAnnouncement(mAnnouncement.getId());
                    }
                });
                mBtnEdit.setVisibility(View.VISIBLE);

                view_null.setVisibility(View.VISIBLE);
                view_null_top.setVisibility(View.VISIBLE);

            }
            if (!TextUtils.isEmpty(mAnnouncement.getImgs())) {
                mImgs.addAll(StringUtils.splitToList(mAnnouncement.getImgs(), ","));
            }
            mAdapter = new AnnouncementDetailAdapter(mImgs, mAnnouncement.getType());
        } else {
            // With no announcement the adapter gets type -1 and the image list stays empty.
            mAdapter = new AnnouncementDetailAdapter(mImgs, -1);
        }
        List<String> imgs = new ArrayList<>();
        for(int i = 0;i<mImgs.size();i++){
            imgs.add(mImgs.get(i));
        }
        mAdapter.setListener(new AnnouncementDetailAdapter.OnPositionClickListener() {
            @Override
            public void onPositionClick(int position) {
                // Opens the image pager over the full image list, starting at the tapped position.
                BigImagePagerActivity.start(getContext(), mImgs, position);
            }
        });
        // The header is built after the arguments are read, because createHeaderView fills it from
        // mAnnouncement.
        mAdapter.setHeaderView(createHeaderView());
        mList.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_announcement_detail;
    }

    @Override
    protected void scrollToTop() {
        OverScrollDecoratorHelper.setUpOverScroll(mList, 0);
    }

    @Override
    public void onDestroyView() {
        // Reports OK when the view is torn down, for example after pop() in onDeleteSuccess, so
        // the result reaches the opener whichever way the screen closes.
        if (mDeleted) {
            setFragmentResult(Activity.RESULT_OK, null);
        }
        super.onDestroyView();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle args) {
        super.onFragmentResult(requestCode, resultCode, args);
        // An OK result from the edit screen reloads this announcement by id and also sets
        // mDeleted, so the list behind this screen refreshes too; a cancelled edit changes
        // nothing.
        if (requestCode == REQUEST_EDIT && resultCode == Activity.RESULT_OK) {
            mPresenter.getAnnouncementDetail(mAnnouncement.getId());
            mDeleted = true;
        }
    }

    /**
     * Packs the team id, the serializable announcement and the edit flag into the arguments that
     * initViews reads back.
     */
    public static AnnouncementDetailFragment newInstance(final String teamId, final AnnouncementInfo info, final boolean edit) {
        Bundle bundle = new Bundle();
        bundle.putString(TEAM_ID_KEY, teamId);
        bundle.putSerializable(INFO_KEY, info);
        bundle.putBoolean(EDIT_KEY, edit);
        AnnouncementDetailFragment fragment = new AnnouncementDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.btn_edit)
    public void onViewClicked() {
        // The edit screen receives the current announcement, and its result arrives in
        // onFragmentResult under REQUEST_EDIT.
        if (mAnnouncement != null) {
            startForResult(EditAnnouncementFragment.newInstance(mTeamId, mAnnouncement), REQUEST_EDIT);
        }
    }

    @Override
    protected AnnouncementDetailPresenter createPresenter() {
        return new AnnouncementDetailPresenter(this, this);
    }

    @Override
    public void onDeleteSuccess() {
        showToast("删除成功");
        // The flag must be set before pop() so that onDestroyView sees it and returns RESULT_OK.
        mDeleted = true;
        pop();
    }

    @Override
    public void showDetail(final AnnouncementInfo info) {
        mAnnouncement = info;
        mTvTitle.setText(mAnnouncement.getTitle());

        //将emoji表情展示
        MoonUtil.identifyFaceExpression(NimUIKit.getContext(), mTvContent, mAnnouncement.getAnnouncement(), ImageSpan.ALIGN_BOTTOM);
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = mTvContent.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) mTvContent.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            for (URLSpan url : urls) {
                UrlClickableSpan mClickableSpan = new UrlClickableSpan(url.getURL());
                style.removeSpan(url);
                style.setSpan(mClickableSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            }
            mTvContent.setText(style);

        }
        //除去链接下划线
        NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
        if (mTvContent.getText() instanceof Spannable) {
            Spannable sp = (Spannable) mTvContent.getText();
            sp.setSpan(noUnderlineSpan, 0, sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        mTvCreator.setText(UserInfoHelper.getUserName(mAnnouncement.getCreatorId()));
        if (!TextUtils.isEmpty(mAnnouncement.getUpdateTime())) {
            mTvTime.setText(mAnnouncement.getUpdateTime());
        } else if (!TextUtils.isEmpty(mAnnouncement.getCreateTime())) {
            mTvTime.setText(mAnnouncement.getCreateTime());
        } else {
            mTvTime.setText("");
        }

        // Cleared first so images removed by the edit do not stay on screen.
        mImgs.clear();
        if(!TextUtils.isEmpty(mAnnouncement.getAnnouncement())){
        }
        if (!TextUtils.isEmpty(mAnnouncement.getImgs())) {
            mImgs.addAll(StringUtils.splitToList(mAnnouncement.getImgs(), ","));
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces a plain URLSpan so that a tap opens the stored URL in WebViewActvity with an empty
     * title.
     */
    private class UrlClickableSpan extends ClickableSpan {
        private String url;

        public UrlClickableSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            WebViewActvity.start(getActivity(), "", url);
        }
    }

    public class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            // Turns off underlining on the paint for the text this span covers.
            ds.setUnderlineText(false);
        }
    }

    /**
     * Holds a title and content pair through plain getters and setters.
     */
    public class TitleContent {
        String mTitle;

        private String mContent;

        public String getTitle() {
            return mTitle;
        }

        public String getContent() {
            return mContent;
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public void setContent(String content) {
            mContent = content;
        }
    }

}
