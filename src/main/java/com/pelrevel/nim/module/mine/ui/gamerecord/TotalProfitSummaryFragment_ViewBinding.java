/*
 * Binds the views of the total-profit summary screen onto fields of its fragment, and wires three
 * click targets (two layouts and the search view) to listener objects that each hold this binding
 * and the fragment. The constructor runs once per inflated view tree. Unbind clears every field
 * and listener, and may be called only once.
 */
package com.pelrevel.nim.module.mine.ui.gamerecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.nim.jdwl2.R;

public class TotalProfitSummaryFragment_ViewBinding implements Unbinder {
	/**
	 * Set in the constructor and cleared in unbind; null means this binding has already been
	 * released.
	 */
	private TotalProfitSummaryFragment target;

	/**
	 * These references exist so unbind can detach the click listeners; the search view has no
	 * fragment field of its own.
	 */
	private View layoutTwoView;
	private View layoutThreeView;
	private View searchView;

	@UiThread
	public TotalProfitSummaryFragment_ViewBinding(final TotalProfitSummaryFragment target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType fails with a message naming the field when the id is absent from
		// source or the view has another type, so the layout and the field types must stay in
		// step.
		target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
		target.layout_one = Utils.findRequiredViewAsType(source, R.id.layout_one, "field 'layout_one'", RelativeLayout.class);
		target.iv_one = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'iv_one'", ImageView.class);
		target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
		// layout_two is both a field and a click target, so it is looked up once as a plain View,
		// cast for the field, and the same instance is kept for removing its listener.
		view = Utils.findRequiredView(source, R.id.layout_two, "field 'layout_two' and method 'onViewClicked'");
		target.layout_two = Utils.castView(view, R.id.layout_two, "field 'layout_two'", RelativeLayout.class);
		layoutTwoView = view;
		view.setOnClickListener(new TotalProfitLayoutTwoClickListener(this, target));
		target.et_two = Utils.findRequiredViewAsType(source, R.id.et_two, "field 'et_two'", EditText.class);
		target.iv_two = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'iv_two'", ImageView.class);
		target.tv_three = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tv_three'", TextView.class);
		view = Utils.findRequiredView(source, R.id.layout_three, "field 'layout_three' and method 'onViewClicked'");
		target.layout_three = Utils.castView(view, R.id.layout_three, "field 'layout_three'", RelativeLayout.class);
		layoutThreeView = view;
		view.setOnClickListener(new TotalProfitLayoutThreeClickListener(this, target));
		target.et_three = Utils.findRequiredViewAsType(source, R.id.et_three, "field 'et_three'", EditText.class);
		target.iv_three = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'iv_three'", ImageView.class);
		target.rv_summary = Utils.findRequiredViewAsType(source, R.id.rv_summary, "field 'rv_summary'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
		searchView = view;
		view.setOnClickListener(new TotalProfitSearchClickListener(this, target));
	}

	@Override
	@CallSuper
	public void unbind() {
		TotalProfitSummaryFragment target = this.target;
		// A second unbind finds target already null and throws here, instead of touching fields
		// that were cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tv_one = null;
		target.layout_one = null;
		target.iv_one = null;
		target.tv_two = null;
		target.layout_two = null;
		target.et_two = null;
		target.iv_two = null;
		target.tv_three = null;
		target.layout_three = null;
		target.et_three = null;
		target.iv_three = null;
		target.rv_summary = null;

		// Listeners are removed through the saved view references, because the fragment fields
		// were nulled just above.
		layoutTwoView.setOnClickListener(null);
		layoutTwoView = null;
		layoutThreeView.setOnClickListener(null);
		layoutThreeView = null;
		searchView.setOnClickListener(null);
		searchView = null;
	}
}
