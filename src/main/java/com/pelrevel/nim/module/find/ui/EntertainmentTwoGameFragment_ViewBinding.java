/*
 * Connects an EntertainmentTwoGameFragment to its inflated layout. The constructor finds each
 * required view in source by id, stores it in the fragment's fields and sets click listeners on
 * the submit, rules, history, reduce and add views, keeping those five views. unbind nulls the
 * fragment's view fields and removes those listeners. A second unbind throws IllegalStateException
 * because target is already null.
 */
package com.pelrevel.nim.module.find.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class EntertainmentTwoGameFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind treats null as already unbound.
     */
    private EntertainmentTwoGameFragment target;
    /**
     * These views are held only so unbind can remove their listeners; history, reduce and add have
     * no field on the fragment.
     */
    private View submitView;
    private View rulesView;
    private View historyView;
    private View reduceView;
    private View addView;
    
    @android.support.annotation.UiThread
    public EntertainmentTwoGameFragment_ViewBinding(EntertainmentTwoGameFragment target, View source) {
        this.target = target;
        
        target.topBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
        View view;
        // Submit and rules are both fields and click targets, so the one found view is cast into
        // the field and also given a listener.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
        target.tv_submit = butterknife.internal.Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", ImageView.class);
        submitView = view;
        view.setOnClickListener(new SubmitClickListener(this, target));
        target.et_money = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
        target.tv_round_no = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_round_no, "field 'tv_round_no'", TextView.class);
        target.tv_end = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_rules, "field 'tv_rules' and method 'onViewClicked'");
        target.tv_rules = butterknife.internal.Utils.castView(view, R.id.tv_rules, "field 'tv_rules'", ImageView.class);
        rulesView = view;
        view.setOnClickListener(new RulesClickListener(this, target));
        target.ll_game_num = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_game_num, "field 'll_game_num'", LinearLayout.class);
        target.rvGame = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_game, "field 'rvGame'", RecyclerView.class);
        target.tv_time = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_count_money = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_count_money, "field 'tv_count_money'", TextView.class);
        target.topll = butterknife.internal.Utils.findRequiredView(source, R.id.top_ll, "field 'topll'");
        target.rv_money = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_money, "field 'rv_money'", RecyclerView.class);
        // History, reduce and add are only click targets: a listener is set but no field on
        // target.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_history, "method 'onViewClicked'");
        historyView = view;
        view.setOnClickListener(new HistoryClickListener(this, target));
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_reduce, "method 'onViewClicked'");
        reduceView = view;
        view.setOnClickListener(new ReduceClickListener(this, target));
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
        addView = view;
        view.setOnClickListener(new AddClickListener(this, target));
    }
    
    @Override
    @android.support.annotation.CallSuper
    public void unbind() {
        EntertainmentTwoGameFragment target = this.target;
        // Nulling target before anything else means a repeated call throws here instead of
        // reaching the already-nulled views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.topBar = null;
        target.tv_submit = null;
        target.et_money = null;
        target.tv_round_no = null;
        target.tv_end = null;
        target.tv_rules = null;
        target.ll_game_num = null;
        target.rvGame = null;
        target.tv_time = null;
        target.tv_count_money = null;
        target.topll = null;
        target.rv_money = null;
        
        // Listeners are removed from the stored views so the detached views no longer refer to
        // this binding.
        submitView.setOnClickListener(null);
        submitView = null;
        rulesView.setOnClickListener(null);
        rulesView = null;
        historyView.setOnClickListener(null);
        historyView = null;
        reduceView.setOnClickListener(null);
        reduceView = null;
        addView.setOnClickListener(null);
        addView = null;
    }
}
