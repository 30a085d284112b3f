/*
 * Lists a team's members in a searchable list with an optional letter index, and opens the member
 * card for a tapped member. initData reads the team id, titles the bar with the cached member
 * count, and builds single-select options. It then calls initAdapter, initList and loadMembers, in
 * that order, because the list attaches the adapter that initAdapter creates. Text typed in the
 * search box switches the adapter between a full reload and a query. When the member card returns
 * -1, the list reloads and keeps the current query.
 */
package com.pelrevel.nim.module.chat.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.base.BasePresenter;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.provider.TeamMemberDataProvider;
import com.netease.nim.uikit.business.contact.core.query.TextQuery;
import com.netease.nim.uikit.business.contact.selector.adapter.ContactSelectAdapter;
import com.netease.nim.uikit.business.contact.selector.viewholder.ContactsMultiSelectHolder;
import com.netease.nim.uikit.common.ui.liv.LetterIndexView;
import com.netease.nimlib.sdk.team.model.Team;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.contact.ui.ContactSelectFragment;
import com.pelrevel.nim.mvp.team.holder.TeamMemberLabelHolder;
import com.pelrevel.nim.mvp.team.holder.TeamMemberSelectHolder;

import java.util.ArrayList;
import java.util.List;

public class TeamMemberListFragment extends BaseMvpFragment2 {

  @BindView(R.id.top_bar)
  TopBar mTopBar;
  @BindView(R.id.img_hit_letter)
  ImageView mIvBackLetter;
  @BindView(R.id.tv_hit_letter)
  TextView mTvLitterHit;
  @BindView(R.id.list)
  ListView mList;
  @BindView(R.id.liv_index)
  LetterIndexView mLivIndex;
  @BindView(R.id.et_content)
  EditText mEtContent;
  @BindView(R.id.iv_clear)
  ImageView mIvClear;
  /**
   * Created empty in initAdapter.
   */
  List<IContact> contacts;
  private static final String TEAM_ID_ARG_KEY = "KEY_TEAM_ID";
  private String teamId = "";
  ContactSelectAdapter adapter;
  /**
   * Built in initData. Both initAdapter and initList read it, so it must exist before they run.
   */
  ContactSelectFragment.ContactSelectOptions selectOptions;

  @OnClick(R.id.iv_clear)
  public void onViewClicked() {
    // Clearing the text fires afterTextChanged with an empty string, which reloads the full list
    // and hides this icon.
    mEtContent.setText("");
  }

  private void initList() {
    ListView listView = mList;
    me.everything.android.ui.overscroll.OverScrollDecoratorHelper.setUpOverScroll(listView);
    mList.setAdapter(adapter);
    adapter.setOnItemContentClickListener(new MemberItemClickListener(this));
    mLivIndex.setNormalColor(getResources().getColor(R.color.text_color_gray_66));
    mLivIndex.setLetters(getResources().getStringArray(R.array.letter_list));

    // The letter index is built by the adapter unless the select type is TEAM, in which case it is
    // hidden.
    if (selectOptions.selectType != ContactSelectFragment.ContactSelectType.TEAM) {
      LetterIndexView livIndex = mLivIndex;
      adapter.createLivIndex(mList, livIndex, mTvLitterHit,
              mIvBackLetter).show();
    } else {
      mLivIndex.setVisibility(View.GONE);
    }
  }

