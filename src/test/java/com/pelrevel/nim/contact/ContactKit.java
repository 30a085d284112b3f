package com.pelrevel.nim.contact;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.contact.ui.ContactNewFragment;
import com.pelrevel.nim.module.main.ui.MainFragment;

import org.robolectric.shadows.ShadowDialog;

/** Steps the contact tests share: reaching the contacts tab, finding shown texts, tapping them. */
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
        tapText(app, main.getView(), "通讯录");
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
        tap(app, contacts, R.id.btn_more);
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (findText(root, row) != null) {
                tapText(app, root, row);
                return;
            }
        }
        throw new AssertionError("no \"" + row + "\" in the + menu");
    }

    /** Types into the search page's field and presses the keyboard's search key. */
    static void search(AppDriver app, String text) throws Exception {
        app.type(R.id.et_content, text);
        ((TextView) app.view(R.id.et_content)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.run(800);
    }

    /** Taps a text of the dialog shown last. */
    static void tapInDialog(AppDriver app, String text) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog shows");
        }
        tapText(app, dialog.getWindow().getDecorView(), text);
    }

    /** The texts the page shows. */
    static String texts(Fragment page) {
        StringBuilder out = new StringBuilder();
        collect(page.getView(), out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append('[').append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The shown view under root whose text is exactly text, or null. */
    static View findText(View root, String text) {
        if (root == null || !root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view with that id inside page (not a same-id view of another tab), then lets the app run a moment. */
    static void tap(AppDriver app, Fragment page, int id) throws Exception {
        View v = page.getView().findViewById(id);
        if (v == null || !v.isShown()) {
            throw new AssertionError("no shown view " + page.getResources().getResourceEntryName(id) + " in " + page);
        }
        v.performClick();
        app.run(300);
    }

    /** Taps the shown text (or the nearest clickable view holding it), then lets the app run a moment. */
    static void tapText(AppDriver app, View root, String text) throws Exception {
        View v = findText(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on the screen: " + app.texts());
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        app.run(300);
    }

    /** Presses the shown text's row long, then lets the app run a moment. */
    static void longPressText(AppDriver app, View root, String text) throws Exception {
        View v = findText(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on the screen: " + app.texts());
        }
        while (!v.isLongClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performLongClick();
        app.run(300);
    }
}
