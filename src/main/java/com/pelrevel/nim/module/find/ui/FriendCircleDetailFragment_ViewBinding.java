/*
 * Connects a FriendCircleDetailFragment to the views of its inflated layout and disconnects it
 * again. The constructor looks up each bound view by id and assigns it to the fragment's field,
 * failing if a view is missing or has the wrong type. For the send button it also keeps the view
 * and installs a click listener that forwards to the fragment. unbind() reverses this once,
 * nulling the fields and removing that listener.
 */
package com.pelrevel.nim.module.find.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.widget.CollapsibleTextView;
import com.pelrevel.nim.widget.FavortListView;

public class FriendCircleDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind(); unbind() uses null to detect a second call.
     */
    private FriendCircleDetailFragment target;

    /**
     * Held only so unbind() can remove the click listener it installed, since the fragment's
     * sendIv field is nulled first.
     */
    private View sendIvClickView;

    @UiThread
    public FriendCircleDetailFragment_ViewBinding(FriendCircleDetailFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, naming the field in its message, when the id
        // is absent from source or the view is not of the requested class. The layout must
        // therefore contain every one of these ids.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
        target.riv_header = Utils.findRequiredViewAsType(source, R.id.riv_header, "field 'riv_header'", RoundedImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tvTest = Utils.findRequiredViewAsType(source, R.id.tvTest, "field 'tvTest'", CollapsibleTextView.class);
        target.fl_img = Utils.findRequiredViewAsType(source, R.id.fl_img, "field 'fl_img'", FrameLayout.class);
        target.layout_one = Utils.findRequiredViewAsType(source, R.id.layout_one, "field 'layout_one'", FrameLayout.class);
        target.iv_vertical_one = Utils.findRequiredViewAsType(source, R.id.iv_vertical_one, "field 'iv_vertical_one'", ImageView.class);
        target.iv_vertical_two = Utils.findRequiredViewAsType(source, R.id.iv_vertical_two, "field 'iv_vertical_two'", ImageView.class);
        target.iv_horizontal_one = Utils.findRequiredViewAsType(source, R.id.iv_horizontal_one, "field 'iv_horizontal_one'", ImageView.class);
        target.iv_horizontal_two = Utils.findRequiredViewAsType(source, R.id.iv_horizontal_two, "field 'iv_horizontal_two'", ImageView.class);
        target.rv_imgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rv_imgs'", RecyclerView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        target.iv_dialog = Utils.findRequiredViewAsType(source, R.id.iv_dialog, "field 'iv_dialog'", ImageView.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.favortListTv = Utils.findRequiredViewAsType(source, R.id.favortListTv, "field 'favortListTv'", FavortListView.class);
        target.rv_comments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rv_comments'", RecyclerView.class);
        target.editTextBodyLl = Utils.findRequiredViewAsType(source, R.id.editTextBodyLl, "field 'editTextBodyLl'", LinearLayout.class);
        target.circleEt = Utils.findRequiredViewAsType(source, R.id.circleEt, "field 'circleEt'", EditText.class);
        View view;
        // The send button is looked up as a plain View first so the same instance can be cast into
        // the field, kept for unbind and given the listener. The message names both the field and
        // the handler method onViewClicked.
        view = Utils.findRequiredView(source, R.id.sendIv, "field 'sendIv' and method 'onViewClicked'");
        target.sendIv = Utils.castView(view, R.id.sendIv, "field 'sendIv'", ImageView.class);
        sendIvClickView = view;
        // The listener receives both this binding and the fragment, so taps on the send button
        // reach the fragment's click handler.
        view.setOnClickListener(new SendIvClickListener(this, target));
        target.nested_scroll_view = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nested_scroll_view'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading the field into a local before nulling it lets the rest of unbind keep working on
        // the fragment while later calls see null and throw.
        FriendCircleDetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every bound field stops the fragment from holding views of a layout that is
        // being torn down. Views touched after this point are null.
        target.topBar = null;
        target.riv_header = null;
        target.tv_name = null;
        target.tvTest = null;
        target.fl_img = null;
        target.layout_one = null;
        target.iv_vertical_one = null;
        target.iv_vertical_two = null;
        target.iv_horizontal_one = null;
        target.iv_horizontal_two = null;
        target.rv_imgs = null;
        target.tv_time = null;
        target.tv_delete = null;
        target.iv_dialog = null;
        target.ll_bottom = null;
        target.favortListTv = null;
        target.rv_comments = null;
        target.editTextBodyLl = null;
        target.circleEt = null;
        target.sendIv = null;
        target.nested_scroll_view = null;

        // The listener is removed before the reference is dropped, so the button no longer calls
        // back into this binding.
        sendIvClickView.setOnClickListener(null);
        sendIvClickView = null;
    }
}
