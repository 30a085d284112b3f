/*
 * Shows the list of blocked users and lets the user block more contacts. initView attaches a
 * ContactAdapter over the shared blackUsers list and loads the block list: accounts with locally
 * cached user info are added at once, and the rest are fetched in one async call whose callback is
 * given this fragment. The add button opens ContactSelectFragment for a result, passing the
 * accounts already blocked to a ContactIdFilter. onFragmentResult then makes one addToBlackList
 * call per selected account. The fragment is also the adapter's delegate: it gives every row the
 * same holder type and reports rows as not enabled.
 */
package com.pelrevel.nim.module.contact.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.item.ContactIdFilter;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.pelrevel.nim.contact.holder.BlackListViewHolder;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.contact.adapter.ContactAdapter;
import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.base.BasePresenter;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import java.util.ArrayList;
import java.util.List;

public class BlackListFragment extends BaseMvpFragment2<BasePresenter> implements TAdapterDelegate {

    /**
     * Passed to startForResult and checked in onFragmentResult, so results from other requests are
     * ignored.
     */
    private static final int REQUEST_CODE = 1;
    @BindView(R.id.list)
    ListView mList;

    /**
     * The adapter's backing list. loadBlackList appends to it in place, so the adapter keeps
     * working on the same list object.
     */
    List<UserInfo> blackUsers = new ArrayList<>();

    ContactAdapter adapter;

    private ContactAdapter.ItemListener adapterListener = new BlackListItemListener(this);

    public static BlackListFragment newInstance() {
        Bundle args = new Bundle();
        BlackListFragment fragment = new BlackListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_black_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        OverScrollDecoratorHelper.setUpOverScroll(mList);
        // The adapter is created before loadBlackList runs, so the list it wraps exists when
        // entries are appended.
        adapter = new ContactAdapter(mContext, blackUsers, this, adapterListener) ;
        mList.setAdapter(adapter);
        loadBlackList();
    }

    @Override
    protected void initListener() {

    }


    private void loadBlackList(){
        // getBlackList returns only account IDs, and each one is then looked up in the local user
        // info provider.
        List<String> accids = NIMClient.getService(FriendService.class).getBlackList();

        final List<String> arrayList = new ArrayList<>();
        // A null result is handled like an empty block list.
        if(accids != null) {
            for (String account : accids) {
                UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(account);
                if (userInfo == null) {
                    // 未从本地拿到用户信息，等从网络拉取
                    arrayList.add(account);
                } else {
                    blackUsers.add(userInfo);
                }
            }
        }

        // Only the accounts without cached info are fetched, all in one batch. For example, 3
        // blocked accounts with 2 cached add 2 rows now and fetch 1; if all are cached, no request
        // is made.
        if(!arrayList.isEmpty()){
            NimUIKit.getUserInfoProvider().getUserInfoAsync(arrayList, new BlackListUserInfoCallback(this));
        }
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // -1 is the value of Activity.RESULT_OK. Any other result code, or a result for another
        // request, is ignored.
        if(resultCode != -1 || requestCode != REQUEST_CODE){
            return;
        }
        // Selected accounts are read from the "RESULT_DATA" list, so data must be non-null when
        // this point is reached.
        final ArrayList<String> arrayList = data.getStringArrayList("RESULT_DATA");
        if(arrayList == null || arrayList.isEmpty()){
            return;
        }

        for (String account : arrayList) {
            // One request is made per account, each with its own callback holding that account, so
            // results arrive and are handled one by one.
            NIMClient.getService(FriendService.class).addToBlackList(account).setCallback(new BlackListAddCallback(this, account));
        }

    }

    private void showPullError(ArrayList<String> arrayList) {
        showToast("网络异常，拉入黑名单失败");
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        return BlackListViewHolder.class;
    }

    @Override
    public boolean enabled(int position) {
        // Returns false for every position, so the adapter sees no row as enabled.
        return false;
    }

    @OnClick({R.id.iv_back, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                pop();
                break;
            case R.id.iv_add:
                if(blackUsers == null){
                    return;
                }
                final ContactSelectFragment.ContactSelectOptions options = new ContactSelectFragment.ContactSelectOptions();
                options.title = "选择黑名单";

                // Accounts already in blackUsers are collected, skipping null entries, and passed
                // to ContactIdFilter with true for the picker.
                final ArrayList<String> disableIds = new ArrayList<>();
                for(UserInfo userInfo : blackUsers){
                    if(userInfo != null){
                        disableIds.add(userInfo.getAccount());
                    }
                }

                options.filter = new ContactIdFilter(disableIds, true);
                startForResult(ContactSelectFragment.newInstance(options), REQUEST_CODE);
                break;
        }
    }
}
