/*
 * Sets the activity's layout, binds its views with ButterKnife, creates its presenter and runs the
 * setup hooks in onCreate. It also adds pages to a container directly through its own fragment
 * manager. The bound views are released in onDestroy.
 */
package com.pelrevel.library.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.pelrevel.library.fragmentation.SupportActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * An activity that hosts pages: its layout ({@link #getLayoutId()}), then initView / initViews / initData.
 */
public abstract class FragmentHostActivity<P extends BasePresenter> extends SupportActivity {
    /**
     * Created in onCreate after the views are bound, so it is ready when initView runs.
     */
    public P mPresenter;
    public Context mContext;
    public Context context;
    public Activity activity;
    private Unbinder unbinder;

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        context = this;
        activity = this;
        // setContentView has to come before binding, since ButterKnife looks the views up in the
        // content.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        mPresenter = createPresenter();
        initView();
        initViews();
        initData();
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    public void showToast(String msg) {
        if (msg != null) {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void hideLoading() {
    }

    /** Adds a page over the given container; with addToBackStack the back key removes it again. */
    public void addFragment(int containerId, Fragment fragment, boolean addToBackStack, boolean allowStateLoss) {
        // The class name serves as both the tag and the back-stack name, the same naming
        // TransactionDelegate uses, so its popTo and find see these pages too.
        android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName());
        if (addToBackStack) {
            ft.addToBackStack(fragment.getClass().getName());
        }
        if (allowStateLoss) {
            // commitAllowingStateLoss lets the add go through after the state is saved; the saved
            // state then misses it.
            ft.commitAllowingStateLoss();
        } else {
            ft.commit();
        }
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
