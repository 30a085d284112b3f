/*
 * Displays a scan result string under a top bar whose back button hands off to the host activity's
 * back handling. newInstance stores the text in the argument bundle under one key and initViews
 * reads it back; there are no listeners to set up and no presenter.
 */
package com.pelrevel.nim.module.main.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.base.BasePresenter;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class ScanResultFragment extends BaseMvpFragment2 {

    private static final String RESULT_KEY = "KEY_RESULT";

    @BindView(R.id.top_bar)
    TopBar mTopBar;

    @BindView(R.id.tv_result)
    TextView mTvResult;

    public static ScanResultFragment newInstance(String result) {
        Bundle args = new Bundle();
        args.putString(RESULT_KEY, result);
        ScanResultFragment fragment = new ScanResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scan_result;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initViews() {
        mTopBar.getBackView().setOnClickListener(v -> {
            //点击返回
            getActivity().onBackPressed();
        });
        // Arguments can be absent when the fragment is not created through newInstance, and then
        // the text view keeps its layout content.
        if (getArguments() != null) {
            // getString falls back to the default for a missing key or an explicit null, so a null
            // result shows as empty text.
            mTvResult.setText(getArguments().getString(RESULT_KEY, ""));
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
