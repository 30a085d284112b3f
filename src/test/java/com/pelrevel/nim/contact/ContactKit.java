package com.pelrevel.nim.contact;

import android.support.v4.app.Fragment;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.contact.ui.ContactNewFragment;
import com.pelrevel.nim.module.main.ui.MainFragment;

/** Steps the contact tests share: reaching the contacts tab, its "+" menu and search field, the texts of a page. */
final class ContactKit {
    static final String XIAOMING = "im10001";
    static final String XIAOHONG = "im10002";
    /** The customer-service account the backend stand-in starts with (17700000000). */
    static final String SERVICE = "im10003";

    private ContactKit() {
    }

    /** Logs 小明 in and taps the 通讯录 tab; answers the contacts page. */
    static ContactNewFragment openContacts(AppDriver app) throws Exception {
        app.logIn("13800000000", "123456");
        MainFragment main = app.findPage(MainFragment.class);
        app.tapText(main.getView(), "通讯录");
        ContactNewFragment contacts = app.findPage(ContactNewFragment.class);
        if (contacts == null || contacts.isHidden()) {
            throw new AssertionError("the contacts tab did not open");
        }
        app.run(300);
        return contacts;
    }

    /** The chat page opened for that account or team, or null. */
    static String chatWith(AppDriver app, Class<? extends Fragment> chat) {
        Fragment page = app.findPage(chat);
        return page == null || page.isHidden() ? null : page.getArguments().getString("account");
    }

    /** Taps a row of the "+" menu of the contacts page. */
    static void plusMenu(AppDriver app, ContactNewFragment contacts, String row) throws Exception {
        app.click(contacts, R.id.btn_more);
        app.tapInPopup(row);
    }

    /** Types into the search page's field and presses the keyboard's search key. */
    static void search(AppDriver app, String text) throws Exception {
        app.type(R.id.et_content, text);
        ((TextView) app.view(R.id.et_content)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.run(800);
    }

    /** On the add page, types the ID and taps its 搜索高级群 row. */
    static void searchTeam(AppDriver app, String tid) throws Exception {
        app.type(R.id.et_content, tid);
        app.tapText(app.topFragment().getView(), "搜索高级群：");
        app.run(800);
    }

    /** The texts the page shows, each in brackets: [a][b]. */
    static String texts(AppDriver app, Fragment page) {
        StringBuilder out = new StringBuilder();
        for (String text : app.texts(page)) {
            out.append('[').append(text).append(']');
        }
        return out.toString();
    }
}
