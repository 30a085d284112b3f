/*
 * Item listener for a share chooser that opens ForwardFragment for an article, sliding it up from
 * the bottom. The clicked row picks the forward type: row 0 gives 1 and any other row gives 2. The
 * title and info given at construction are passed through unchanged.
 */
package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import com.pelrevel.library.base.BaseMvpFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.api.result.entity.ArticleInfo;
import com.pelrevel.nim.jdwl2.R;

final class ArticleForwardClickListener implements BaseQuickAdapter.OnItemClickListener {
    final BaseMvpFragment parent;
    final ArticleInfo info;
    final String title;

    ArticleForwardClickListener(BaseMvpFragment parent, String title, ArticleInfo info) {
        this.parent = parent;
        this.title = title;
        this.info = info;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int type = position == 0 ? 1 : 2;
        // The new screen enters with form_bottom and leaves with to_bottom, while the screen
        // beneath stays still through no_anim.
        parent.extraTransaction().setCustomAnimations(R.anim.form_bottom, R.anim.no_anim, R.anim.no_anim, R.anim.to_bottom)
                .start(ForwardFragment.newShareInstance(title, type, info));
    }
}
