// Stand-in for the IM UIKit (com.netease.nim.uikit): a grouped contact list for a ListView: loads or queries its provider, one view holder class per row type.
package com.netease.nim.uikit.business.contact.core.model;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.item.LabelItem;
import com.netease.nim.uikit.business.contact.core.query.IContactDataProvider;
import com.netease.nim.uikit.business.contact.core.query.TextQuery;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;
import com.netease.nim.uikit.common.ui.liv.LetterIndexView;
import com.netease.nim.uikit.common.ui.liv.LivIndex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/** Add the view holders before the list gets the adapter. Loading and querying answer at once. */
public class ContactDataAdapter extends BaseAdapter {
    public interface OnItemContentClickListener {
        void OnItemContentClick(int position);

        void OnItemContentLongClick(int position);
    }

    public interface OnQueryFinishListener {
        void onQueryFinish(boolean empty);
    }

    protected final Context context;
    private final ContactGroupStrategy groupStrategy;
    private final IContactDataProvider dataProvider;
    private final SparseArray<Class<? extends AbsContactViewHolder<? extends AbsContactItem>>> holders =
            new SparseArray<>();
    private final ContactDataList data = new ContactDataList();
    /** Group -> the position of its first row; LivIndex reads it. */
    private final Map<String, Integer> indexes = new HashMap<>();
    private OnItemContentClickListener onItemContentClickListener;
    private OnQueryFinishListener onQueryFinishListener;

    public ContactDataAdapter(Context context, ContactGroupStrategy groupStrategy, IContactDataProvider dataProvider) {
        this.context = context;
        this.groupStrategy = groupStrategy;
        this.dataProvider = dataProvider;
    }

    /** Rows of itemType (-1: the group titles) are shown by this class. */
    public void addViewHolder(int itemType, Class<? extends AbsContactViewHolder<? extends AbsContactItem>> viewHolder) {
        holders.put(itemType, viewHolder);
    }

    public void setOnItemContentClickListener(OnItemContentClickListener listener) {
        this.onItemContentClickListener = listener;
    }

    public void setOnQuerFinishLister(OnQueryFinishListener listener) {
        this.onQueryFinishListener = listener;
    }

    /** Shows every row the provider gives; true (the load is done when this returns). */
    public boolean load(boolean reload) {
        // The reload argument is ignored in this stub: every call rebuilds the rows from the
        // provider and returns true. In the UIKit, load returns false without reloading when
        // reload is false and rows are already shown, and otherwise starts the load on a
        // background task that calls onPostLoad later.
        boolean empty = update(null);
        onPostLoad(empty, null, true);
        return true;
    }

    /** Shows the rows that match text. */
    public void query(String text) {
        boolean empty = update(text);
        onPostLoad(empty, text, false);
        if (onQueryFinishListener != null) {
            onQueryFinishListener.onQueryFinish(empty);
        }
    }

    /** After a load (all) or a query; empty when no row is shown. */
    protected void onPostLoad(boolean empty, String queryText, boolean all) {
    }

    /** False for a row that is not to be shown. */
    protected boolean keep(AbsContactItem item) {
        return true;
    }

    private boolean update(String text) {
        Map<String, List<AbsContactItem>> groups = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return groupStrategy.compareGroups(a, b);
            }
        });
        for (AbsContactItem item : dataProvider.provide(new TextQuery(text))) {
            String group = groupStrategy.belongs(item);
            if (group == null || !keep(item)) {
                continue;
            }
            group = groupStrategy.groupOf(group);
            List<AbsContactItem> rows = groups.get(group);
            if (rows == null) {
                rows = new ArrayList<>();
                groups.put(group, rows);
            }
            rows.add(item);
        }
        data.getItems().clear();
        indexes.clear();
        for (Map.Entry<String, List<AbsContactItem>> group : groups.entrySet()) {
            indexes.put(group.getKey(), data.getItems().size());
            String title = groupStrategy.getTitle(group.getKey());
            if (title != null && !title.isEmpty() && holders.get(-1) != null) {
                data.getItems().add(new LabelItem(title));
            }
            List<AbsContactItem> rows = group.getValue();
            Collections.sort(rows, new Comparator<AbsContactItem>() {
                @Override
                public int compare(AbsContactItem a, AbsContactItem b) {
                    return sortKey(a).compareTo(sortKey(b));
                }
            });
            data.getItems().addAll(rows);
        }
        notifyDataSetChanged();
        return groups.isEmpty();
    }

    private static String sortKey(AbsContactItem item) {
        if (item instanceof ContactItem) {
            String name = ((ContactItem) item).getContact().getDisplayName();
            return name == null ? "" : name.toLowerCase(Locale.ROOT);
        }
        return "";
    }

    /** The rows shown. */
    public ContactDataList getDatas() {
        return data;
    }

    /** Ties the letter index to the list: touching a letter scrolls to its group and shows it in hit. */
    public LivIndex createLivIndex(ListView listView, LetterIndexView letterIndexView, TextView hit, ImageView hitBg) {
        return new LivIndex(listView, letterIndexView, hit, hitBg, indexes);
    }

    @Override
    public int getCount() {
        return data.getCount();
    }

    @Override
    public Object getItem(int position) {
        return data.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, holders.size());
    }

    @Override
    public int getItemViewType(int position) {
        int index = holders.indexOfKey(data.getItem(position).getItemType());
        return index >= 0 ? index : IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public View getView(final int position, View convertView, ViewGroup parent) {
        AbsContactItem item = data.getItem(position);
        Class<? extends AbsContactViewHolder<? extends AbsContactItem>> type = holders.get(item.getItemType());
        if (type == null) {
            return convertView != null ? convertView : new View(context);
        }
        AbsContactViewHolder holder = convertView == null ? null : (AbsContactViewHolder) convertView.getTag();
        if (holder == null || holder.getClass() != type) {
            try {
                holder = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make " + type.getName(), e);
            }
            convertView = holder.create(context);
            convertView.setTag(holder);
        }
        holder.refresh(this, position, item);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemContentClickListener != null) {
                    onItemContentClickListener.OnItemContentClick(position);
                }
            }
        });
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemContentClickListener == null) {
                    return false;
                }
                onItemContentClickListener.OnItemContentLongClick(position);
                return true;
            }
        });
        return convertView;
    }
}
