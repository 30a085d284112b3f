/*
 * Gives pages a presenter, an inflated and view-bound layout, a fixed chain of setup hooks,
 * lazy-load and visibility hooks, and helpers for toasts, a loading dialog, the keyboard and
 * navigation. The visibility callbacks of SupportFragment drive the lazy load and the visible and
 * invisible hooks. The per-view state (bound views, running requests, the lazy flag and a shown
 * loading dialog) is torn down in onDestroyView, so a recreated view starts fresh. The navigation
 * helpers forward to SupportFragment, some through the outermost page that holds this one.
 */
package com.pelrevel.library.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.pelrevel.library.fragmentation.SupportFragment;
import com.trello.rxlifecycle2.LifecycleTransformer;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A page with a layout, a presenter and the usual page helpers.
 * Its life, in the order the hooks run: layout ({@link #getLayoutId()}) -> bound views -> arguments -> views ->
 * listeners -> data, once the view exists; the lazy load the first time each view of the page shows; visible / invisible each
 * time it shows or hides; release when the view goes.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment {
    /**
     * Holds the same presenter as presenter; both are set in onCreate from createPresenter, so
     * neither is usable before onCreate.
     */
    public P mPresenter;
    public P presenter;
    /**
     * Set in onAttach; context, mActivity and activity hold the same object. The host must be a
     * FragmentActivity, or the cast in onAttach throws ClassCastException.
     */
    public Context mContext;
    public Context context;
    public FragmentActivity mActivity;
    public FragmentActivity activity;
    public View rootView;
    /**
     * Set by ButterKnife in onCreateView; released and nulled in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Created by the first showProgress and reused by later calls while this page lives.
     */
    private Dialog loadingDialog;
    /**
     * Holds the requests added through addDisposable. It is cleared, not disposed, in
     * onDestroyView, so the same container accepts requests again for a new view.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Whether lazyLoad has run for the current view; reset in onDestroyView so a recreated view
     * loads again.
     */
    private boolean lazyLoaded;

    /**
     * Called in onCreate, before any view exists, so it can't rely on the page's views.
     */
    protected abstract P createPresenter();

    /**
     * The three layout getters are asked in order in onCreateView and the first nonzero one wins,
     * so a page overrides just one of them.
     */
    protected int getLayoutId() {
        return 0;
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected int layoutId() {
        return 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        this.context = context;
        this.mActivity = (FragmentActivity) context;
        this.activity = mActivity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        presenter = mPresenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Example: getLayoutId returns 0 and getLayoutResId returns a layout id, so that id is
        // inflated and layoutId is never asked.
        int layout = getLayoutId();
        if (layout == 0) {
            layout = getLayoutResId();
        }
        if (layout == 0) {
            layout = layoutId();
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(layout, container, false);
        // Bound right after inflation, so the bound view fields are set before any onViewCreated
        // hook runs.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each hook runs once per created view, in this order: arguments, extras, views,
        // listeners, events, data, then the ready hooks. A hook may rely on the hooks above it
        // having run.
        initArgs();
        readArguments();
        initExtra();
        onInitExtra();
        initView();
        initViews();
        setupViews();
        initListener();
        initListeners();
        initEvent();
        initEvents();
        initData();
        loadData();
        onViewInited();
        onInitialized();
        onFragmentReady();
        onPrepare();
    }

    protected void initArgs() {
    }

    protected void readArguments() {
    }

    protected void initExtra() {
    }

    protected void onInitExtra() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void setupViews() {
    }

    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void initEvent() {
    }

    protected void initEvents() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    protected void onViewInited() {
    }

    protected void onInitialized() {
    }

    protected void onFragmentReady() {
    }

    protected void onPrepare() {
    }

    // ---- showing and hiding ----

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // On the first show of this view, lazyLoad and onLazyLoad run before onVisible. This
        // happens once per view, since onDestroyView resets the flag.
        if (!lazyLoaded) {
            lazyLoaded = true;
            lazyLoad();
            onLazyLoad();
        }
        // These hooks run on every show, including the first.
        onVisible();
        onFragmentVisible();
        onPageVisible();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        onInvisible();
        onHideFragment();
        onPageInvisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, whether or not the page is shown; onSupportVisible is the hook
        // that fires only when the page is shown.
        onFragmentResume();
    }

    protected void lazyLoad() {
    }

    protected void onLazyLoad() {
    }

    public void onVisible() {
    }

    public void onInvisible() {
    }

    public void onFragmentVisible() {
    }

    public void onFragmentResume() {
    }

    protected void onPageVisible() {
    }

    protected void onPageInvisible() {
    }

    protected void onHideFragment() {
    }

    /** A request that ends with the page's view. */
    public void addDisposable(Disposable disposable) {
        // The request is disposed when the view is destroyed. One added after that is held until
        // the next onDestroyView.
        disposables.add(disposable);
    }

    /** The page's name, for logs. */
    public String getPageInfo() {
        return getClass().getSimpleName();
    }

    @Override
    public void onDestroyView() {
        // Teardown order: requests stop first so no answer reaches the views, then the lazy flag
        // and dialog are reset, the release hooks run while the views are still bound, and only
        // then come unbinding and super.
        disposables.clear();
        lazyLoaded = false;
        hideLoading();
        releaseResources();
        onRelease();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy, where SupportFragment delivers the result, so a
        // setFragmentResult call made in onFragmentDestroy still reaches the waiting page.
        onFragmentDestroy();
        super.onDestroy();
    }

    /** Scrolls the page's list back to its start. */
    protected void scrollToTop() {
    }

    /** Loads the page's data again (after a failure). */
    protected void reload() {
    }

    protected void releaseResources() {
    }

    protected void onRelease() {
    }

    public void onFragmentDestroy() {
    }

    // ---- messages and loading ----

    public void showToast(String msg) {
        // Nothing is shown while the page is detached or the text is null. The toast is made with
        // the application context.
        if (mContext != null && msg != null) {
            Toast.makeText(mContext.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The string is resolved only while the page is attached; a detached page shows nothing.
     */
    public void showToast(int resId) {
        if (mContext != null) {
            showToast(mContext.getString(resId));
        }
    }

    /**
     * toast, showMessage, showHint, showTip and showErrorTip all show the same short toast.
     */
    public void toast(String msg) {
        showToast(msg);
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    public void showHint(String msg) {
        showToast(msg);
    }

    public void showTip(String msg) {
        showToast(msg);
    }

    public void showErrorTip(String msg) {
        showToast(msg);
    }

    /**
     * Every loading show and hide helper ends in showProgress or hideProgress.
     */
    public void showLoading() {
        showProgress();
    }

    public void hideLoading() {
        hideProgress();
    }

    public void showLoadingDialog() {
        showLoading();
    }

    public void hideLoadingDialog() {
        hideLoading();
    }

    public void showProgress() {
        // A missing or finishing activity gets no dialog.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // One dialog per page: a bare ProgressBar that a touch outside doesn't cancel. The back
        // key still can, since setCancelable is left unchanged.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(mActivity);
            loadingDialog.setContentView(new ProgressBar(mActivity));
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // A second call while the dialog is showing does nothing.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideProgress() {
        // Does nothing when no dialog was made or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** The back key for this page: return true when the page handled it. */
    public boolean onBackPressed() {
        return false;
    }

    /** True when the page keeps the back key from doing anything. */
    public boolean interceptBackPressed() {
        return false;
    }

    @Override
    public boolean onBackPressedSupport() {
        // interceptBackPressed is asked first, and onBackPressed only when it returns false. A
        // true result stops SupportActivity from popping the page.
        return interceptBackPressed() || onBackPressed();
    }

    // ---- keyboard ----

    public void hideKeyboard() {
        // All the keyboard helpers forward to SupportFragment's hideSoftInput or showSoftInput.
        hideSoftInput();
    }

    public void hideSoftInputView() {
        hideSoftInput();
    }

    public void hideInput() {
        hideSoftInput();
    }

    public void showKeyboard(View view) {
        showSoftInput(view);
    }

    public void showSoftInputView(View view) {
        showSoftInput(view);
    }

    // ---- navigation ----

    /** Opens a page over the whole screen: in the container of the top-level page that holds this one. */
    public void startFragment(SupportFragment to) {
        // Unlike addFragment, which starts the page in this page's own container through its own
        // manager.
        topPage().start(to);
    }

    public void startFragmentForResult(SupportFragment to, int requestCode) {
        // The start happens in the top page's container, but this page is the result target, so
        // onFragmentResult comes here and not to the top page.
        topPage().startForResult(to, requestCode, this);
    }

    public void openFragment(SupportFragment to) {
        startFragment(to);
    }

    public void addFragment(SupportFragment to) {
        start(to);
    }

    /** Back to the top page of the given class, leaving it shown. */
    public void openPage(Class<?> target, boolean includeTarget) {
        // Pops in the top page's manager; backTo pops in this page's own manager.
        topPage().popTo(target, includeTarget);
    }

    public void backTo(Class<?> target, boolean includeTarget) {
        popTo(target, includeTarget);
    }

    public void switchFragment(SupportFragment to, Class<?> target, boolean includeTarget) {
        // Pops back to target, and target too with includeTarget, then starts to.
        startWithPopTo(to, target, includeTarget);
    }

    public void replaceFragment(SupportFragment to) {
        // to takes this page's place when this page is on top of its container; otherwise to
        // replaces every page of the container.
        startWithPop(to);
    }

    public void goBack() {
        // All of these forward to pop, which pops the top entry of this page's manager, and that
        // is not necessarily this page.
        pop();
    }

    public void closePage() {
        pop();
    }

    public void closeFragment() {
        pop();
    }

    public void finishPage() {
        pop();
    }

    public void finishFragment() {
        pop();
    }

    public void popFragment() {
        pop();
    }

    public void finish() {
        pop();
    }

    public void setResult(int resultCode, Bundle bundle) {
        // The result is delivered to the result target when this page is destroyed.
        setFragmentResult(resultCode, bundle);
    }

    /** Pages shown as a home tab have no page to go back to. */
    public void setBackEnabled(boolean enabled) {
        // All four switches forward to setSwipeBackEnable.
        setSwipeBackEnable(enabled);
    }

    public void setBackVisible(boolean visible) {
        setSwipeBackEnable(visible);
    }

    public void setNavigationVisible(boolean visible) {
        setSwipeBackEnable(visible);
    }

    public void setSwipeEnabled(boolean enabled) {
        setSwipeBackEnable(enabled);
    }

    public <T> LifecycleTransformer<T> bindLifecycle() {
        // Forwards to RxFragment's bindToLifecycle, which ends the stream at the fragment event
        // that mirrors the one it was bound in.
        return bindToLifecycle();
    }

    private SupportFragment topPage() {
        // Walks up while the parent is a SupportFragment; a page with no such parent is its own
        // top page.
        SupportFragment page = this;
        while (page.getParentFragment() instanceof SupportFragment) {
            page = (SupportFragment) page.getParentFragment();
        }
        return page;
    }
}
