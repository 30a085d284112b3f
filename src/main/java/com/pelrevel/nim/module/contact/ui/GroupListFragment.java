/*
 * Lists the user's groups of one team type, and a tap on a row opens that group's chat in the
 * grandparent fragment. initData does all the setup: a footer with the team count, a
 * TeamListAdapter fed by a ContactDataProvider for teamType, a single-section grouping strategy,
 * the first load, a team-change observer and a pull-to-refresh listener. The fragment itself is
 * the adapter's click listener, and long presses do nothing. onDestroyView removes the team
 * observer.
 */
package com.pelrevel.nim.module.contact.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.viewholder.ContactHolder;
import com.netease.nim.uikit.business.contact.core.viewholder.LabelHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.pelrevel.library.widget.NestedListView;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.ui.TeamChatFragment;
import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.base.BasePresenter;

public class GroupListFragment extends BaseMvpFragment<BasePresenter> implements ContactDataAdapter.OnItemContentClickListener {
    @BindView(R.id.list)
    NestedListView mList;

    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.swipe_team_layout)
    SwipeRefreshLayout swipe_team_layout;

    // 群类型, 131074 对应高级群
    int teamType = 131074;
    ContactDataAdapter adapter;
    TextView footerCountText;
    /**
     * Kept in a field so the same instance can be passed when registering and when removing.
     */
    TeamDataChangedObserver teamDataObserver = new TeamDataObserver(this);


    public static GroupListFragment newInstance() {
        Bundle bundle = new Bundle();

        GroupListFragment fragment = new GroupListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_list;
    }

    @Override
    protected void setupViews() {
    }

    @Override
    protected void initData() {
        // Footer
        View footer = LayoutInflater.from(getContext()).inflate(R.layout.layout_view_footer, null);
        mList.addFooterView(footer);
        footerCountText = (TextView) footer.findViewById(R.id.tv_total_content);
        // The count is queried synchronously from TeamService, once. A teamType of 131074 maps to
        // Advanced and any other value maps to Normal. For example, 3 advanced groups show "3"
        // plus the fixed suffix.
        footerCountText.setText(NIMClient.getService(TeamService.class)
                .queryTeamCountByTypeBlock(teamType == 131074 ? TeamTypeEnum.Advanced : TeamTypeEnum.Normal) + "个群聊");

        // Adapter
        TeamGroupStrategy strategy = new TeamGroupStrategy();
        // teamType is passed as the provider's type. Rows of type 2 render with ContactHolder and
        // rows of type -1 with LabelHolder.
        ContactDataProvider dataProvider = new ContactDataProvider(teamType);
        adapter = new TeamListAdapter(this, context, strategy, dataProvider);
        adapter.addViewHolder(-1, LabelHolder.class);
        adapter.addViewHolder(2, ContactHolder.class);


        mList.setAdapter(adapter);
        adapter.setOnItemContentClickListener(this);
        // 加载数据
        adapter.load(true);
        registerTeamUpdateObserver(true);
        swipe_team_layout.setColorSchemeColors(Color.parseColor("#9de49c"), Color.parseColor("#09bb07"));
        // A pull gesture goes to TeamRefreshListener, which is built with this fragment.
        swipe_team_layout.setOnRefreshListener(new TeamRefreshListener(this));
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Only type-2 rows open a chat, using the row's contact id as the team id. The chat is shown
     * on the grandparent fragment, and nothing happens if that fragment is absent.
     */
    @Override
    public void OnItemContentClick(int pos) {
        final AbsContactItem item = (AbsContactItem) adapter.getItem(pos);

        if (item.getItemType() == 2) {
            if (getParentFragment() == null || getParentFragment().getParentFragment() == null) {
                return;
            }
            TeamChatFragment.startTeamChat((BaseMvpFragment) getParentFragment().getParentFragment(), ((ContactItem) item).getContact().getContactId());

        }
    }

    /**
     * belongs puts every type-2 item into the single "?" group and returns null for all other
     * types. As a result, all teams fall into one section whatever their names.
     */
    private static class TeamGroupStrategy extends ContactGroupStrategy {
        TeamGroupStrategy() {
            add("?", 0, "");
        }

        @Override
        public String belongs(AbsContactItem item) {
            if (item.getItemType() == 2) {
                return "?";
            } else {
                return null;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        registerTeamUpdateObserver(false);
    }

    /**
     * Pass true to add the observer and false to remove it; the same teamDataObserver instance is
     * used both ways.
     */
    public void registerTeamUpdateObserver(boolean register) {
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataObserver, register);
    }

    @Override
    public void OnItemContentLongClick(int pos) {

    }
}
