/*
 * Lets the user pick one member of a team, for example for an @-mention, and returns that account
 * to the fragment that opened the screen. initData reads the team id, builds single-select options
 * with a filter, creates the adapter backed by a team-member provider, sets up the list and letter
 * index, and then loads. The order matters because the adapter needs the options and the index
 * setup needs the adapter. onContactsSelected passes the first chosen account back under
 * KEY_ACCOUNT and closes the fragment.
 */
package com.pelrevel.nim.module.chat.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.provider.TeamMemberDataProvider;
import com.netease.nim.uikit.business.contact.core.query.TextQuery;
import com.netease.nim.uikit.business.contact.core.viewholder.LabelHolder;
import com.netease.nim.uikit.business.contact.selector.adapter.ContactSelectAdapter;
import com.netease.nim.uikit.business.contact.selector.viewholder.ContactsMultiSelectHolder;
import com.netease.nim.uikit.business.contact.selector.viewholder.ContactsSelectHolder;
import com.netease.nim.uikit.common.ui.liv.LetterIndexView;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.contact.ui.ContactSelectFragment;
import com.pelrevel.library.base.BaseFragment;
import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.base.BasePresenter;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import java.util.ArrayList;
import java.util.List;

public class AitContactSelectorFragment extends BaseMvpFragment2 {
  private static final String EXTRA_ID = "EXTRA_ID";
  private static final String EXTRA_ROBOT = "EXTRA_ROBOT";

  /**
   * Request code used by start to open this fragment for a result.
   */
  public static final int REQUEST_CODE = 16;
  public static final String KEY_ACCOUNT = "KEY_ACCOUNT";

  @BindView(R.id.list)
  ListView mList;
  @BindView(R.id.liv_index)
  LetterIndexView mLivIndex;
  @BindView(R.id.img_hit_letter)
  ImageView mIvBackLetter;
  @BindView(R.id.tv_hit_letter)
  TextView mTvLitterHit;

  private String teamId = "";
  private boolean isRobot = false;

  ContactSelectFragment.SelectOptions options;
  List<IContact> contacts;

  ContactSelectAdapter adapter;



  @Override
  protected int getLayoutId() {
    return R.layout.fragment_ait_contact_selector;
  }



  /**
   * 初始化列表相关的内容
   */
  private void initIndexView() {
    OverScrollDecoratorHelper.setUpOverScroll(mList);
    mList.setAdapter(adapter);

    adapter.setOnItemContentClickListener(new ContactItemClickListener(this));

    mLivIndex.setNormalColor(getResources().getColor(R.color.text_color_gray_66));
    mLivIndex.setLetters(getResources().getStringArray(R.array.letter_list));
    // 建立List索引
    if (options.selectType != ContactSelectFragment.SelectType.TEAM) {
      // A letter index is built only when the select type is not TEAM; otherwise the index view is
      // hidden.
      adapter.createLivIndex(mList, mLivIndex, mTvLitterHit, mIvBackLetter).show();
    } else {
      mLivIndex.setVisibility(View.GONE);
    }


  }


  /**
   * 加载数据
   */
  final void loadContacts() {
      adapter.load(true);
  }


  private void initAdapter() {
    // Asks the base provider for item type 3 only.
    TeamMemberProvider provider = new TeamMemberProvider(options.teamId, 3);

    adapter = new ContactSelectorAdapter(this, mActivity, new AitGroupStrategy(), provider);
    // multiSelect is always false here, so contact rows use ContactsSelectHolder. Types 1, 2 and 3
    // share that holder, and -1 uses the label holder.
    Class holderClass = options.multiSelect ? ContactsMultiSelectHolder.class : ContactsSelectHolder.class;
    adapter.addViewHolder(-1, LabelHolder.class);
    adapter.addViewHolder(1, holderClass);
    adapter.addViewHolder(3, holderClass);
    adapter.addViewHolder(2, holderClass);
    adapter.setFilter(options.filter);
    adapter.setDisableFilter(options.disableFilter);

    contacts = new ArrayList<>();

  }


  @Override
  protected void initData() {

    if (getArguments() != null) {

      // Missing arguments keep an empty team id.
      teamId = getArguments().getString(EXTRA_ID, "");
      isRobot = getArguments().getBoolean(EXTRA_ROBOT, false);
    }

    options = new ContactSelectFragment.SelectOptions();
    options.teamId = teamId;
    // Only one account is picked, which matches onContactsSelected reading only the first entry.
    options.multiSelect = false;
    options.filter = new ContactFilter(this);

    initAdapter();
    initIndexView();
    loadContacts();
  }




  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected void onLazyLoad() {

  }


  @OnClick({R.id.tv_back})
  public void onViewClicked(View view) {
    if (view.getId() == R.id.tv_back){
      closeFragment();
    }
  }


  /**
   * Reads team members in two stages. While loadFromServer is false, provide starts an async load
   * and returns an empty list. Once it is true, provide returns the members that match the query.
   */
  class TeamMemberProvider extends ContactDataProvider {
    private String teamId;
    boolean loadFromServer = false;

    public TeamMemberProvider(String teamId, int... type) {
      super(type);
      this.teamId = teamId;
    }

    @Override
    public List<AbsContactItem> provide(final TextQuery query) {
      List<AbsContactItem> items = new ArrayList<>();
      if (!loadFromServer) {
        TeamMemberDataProvider.loadTeamMemberDataAsync(teamId, new TeamMemberLoadCallback2(this, AitContactSelectorFragment.this));
      } else {
        items = TeamMemberDataProvider.provide(query, teamId);
      }
      return items;
    }
  }

  private static class AitGroupStrategy extends ContactGroupStrategy {

    public AitGroupStrategy() {
      // The "?" group takes index -1, ahead of the letter groups that start at 0.
      add("?", -1, "");
      addABC(0);
    }
  }

  public static void start(BaseFragment from, String teamId, boolean robot) {
    Bundle bundle = new Bundle();
    bundle.putString(EXTRA_ID, teamId);
    // The robot flag is only written when true; a missing key reads back as false in initData.
    if (robot) {
      bundle.putBoolean(EXTRA_ROBOT, true);
    }

    AitContactSelectorFragment fragment = new AitContactSelectorFragment();
    fragment.setArguments(bundle);
    // Opened for a result with REQUEST_CODE, using a custom enter animation and a custom pop-exit
    // animation.
    from.extraTransaction().setCustomAnimations(R.anim.v_fragment_enter, 0, 0, R.anim.v_fragment_exit).startForResult(fragment,REQUEST_CODE);

  }



  /**
   * Requires at least one account. Only the first one is returned, under KEY_ACCOUNT, with
   * RESULT_OK.
   */
  public void onContactsSelected(ArrayList<String> accounts) {
    String account = accounts.get(0);

    Bundle extra = new Bundle();
    extra.putString(KEY_ACCOUNT, account);
    setFragmentResult(Activity.RESULT_OK, extra);
    closeFragment();
  }

}
