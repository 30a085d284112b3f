package com.pelrevel.nim.contact.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;
import com.pelrevel.nim.common.event.ContactListenerHub;
import com.pelrevel.nim.common.event.ContactListenerHub.IChatView;
import com.pelrevel.nim.manager.event.EventType;
import com.pelrevel.nim.support.contact.UnreadEvent;
import com.pelrevel.nim.team.UnreadCountManager;
import com.pelrevel.nim.jdwl2.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Fixed header rows above the contact list. It implements IChatView only so the verify row can
 * follow unread-count changes.
 */
public class ContactSystemHolder extends AbsContactViewHolder<ContactSystemHolder.HeaderItem> implements IChatView {

    private ImageView iconView;

    private TextView titleView;

    private TextView badgeView;

    private View bottomLine;

    private View secondBottomLine;

    /**
     * This list is shared by every instance, and only removeAllListeners empties it. Weak
     * references keep it from holding recycled holders alive.
     */
    private static ArrayList<WeakReference<IChatView>> observers = new ArrayList<>();

    @Override
    public View inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.item_contact, null);
        iconView = (ImageView) view.findViewById(R.id.iv_head);
        titleView = (TextView) view.findViewById(R.id.tv_func_name);
        badgeView = (TextView) view.findViewById(R.id.tab_new_msg_label);
        bottomLine = view.findViewById(R.id.bottomLine);
        secondBottomLine = view.findViewById(R.id.bottomLine2);
        return view;
    }

    /**
     * Views are reused between header types, so every branch sets both divider visibilities. Only
     * MY_COMPUTER shows the second divider instead of the first.
     */
    @Override
    public void refresh(ContactDataAdapter adapter, int position, ContactSystemHolder.HeaderItem item) {
        if (item == ContactSystemHolder.HeaderItem.VERIFY) {
            titleView.setText("验证消息");
            iconView.setImageResource(R.mipmap.ic_contact_verify_remind);
            // The current count is shown right away, before registering, so the badge is correct
            // without waiting for the first event.
            updateUnreadCount(UnreadCountManager.getInstance().getUnreadCount());
            // Registration happens on every VERIFY refresh, and each one appends another entry to
            // observers. The same holder can therefore be listed more than once.
            ContactListenerHub.getInstance().addListener(this);
            observers.add(new WeakReference<IChatView>(this));
            bottomLine.setVisibility(View.VISIBLE);
            secondBottomLine.setVisibility(View.GONE);
        } else if (item == ContactSystemHolder.HeaderItem.ADVANCED_TEAM) {
            titleView.setText("高级群");
            iconView.setImageResource(R.mipmap.ic_contact_advanced_team);
            bottomLine.setVisibility(View.VISIBLE);
            secondBottomLine.setVisibility(View.GONE);
        } else if (item == ContactSystemHolder.HeaderItem.SUBSCRIPTION) {
            titleView.setText("订阅号");
            iconView.setImageResource(R.mipmap.ic_contact_subscription);
            bottomLine.setVisibility(View.VISIBLE);
            secondBottomLine.setVisibility(View.GONE);
        } else if (item == ContactSystemHolder.HeaderItem.BLACK_LIST) {
            titleView.setText("黑名单");
            iconView.setImageResource(R.mipmap.ic_contact_black_list);
            bottomLine.setVisibility(View.VISIBLE);
            secondBottomLine.setVisibility(View.GONE);
        } else if (item == ContactSystemHolder.HeaderItem.MY_COMPUTER) {
            titleView.setText("我的电脑");
            iconView.setImageResource(R.mipmap.ic_contact_my_computer);
            bottomLine.setVisibility(View.GONE);
            secondBottomLine.setVisibility(View.VISIBLE);
        }

        // Rows other than VERIFY hide the badge, because a reused view may still carry the verify
        // row's badge.
        if (item != ContactSystemHolder.HeaderItem.VERIFY) {
            iconView.setScaleType(ImageView.ScaleType.FIT_XY);
            badgeView.setVisibility(View.GONE);
        }
    }

    /**
     * The badge shows only for a positive count on a row whose title is the verify title. For
     * example, 3 shows "3", while 0 or a negative count hides it. A holder rebound to another
     * header ignores later events.
     */
    private void updateUnreadCount(int count) {
        if (count > 0 && titleView.getText().toString().equals("验证消息")) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText(count + "");
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    /**
     * Headers are identity singletons compared with ==. Only these five constants are recognised
     * by refresh and handleClick.
     */
    public static final class HeaderItem extends AbsContactItem {
        public static final com.pelrevel.nim.contact.holder.ContactSystemHolder.HeaderItem VERIFY = new com.pelrevel.nim.contact.holder.ContactSystemHolder.HeaderItem();
        public static final com.pelrevel.nim.contact.holder.ContactSystemHolder.HeaderItem ADVANCED_TEAM = new com.pelrevel.nim.contact.holder.ContactSystemHolder.HeaderItem();
        public static final com.pelrevel.nim.contact.holder.ContactSystemHolder.HeaderItem SUBSCRIPTION = new com.pelrevel.nim.contact.holder.ContactSystemHolder.HeaderItem();
        public static final com.pelrevel.nim.contact.holder.ContactSystemHolder.HeaderItem BLACK_LIST = new com.pelrevel.nim.contact.holder.ContactSystemHolder.HeaderItem();
        public static final com.pelrevel.nim.contact.holder.ContactSystemHolder.HeaderItem MY_COMPUTER = new com.pelrevel.nim.contact.holder.ContactSystemHolder.HeaderItem();

        /**
         * Each call returns a new list in a fixed display order, with VERIFY first and MY_COMPUTER
         * last.
         */
        public static List<AbsContactItem> getAll() {
            List<AbsContactItem> items = new ArrayList<>();
            items.add(com.pelrevel.nim.contact.holder.ContactSystemHolder.HeaderItem.VERIFY);
            items.add(com.pelrevel.nim.contact.holder.ContactSystemHolder.HeaderItem.ADVANCED_TEAM);
            items.add(com.pelrevel.nim.contact.holder.ContactSystemHolder.HeaderItem.SUBSCRIPTION);
            items.add(com.pelrevel.nim.contact.holder.ContactSystemHolder.HeaderItem.BLACK_LIST);
            items.add(com.pelrevel.nim.contact.holder.ContactSystemHolder.HeaderItem.MY_COMPUTER);
            return items;
        }

        public static void handleClick(Context context, AbsContactItem item) {
            if (item != com.pelrevel.nim.contact.holder.ContactSystemHolder.HeaderItem.VERIFY
                    && item != com.pelrevel.nim.contact.holder.ContactSystemHolder.HeaderItem.ADVANCED_TEAM
                    && item != com.pelrevel.nim.contact.holder.ContactSystemHolder.HeaderItem.BLACK_LIST) {
                com.pelrevel.nim.contact.holder.ContactSystemHolder.HeaderItem myComputer = com.pelrevel.nim.contact.holder.ContactSystemHolder.HeaderItem.MY_COMPUTER;
            }
        }

        @Override
        public int getItemType() {
            return 0;
        }

        @Override
        public String belongsGroup() {
            return null;
        }
    }

    @Override
    public void onUnreadChanged(UnreadEvent event) {

        // Only system-message unread events update this badge. All other event ids are dropped.
        if (event.getId() != EventType.SYSTEM_MESSAGE_UNREAD) {
            return;
        }

        updateUnreadCount(event.getUnreadCount());
    }

    /**
     * This unregisters every tracked holder and empties the shared list. It uses Iterator.remove
     * so entries can be dropped mid-loop without a ConcurrentModificationException.
     */
    public static void removeAllListeners(){
        Iterator<WeakReference<IChatView>> it=observers.iterator();
        while (it.hasNext()){
            WeakReference<IChatView> next= it.next();
            ContactListenerHub.getInstance().removeListener(next.get());
            it.remove();
        }
    }
}