  public static TeamMemberListFragment newInstance(String teamId) {
    Bundle arguments = new Bundle();
    arguments.putString(TEAM_ID_ARG_KEY, teamId);
    TeamMemberListFragment fragment = new TeamMemberListFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  protected BasePresenter createPresenter() {
    // This fragment uses no presenter.
    return null;
  }

  /**
   * 获取群成员
   */
  final void loadMembers() {
    adapter.load(true);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_team_member_list;
  }

  private void initAdapter() {
    // The provider is built from selectOptions.teamId, so selectOptions must already hold the team
    // id.
    TeamMemberProvider provider = new TeamMemberProvider(selectOptions.teamId, 3);
    adapter = new TeamMemberAdapter(this, activity, new LetterGroupStrategy(),
            provider);
    Class holderClass;
    // multiSelect is set to false in initData, so TeamMemberSelectHolder is the holder used here.
    if (selectOptions.multiSelect) {
      holderClass = ContactsMultiSelectHolder.class;
    } else {
      holderClass = TeamMemberSelectHolder.class;
    }
    // Item type -1 is drawn by the label holder, and types 1, 2 and 3 all share one member holder
    // class.
    adapter.addViewHolder(-1, TeamMemberLabelHolder.class);
    adapter.addViewHolder(1, holderClass);
    adapter.addViewHolder(3, holderClass);
    adapter.addViewHolder(2, holderClass);
    adapter.setFilter(selectOptions.filter);
    adapter.setDisableFilter(selectOptions.disableFilter);
    adapter.setTeamId(teamId);
    contacts = new ArrayList<>();
  }

  @Override
  protected void initListener() {
    mEtContent.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }


      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }


      @Override
      public void afterTextChanged(Editable s) {
        String query = s.toString();
        // An empty box reloads the full list and hides the clear icon; any other text runs a query
        // and shows it.
        if (TextUtils.isEmpty(query)) {
          adapter.load(true);
          mIvClear.setVisibility(View.GONE);
        } else {
          adapter.query(query);
          mIvClear.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  @Override
  protected void initData() {
    if (getArguments() != null) {
      // getString without a default returns null when the key is absent.
      teamId = getArguments().getString(TEAM_ID_ARG_KEY);
    }
    Team team = NimUIKit.getTeamProvider().getTeamById(teamId);
    // If the team is not cached, the count is left blank and the title reads "群成员()".
    mTopBar.setTitle("群成员(" + (team == null ? "" : team.getMemberCount()) + ")");
    mTopBar.getBackView().setOnClickListener(new ListBackClickListener(this));
    selectOptions = new ContactSelectFragment.ContactSelectOptions();
    selectOptions.teamId = teamId;
    selectOptions.multiSelect = false;
    initAdapter();
    initList();
    loadMembers();
  }


  @Override
  public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    super.onFragmentResult(requestCode, resultCode, data);
    // The member card sends -1 when a nickname was edited. Reloading with the current query keeps
    // a filtered view filtered.
    if (requestCode == REQUEST_ADD_MEMBER) {
      if (resultCode == -1) {
        String query = mEtContent.getText().toString();
        if (TextUtils.isEmpty(query)) {
          adapter.load(true);
        } else {
          adapter.query(query);
        }
      }
    }
  }

  private static final int REQUEST_ADD_MEMBER = 2457;

  /**
   * 固定为只可以单选
   */
  public void onMemberSelected(final ArrayList<String> selectedAccounts) {
    //群名片
    startForResult(TeamMemberInfoFragment.newInstance(selectedAccounts.get(0), teamId), REQUEST_ADD_MEMBER);
  }

  /**
   * Groups items under a "?" entry plus the letter groups that addABC registers.
   */
  private static class LetterGroupStrategy extends ContactGroupStrategy {

    public LetterGroupStrategy() {
      add("?", -1, "");
      addABC(0);
    }
  }

  /**
   * An inner class, so it can hand the enclosing fragment to its load callback.
   */
  class TeamMemberProvider extends ContactDataProvider {

    private String teamId;
    boolean loaded = false;

    public TeamMemberProvider(String teamId, int... capacity) {
      super(capacity);
      this.teamId = teamId;
    }

    @Override
    public List<AbsContactItem> provide(final TextQuery query) {
      final List<AbsContactItem> items = new ArrayList<>();
      // While loaded is false, each call starts an asynchronous team-member load and returns an
      // empty list. TeamMemberLoadCallback receives both this provider and the fragment.
      if (!loaded) {
        TeamMemberDataProvider.loadTeamMemberDataAsync(teamId, new TeamMemberLoadCallback(this, TeamMemberListFragment.this));
      } else {
        return TeamMemberDataProvider.provide(query, teamId);
      }
      return items;
    }
  }
}
