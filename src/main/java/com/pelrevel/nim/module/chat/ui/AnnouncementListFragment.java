/*
 * Lists the announcements of one team and opens the detail and add screens. initViews reads the
 * team id and the edit flag, sets up the top bar, the empty-state icon and text, and an adapter
 * over mAnnouncements, then asks the presenter for the list. The presenter answers through
 * showAnnouncements, showError or onDataChanged, which switch between the content, empty and error
 * layouts. The detail and add screens are opened for a result, and a RESULT_OK from either reloads
 * the list, as does the retry button.
 */
package com.pelrevel.nim.module.chat.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.AnnouncementInfo;
import com.pelrevel.nim.mvp.chat.presenter.AnnouncementListPresenter;
import com.pelrevel.nim.mvp.chat.view.AnnouncementListView;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.adapter.AnnouncementAdapter;
import com.pelrevel.library.base.BaseMvpFragment2;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementListFragment extends BaseMvpFragment2<AnnouncementListPresenter> implements
        AnnouncementListView {

    private static final String TEAM_ID_KEY = "KEY_TEAM_ID";
    private static final String EDIT_KEY = "KEY_EDIT";
    /**
     * Request codes checked in onFragmentResult; REQUEST_EDIT is used when opening the detail
     * screen.
     */
    private static final int REQUEST_ADD = 2457;
    private static final int REQUEST_EDIT = 2184;
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.layout_error)
    LinearLayout mLayoutError;
    @BindView(R.id.layout_empty)
    View mLayoutEmpty;
    @BindView(R.id.layout_content)
    View mLayoutContent;
    @BindView(R.id.iv_empty_icon)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty_tip)
    TextView mTvTmptyTip;

    /**
     * Filled from the arguments in initViews and passed on to the add and detail screens.
     */
    String mTeamId = "";
    boolean mEdit;

    /**
     * The same list object is handed to the adapter, and item clicks index into it, so it must
     * stay in step with what the adapter shows.
     */
    List<AnnouncementInfo> mAnnouncements;

    private AnnouncementAdapter mAdapter;

    public AnnouncementListFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_announcement_list;
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            mTeamId = getArguments().getString(TEAM_ID_KEY, "");
            mEdit = getArguments().getBoolean(EDIT_KEY, false);
        }

        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        mTopBar.setTitle("群公告");
        mIvEmpty.setImageResource(R.mipmap.ic_no_announcement);
        mTvTmptyTip.setText("暂无公告内容");
        // The add button exists only when the list was opened with editing allowed.
        if (mEdit) {
            mTopBar.addRightImageButton(R.mipmap.icon_announcement_new, R.id.topbar_item_right_text1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startForResult(AddAnnouncementFragment.newInstance(mTeamId), REQUEST_ADD);
                }
            });
        }

        mAnnouncements = new ArrayList<>();
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new AnnouncementAdapter(mAnnouncements);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The edit flag is passed on, so the detail screen offers delete and edit only
                // when this list allows editing.
                startForResult(AnnouncementDetailFragment.newInstance(mTeamId, mAnnouncements.get(position), mEdit), REQUEST_EDIT);
            }
        });
        mList.setAdapter(mAdapter);

        // The list is requested only after the adapter is attached, since showAnnouncements
        // updates mAdapter.
        mPresenter.getAnnouncementList(mTeamId);
    }

    @Override
    protected void scrollToTop() {
        OverScrollDecoratorHelper.setUpOverScroll(mList, 0);
    }

    @Override
    public void onDataChanged() {
        hideEmptyViews();
    }

    /**
     * 列表为空时，隐藏内容及各类状态显示View
     */
    private void hideEmptyViews() {
        // Hides all three layouts only when the list is empty; a non-empty list leaves the
        // visibility unchanged.
        if (mAnnouncements.size() == 0) {
            mLayoutContent.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.GONE);
            mLayoutEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError() {
        // Shows only the error layout, whose retry button reloads.
        mLayoutContent.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle args) {
        super.onFragmentResult(requestCode, resultCode, args);
        // For example, an OK result from the detail screen (2184) or the add screen (2457) reloads
        // the list, while a cancelled result is ignored.
        if (resultCode == Activity.RESULT_OK
                && (requestCode == REQUEST_EDIT || requestCode == REQUEST_ADD)) {
            if (mPresenter != null) {
                mPresenter.getAnnouncementList(mTeamId);
            }
        }
    }

    public static AnnouncementListFragment newInstance(final String teamId, final boolean edit) {
        Bundle bundle = new Bundle();
        bundle.putString(TEAM_ID_KEY, teamId);
        bundle.putBoolean(EDIT_KEY, edit);
        AnnouncementListFragment fragment = new AnnouncementListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected AnnouncementListPresenter createPresenter() {
        return new AnnouncementListPresenter(this, this);
    }

    @Override
    public void showAnnouncements(final List<AnnouncementInfo> infos) {
        // The old items are cleared first, so a null or empty response leaves an empty list and
        // shows the empty layout below.
        mAnnouncements.clear();
        if (infos != null) {
            mAnnouncements.addAll(infos);
            mAdapter.notifyDataSetChanged();
        }


        // Exactly one of the three layouts is left visible: empty when no items arrived, content
        // otherwise.
        if (mAnnouncements.size() == 0) {
            mLayoutContent.setVisibility(View.GONE);
            mLayoutEmpty.setVisibility(View.VISIBLE);
            mLayoutError.setVisibility(View.GONE);
        } else {
            mLayoutContent.setVisibility(View.VISIBLE);
            mLayoutEmpty.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_retry)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_retry:
                // The retry reloads the list for the same team, with the same request as
                // initViews.
                if (mPresenter != null) {
                    mPresenter.getAnnouncementList(mTeamId);
                }
                break;
            default:
                break;
        }
    }
}
