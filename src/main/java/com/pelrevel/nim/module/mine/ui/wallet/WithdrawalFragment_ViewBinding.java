/*
 * Connects a WithdrawalFragment to the views of an already inflated layout. The constructor looks
 * up each view by resource id under source and stores it in a field of the fragment. It also
 * attaches a click listener or a text watcher to each interactive view. The binding keeps its own
 * reference to every view that got a listener, plus each watcher object, because unbind needs
 * those exact instances to detach them. Construction must finish before the fragment reads any
 * bound field, and after unbind has cleared everything a second unbind call throws.
 */
package com.pelrevel.nim.module.mine.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.nim.jdwl2.R;

/**
 * Implements ButterKnife's Unbinder, so the owner can release all of these views and listeners
 * with a single unbind call.
 */
public class WithdrawalFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. The null that unbind stores here is the marker it
   * checks to reject a repeated call.
   */
  private WithdrawalFragment target;

  /**
   * Views held only so unbind can remove the listener set on them. The fragment's own fields are
   * nulled first, so these references are what remains for detaching listeners.
   */
  private View layoutWxView;

  private View layoutAliView;

  private View layoutBankView;

  /**
   * The watcher is kept next to its view because removeTextChangedListener needs the same instance
   * that was added. A freshly built watcher would not match, and the original would stay attached.
   */
  private TextWatcher accountTextWatcher;

  private View accountView;

  private TextWatcher memoTextWatcher;

  private View memoView;

  private View layoutBankNameView;

  private TextWatcher subBankTextWatcher;

  private View subBankView;

  private View picView;

  private View delPicView;

  private View withdrawalView;

  private View clearRealNameView;

  private View clearAccountView;

  private View clearSubBankView;

  private View clearMemoView;

  private View explainView;

  /**
   * Each lookup searches under source. ButterKnife's findRequiredView throws IllegalStateException
   * when an id is missing, and the quoted description names the field in the message. castView
   * throws when the found view is not of the requested class. A layout that lacks any of these
   * ids, or has the wrong view type at one, therefore fails here instead of leaving a null field.
   */
  @UiThread
  public WithdrawalFragment_ViewBinding(final WithdrawalFragment target, View source) {
    this.target = target;

    // Reused for every view that gets a listener. Each such view is found once, cast into the
    // fragment field, saved in a binding field and then given its listener.
    View view;
    // Views that get no listener go through findRequiredViewAsType, which finds and casts in one
    // step, and the binding does not remember them.
    target.mTvMinWithdrawal = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal, "field 'mTvMinWithdrawal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_wx, "field 'mLayoutWx' and method 'onViewClicked'");
    target.mLayoutWx = Utils.castView(view, R.id.layout_wx, "field 'mLayoutWx'", LinearLayout.class);
    layoutWxView = view;
    view.setOnClickListener(new WxLayoutClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_ali, "field 'mLayoutAli' and method 'onViewClicked'");
    target.mLayoutAli = Utils.castView(view, R.id.layout_ali, "field 'mLayoutAli'", LinearLayout.class);
    layoutAliView = view;
    view.setOnClickListener(new AliLayoutClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_bank, "field 'mLayoutBank' and method 'onViewClicked'");
    target.mLayoutBank = Utils.castView(view, R.id.layout_bank, "field 'mLayoutBank'", LinearLayout.class);
    layoutBankView = view;
    view.setOnClickListener(new BankLayoutClickListener(this, target));
    target.mIvWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'mIvWx'", ImageView.class);
    target.mTvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'mTvWx'", TextView.class);
    target.mIvAli = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'mIvAli'", ImageView.class);
    target.mTvAli = Utils.findRequiredViewAsType(source, R.id.tv_ali, "field 'mTvAli'", TextView.class);
    // Lookup goes by the id tv8 alone. The field name only appears in the error text.
    target.mTvPicTitle = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'mTvPicTitle'", TextView.class);
    target.mIvBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'mIvBank'", ImageView.class);
    target.mTvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mTvBank'", TextView.class);
    target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'mEtAmount'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvAccountTip = Utils.findRequiredViewAsType(source, R.id.tv_account_tip, "field 'mTvAccountTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_account, "field 'mEtAccount' and method 'onTextChanged'");
    target.mEtAccount = Utils.castView(view, R.id.et_account, "field 'mEtAccount'", EditText.class);
    accountView = view;
    // The watcher is stored before it is added, so unbind can later remove this same object.
    accountTextWatcher = new AccountTextWatcher(this, target);
    ((TextView) view).addTextChangedListener(accountTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_memo, "field 'mEtMemo' and method 'onMemoTextChanged'");
    target.mEtMemo = Utils.castView(view, R.id.et_memo, "field 'mEtMemo'", EditText.class);
    memoView = view;
    memoTextWatcher = new MemoTextWatcher(this, target);
    ((TextView) view).addTextChangedListener(memoTextWatcher);
    // Bound as a TextView rather than an EditText. Any TextView subclass at this id passes the
    // cast, and the fragment field must accept a TextView.
    target.mEtBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'mEtBankName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_bank_name, "field 'mLayoutBankName' and method 'onViewClicked'");
    target.mLayoutBankName = Utils.castView(view, R.id.layout_bank_name, "field 'mLayoutBankName'", RelativeLayout.class);
    layoutBankNameView = view;
    view.setOnClickListener(new BankNameClickListener(this, target));
    // The sub-bank field follows the account and memo pattern: it gets its own watcher instance,
    // which is stored for removal.
    view = Utils.findRequiredView(source, R.id.et_sub_bank, "field 'mEtSubBank' and method 'onBankNameTextChanged'");
    target.mEtSubBank = Utils.castView(view, R.id.et_sub_bank, "field 'mEtSubBank'", EditText.class);
    subBankView = view;
    subBankTextWatcher = new SubBankTextWatcher(this, target);
    ((TextView) view).addTextChangedListener(subBankTextWatcher);
    // This container is bound without a listener, so unbind only clears the fragment field for it.
    target.mLayoutSubBank = Utils.findRequiredViewAsType(source, R.id.layout_sub_bank, "field 'mLayoutSubBank'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'mIvPic' and method 'onViewClicked'");
    target.mIvPic = Utils.castView(view, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    picView = view;
    view.setOnClickListener(new PicClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_del_pic, "field 'mIvDelPic' and method 'onViewClicked'");
    target.mIvDelPic = Utils.castView(view, R.id.iv_del_pic, "field 'mIvDelPic'", ImageView.class);
    delPicView = view;
    view.setOnClickListener(new DelPicClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_withdrawal, "field 'btn_withdrawal' and method 'onViewClicked'");
    target.btn_withdrawal = Utils.castView(view, R.id.btn_withdrawal, "field 'btn_withdrawal'", Button.class);
    withdrawalView = view;
    view.setOnClickListener(new WithdrawalClickListener(this, target));
    // The RecyclerView is only located and cast here. Its adapter and layout are left to the
    // fragment.
    target.rv_money = Utils.findRequiredViewAsType(source, R.id.rv_money, "field 'rv_money'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_realname, "field 'ivClearRealName' and method 'onViewClicked'");
    target.ivClearRealName = Utils.castView(view, R.id.iv_clear_realname, "field 'ivClearRealName'", ImageView.class);
    clearRealNameView = view;
    view.setOnClickListener(new ClearRealNameClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_clear_account, "field 'ivClearAccount' and method 'onViewClicked'");
    target.ivClearAccount = Utils.castView(view, R.id.iv_clear_account, "field 'ivClearAccount'", ImageView.class);
    clearAccountView = view;
    view.setOnClickListener(new ClearAccountClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_clear_sub_bank, "field 'ivClearSubBank' and method 'onViewClicked'");
    target.ivClearSubBank = Utils.castView(view, R.id.iv_clear_sub_bank, "field 'ivClearSubBank'", ImageView.class);
    clearSubBankView = view;
    view.setOnClickListener(new ClearSubBankClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_clear_memo, "field 'ivClearMemo' and method 'onViewClicked'");
    target.ivClearMemo = Utils.castView(view, R.id.iv_clear_memo, "field 'ivClearMemo'", ImageView.class);
    clearMemoView = view;
    view.setOnClickListener(new ClearMemoClickListener(this, target));
    // Bound as a plain View with no cast check, so any view type at layout_select is accepted.
    target.layout_select = Utils.findRequiredView(source, R.id.layout_select, "field 'layout_select'");
    // No fragment field receives this view. The binding holds the only reference to it, which
    // unbind uses to clear its click listener.
    view = Utils.findRequiredView(source, R.id.withdrawal_explain, "method 'onViewClicked'");
    explainView = view;
    view.setOnClickListener(new ExplainClickListener(this, target));
  }

  /**
   * Annotated CallSuper, so a subclass that overrides unbind must still call this version for the
   * clearing to happen.
   */
  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and the field is nulled before any clearing. A second call then
    // sees null and throws IllegalStateException instead of running again.
    WithdrawalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment fields drops its references to the views. Fragment code that reads any
    // of these fields after unbind gets null.
    target.mTvMinWithdrawal = null;
    target.mLayoutWx = null;
    target.mLayoutAli = null;
    target.mLayoutBank = null;
    target.mIvWx = null;
    target.mTvWx = null;
    target.mIvAli = null;
    target.mTvAli = null;
    target.mTvPicTitle = null;
    target.mIvBank = null;
    target.mTvBank = null;
    target.mEtAmount = null;
    target.mEtName = null;
    target.mTvAccountTip = null;
    target.mEtAccount = null;
    target.mEtMemo = null;
    target.mEtBankName = null;
    target.mLayoutBankName = null;
    target.mEtSubBank = null;
    target.mLayoutSubBank = null;
    target.mIvPic = null;
    target.mIvDelPic = null;
    target.btn_withdrawal = null;
    target.rv_money = null;
    target.ivClearRealName = null;
    target.ivClearAccount = null;
    target.ivClearSubBank = null;
    target.ivClearMemo = null;
    target.layout_select = null;

    // Each click listener is detached before its reference is dropped, so the view no longer
    // points at a listener built with this binding and the target.
    layoutWxView.setOnClickListener(null);
    layoutWxView = null;
    layoutAliView.setOnClickListener(null);
    layoutAliView = null;
    layoutBankView.setOnClickListener(null);
    layoutBankView = null;
    ((TextView) accountView).removeTextChangedListener(accountTextWatcher);
    accountTextWatcher = null;
    accountView = null;
    ((TextView) memoView).removeTextChangedListener(memoTextWatcher);
    memoTextWatcher = null;
    memoView = null;
    layoutBankNameView.setOnClickListener(null);
    layoutBankNameView = null;
    ((TextView) subBankView).removeTextChangedListener(subBankTextWatcher);
    subBankTextWatcher = null;
    subBankView = null;
    picView.setOnClickListener(null);
    picView = null;
    delPicView.setOnClickListener(null);
    delPicView = null;
    withdrawalView.setOnClickListener(null);
    withdrawalView = null;
    clearRealNameView.setOnClickListener(null);
    clearRealNameView = null;
    clearAccountView.setOnClickListener(null);
    clearAccountView = null;
    clearSubBankView.setOnClickListener(null);
    clearSubBankView = null;
    clearMemoView.setOnClickListener(null);
    clearMemoView = null;
    // This is the last pair. After it, target and every view and watcher field of the binding are
    // null.
    explainView.setOnClickListener(null);
    explainView = null;
  }
}
