/*
 * Searches the message history of one conversation, given by the account and session type in the
 * fragment's arguments, and shows the matches in a paged RecyclerView. Every edit of the query
 * box, forwarded by the generated binding, calls searchMessages for a fresh first page, and the
 * load-more listener gets the fragment for later pages. Only one SDK request runs at a time. A
 * fresh query made while one is loading is parked in pendingQuery and started from the callback
 * once the current result is applied. For team sessions the keyword is also matched against member
 * nicknames and user names, and the matching accounts are passed with the query.
 */
package com.pelrevel.nim.module.chat.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.base.BasePresenter;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.adapter.SearchHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryFragment extends BaseMvpFragment2 {
  /**
   * Argument keys written by newInstance and read in initData.
   */
  private static final String ACCOUNT_KEY = "KEY_ACCOUNT";
  private static final String SESSION_TYPE_KEY = "KEY_SESSIONTYPE";

  /**
   * Messages requested per page, for the first page and for each appended page.
   */
  private static final int PAGE_SIZE = 20;

  @BindView(R.id.et_content)
  EditText mEtContent;
  @BindView(R.id.iv_clear)
  ImageView mIvClear;
  @BindView(R.id.layout_search_type)
  LinearLayout mLayoutSearchType;
  @BindView(R.id.list)
  RecyclerView mList;
  /**
   * True from sending a search request until its callback runs; searchMessages is gated on it.
   */
  boolean loading;
  /**
   * Latest fresh query received while loading, or null when none waits; an empty string means
   * reset rather than search.
   */
  private String pendingQuery;
  private String account;

  SessionTypeEnum sessionType;

  /**
   * Team member list, loaded on the first team search and reused after.
   */
  private List<TeamMember> teamMembers;

  /**
   * Anchor for fresh searches: an empty message with time 0, built by resetHistory.
   */
  private IMMessage anchorMessage;

  private TextView emptyTextView;

  SearchHistoryAdapter adapter;

  /**
   * Shared with the adapter, so it is changed in place and followed by notifyDataSetChanged.
   */
  List<IMMessage> messages = new ArrayList<>();

  /**
   * Sets emptyTextView, so onContentChanged updates it and the adapter keyword only after initData
   * has run.
   */
  private View createEmptyView() {
    View view = LayoutInflater.from(mContext).inflate(R.layout.layout_search_history_empty, null);
    emptyTextView = (TextView) view.findViewById(R.id.tv_content);
    return view;
  }

  /**
   * Lowercases only text, so except must already be lowercase; empty or null text never matches.
   * With text "Anna", except "ann" gives true but "Ann" gives false.
   */
  private boolean containsIgnoreCase(String text, String except) {
    if (TextUtils.isEmpty(text)) {
      return false;
    }
    text = text.toLowerCase();
    return text.contains(except);
  }

  /**
   * Collects accounts whose team nickname, or else user name, contains keyword; a member matching
   * both is added once. The session account is used as the team id, and for non-team sessions the
   * list stays empty.
   */
  private ArrayList<String> findMatchingAccounts(String keyword) {
    ArrayList<String> accounts = new ArrayList<>();
    if (sessionType == SessionTypeEnum.Team) {
      // If the provider returns null, the lookup is tried again on the next search.
      if (teamMembers == null) {
        teamMembers = NimUIKit.getTeamProvider().getTeamMemberList(account);
      }
      if (teamMembers != null) {
        for (TeamMember member : teamMembers) {
          if (member == null) {
            continue;
          }
          String account = member.getAccount();
          if (containsIgnoreCase(member.getTeamNick(), keyword)) {
            accounts.add(account);
          } else if (containsIgnoreCase(UserInfoHelper.getUserName(account), keyword)) {
            accounts.add(account);
          }
        }
      }
    }

    return accounts;
  }

  /**
   * Handles the parked query after a request ends: an empty one resets the list and returns true,
   * any other starts a fresh search. The parked value is cleared either way; with none parked it
   * returns false.
   */
  final boolean runPendingQuery() {
    boolean val = false;
    if (pendingQuery != null) {
      if (pendingQuery.length() == 0) {
        resetHistory();
        val = true;
      } else {
        searchMessages(pendingQuery, false);
      }
      pendingQuery = null;
    }
    return val;
  }

  /**
   * Empties the shared list and rebuilds the fresh-search anchor; account and sessionType must
   * already be set.
   */
  private void resetHistory() {
    messages.clear();
    adapter.notifyDataSetChanged();
    anchorMessage = MessageBuilder.createEmptyMessage(account, sessionType, 0);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_search_history;
  }

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected void initViews() {
    mEtContent.setFocusable(true);
    showSoftInput(mEtContent);
  }

  @Override
  protected void initData() {
    // The adapter wraps the messages list itself, and building its empty view also sets
    // emptyTextView.
    mList.setLayoutManager(new LinearLayoutManager(getActivity()));
    mList.setHasFixedSize(true);
    adapter = new SearchHistoryAdapter(messages);
    adapter.setEmptyView(createEmptyView());
    mList.setAdapter(adapter);

    adapter.setEnableLoadMore(true);
    adapter.setOnLoadMoreListener(new HistoryLoadMoreListener(this));
    adapter.setOnItemClickListener(new HistoryItemClickListener(this));

    mList.addOnScrollListener(new HistoryScrollListener(this));

    // Arguments come from newInstance, so the fragment must be created through it; resetHistory
    // follows because it builds the anchor from account and sessionType.
    account = getArguments().getString(ACCOUNT_KEY);
    sessionType = (SessionTypeEnum) getArguments().getSerializable(SESSION_TYPE_KEY);
    resetHistory();
    mEtContent.setOnEditorActionListener(new HistoryEditorActionListener(this));
  }

  @OnTextChanged(R.id.et_content)
  void onContentChanged(CharSequence text) {
    // Empty input shows the search-type layout instead of the list; either way a fresh search for
    // the input follows, subject to the loading gate.
    String input = mEtContent.getText().toString();
    if (emptyTextView != null) {
      emptyTextView.setText(input);
      adapter.setKeyword(input);
    }
    // 业务逻辑
    if (!TextUtils.isEmpty(input)) {
      mIvClear.setVisibility(View.VISIBLE);
      mLayoutSearchType.setVisibility(View.GONE);
      mList.setVisibility(View.VISIBLE);
    } else {
      mIvClear.setVisibility(View.GONE);
      mLayoutSearchType.setVisibility(View.VISIBLE);
      mList.setVisibility(View.GONE);
    }
    searchMessages(input, false);
  }
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    hideSoftInput();
  }
  @OnClick({R.id.iv_clear, R.id.tv_cancel})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_clear:
        if (mEtContent != null) {
          // Empty text reaches onContentChanged through the binding's TextWatcher.
          mEtContent.setText("");
        }
        break;
      case R.id.tv_cancel:
        goBack();
        break;
    }
  }

  /**
   * Returns whether a request is in flight. Only fresh queries are parked, each overwriting the
   * last, so typing "a", "ab" and "abc" during one load runs only "abc" next; load-more calls made
   * while loading are dropped.
   */
  private boolean deferIfLoading(String query, boolean append) {
    if (loading && !append) {
      this.pendingQuery = query;
    }
    return loading;
  }

  public static SearchHistoryFragment newInstance(String account, SessionTypeEnum type) {
    Bundle args = new Bundle();
    args.putString(ACCOUNT_KEY, account);
    args.putSerializable(SESSION_TYPE_KEY, type);
    SearchHistoryFragment fragment = new SearchHistoryFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * A fresh search starts from anchorMessage and replaces the list; an append starts from the last
   * loaded message and extends it, so append expects at least one message. The lowercased keyword
   * is used only for member matching, and the SDK gets the query as typed.
   */
  public void searchMessages(String query, boolean append) {
    if (deferIfLoading(query, append)) {
      return;
    }
    loading = true;
    String keyword = query.toLowerCase();
    IMMessage anchor;
    if (append) {
      anchor = messages.get(messages.size() - 1);
    } else {
      anchor = anchorMessage;
    }
    NIMClient.getService(MsgService.class).searchMessageHistory(query, findMatchingAccounts(keyword),
        anchor, PAGE_SIZE).setCallback(
        new RequestCallbackWrapper<List<IMMessage>>() {

          @Override
          public void onResult(int code, List<IMMessage> result, Throwable exception) {
            // loading is cleared first so a parked query can start from this callback;
            // loadMoreComplete runs for every outcome, and on failure the list stays as it was.
            loading = false;
            adapter.loadMoreComplete();
            if (code != ResponseCode.RES_SUCCESS) {
              runPendingQuery();
              return;
            }
            if (append) {
              // An empty appended page ends paging through loadMoreEnd.
              if (result.size() == 0) {
                adapter.loadMoreEnd();
                runPendingQuery();
                return;
              }
              messages.addAll(result);
              adapter.notifyDataSetChanged();
              runPendingQuery();
            } else {
              messages.clear();
              messages.addAll(result);
              adapter.notifyDataSetChanged();
              // If the parked query was empty, resetHistory clears the results just shown.
              if (runPendingQuery()) {
                return;
              }
            }
          }
        });
  }
}
