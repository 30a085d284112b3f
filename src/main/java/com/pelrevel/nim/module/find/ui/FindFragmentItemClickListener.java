/*
 * Dispatches clicks on FindFragment's menu list by the item id of the MineItemInfo at the clicked
 * position. Ids 0 and 1 need a logged-in user and otherwise open the login dialog; id 2 needs no
 * login. For ids 0 to 2, a new fragment is passed to the parent MainFragment's onTabUnreadChanged,
 * which is skipped when the account is blocked or there is no parent. Id 3 toggles the list_new
 * panel and its arrow icon, and the shared initialized flag records which state is showing.
 */
package com.pelrevel.nim.module.find.ui;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.api.result.entity.MineItemInfo;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.util.AccountManager;
import com.pelrevel.nim.module.find.ui.redgame.GameHallListNewFragment;
import com.pelrevel.nim.module.main.ui.MainFragment;

class FindFragmentItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final FindFragment fragment;

    FindFragmentItemClickListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null or empty menu list ignores the click, so the get below is reached only when items
        // exist.
        if (this.fragment.menuItems != null && this.fragment.menuItems.size() != 0) {
            // Any exception in the dispatch, such as a position past the list's end or a parent
            // that is not a MainFragment failing the cast, is caught and dropped, so the click
            // does nothing.
            try {
                MineItemInfo info = this.fragment.menuItems.get(position);
                switch(info.getItemId()) {
                    case 0:
                        if (this.fragment.isLogin()) {
                            if (!AccountManager.getInstance().isBlocked() && this.fragment.getParentFragment() != null) {
                                ((MainFragment)this.fragment.getParentFragment()).onTabUnreadChanged(FrendCircleFragment.newInstance());
                            }
                            return;
                        } else {
                            this.fragment.showLoginDialog();
                            return;
                        }
                    case 1:
                        if (this.fragment.isLogin()) {
                            if (!AccountManager.getInstance().isBlocked() && this.fragment.getParentFragment() != null) {
                                ((MainFragment)this.fragment.getParentFragment()).onTabUnreadChanged(ArticleFragment.newInstance());
                            }
                            return;
                        } else {
                            this.fragment.showLoginDialog();
                            return;
                        }
                    case 2:
                        if (!AccountManager.getInstance().isBlocked() && this.fragment.getParentFragment() != null) {
                            ((MainFragment)this.fragment.getParentFragment()).onTabUnreadChanged(GameHallListNewFragment.newInstance());
                        }
                        break;
                    case 3:
                        if (this.fragment.isLogin()) {
                            ImageView imageView = this.fragment.findItemAdapter.getNextIcon();
                            // When initialized is false the panel is hidden, so this click shows
                            // list_new and sets list_bottom; the next click reverses both and
                            // clears the flag.
                            if (!this.fragment.initialized) {
                                this.fragment.initialized = true;
                                this.fragment.list_new.setVisibility(View.VISIBLE);
                                imageView.setImageResource(R.drawable.list_bottom);
                            } else {
                                this.fragment.initialized = false;
                                this.fragment.list_new.setVisibility(View.GONE);
                                imageView.setImageResource(R.drawable.list_to);
                            }
                        } else {
                            this.fragment.showLoginDialog();
                            return;
                        }
                    // Other ids do nothing here; id 3 also arrives here after its toggle and
                    // leaves at once.
                    default:
                }
            } catch (Exception e) {
            }
        }
    }
}
