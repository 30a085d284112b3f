/*
 * Lists an article's sub-entries in a three-column grid and reports the tapped entry's id and name
 * to a listener from the caller, closing the dialog first. bind turns the comma-separated ids,
 * names and optional icons of an ArticleInfo into items. Each bind rebuilds the layout manager and
 * the adapter. initView must have found the grid before bind runs.
 */
package com.pelrevel.nim.dialog;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.library.widget.dialog.BaseDialog;
import com.pelrevel.nim.api.result.entity.ArticleInfo;
import com.pelrevel.nim.dialog.adapter.ArticleSubAdapter;
import com.pelrevel.nim.jdwl2.R;

import java.util.ArrayList;
import java.util.List;

public class ArticleSubDialog extends BaseDialog {

    /**
     * bind clears this list and then fills it, so a second bind shows only the new items.
     */
    List<ArticleSubAdapter.ArticleSubItem> items = new ArrayList<>();

    private RecyclerView grid;
    private ArticleSubAdapter adapter;
    public interface ArticleSubClickListener {
        void onArticleSubClick(String subId, String subName);
    }

    public ArticleSubDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_articlesub;
    }

    @Override
    public void initView(View contentView) {
        grid = (RecyclerView) contentView.findViewById(R.id.grid);

    }

    public void bind(ArticleInfo articleInfo,final ArticleSubClickListener listener) {
        String  subIds = articleInfo.getSubIds();
        String  subNames = articleInfo.getSubNames();
        String  subIcons = articleInfo.getSubIcons();

        // Only the id list decides how many items are made; names and icons just fill them in.
        List<String> ids = com.pelrevel.library.utils.StringUtils.splitToList(subIds,",");
        List<String> names = com.pelrevel.library.utils.StringUtils.splitToList(subNames,",");
        List<String> icons = null;
        if (!TextUtils.isEmpty(subIcons)) {
            icons = com.pelrevel.library.utils.StringUtils.splitToList(subIcons,",");
        }

        items.clear();
        for (int i=0;i< ids.size();i++) {
            ArticleSubAdapter.ArticleSubItem item = new ArticleSubAdapter.ArticleSubItem();
            item.setId(ids.get(i));
            // A shorter names list repeats its last entry, so ids a,b,c with names x,y give x, y,
            // y. If names has no entries, get(-1) throws IndexOutOfBoundsException on the first
            // id.
            item.setName(i < names.size() ? names.get(i) : names.get(names.size() - 1));
            // Icons follow the same repeat-last rule; when subIcons is empty, no item gets an
            // icon.
            if (icons != null && !icons.isEmpty()) {
                item.setIcon(i < icons.size() ? icons.get(i) : icons.get(icons.size() - 1));
            }
            items.add(item);
        }


        grid.setHasFixedSize(true);
        grid.setLayoutManager(new GridLayoutManager(context,3));
        adapter = new ArticleSubAdapter(items);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dismisses before calling back. The listener is called without a null check, so
                // bind needs a non-null one.
                dismiss();
                listener.onArticleSubClick(items.get(position).getId(),items.get(position).getName());
            }
        });

        grid.setAdapter(adapter);
    }
}
