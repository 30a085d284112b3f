/*
 * Hosts a single SubscriptionInfoFragment, built from the name and id passed to start, with
 * horizontal slide animations for fragment transitions.
 */
package com.pelrevel.nim.module.find.ui;

import android.app.Activity;
import android.content.Intent;

import com.pelrevel.library.fragmentation.core.anim.DefaultHorizontalAnimator;
import com.pelrevel.library.fragmentation.core.anim.FragmentAnimator;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.contact.ui.SubscriptionInfoFragment;

import com.pelrevel.library.base.BasePresenter;
import com.pelrevel.library.base.FragmentHostActivity;
import com.pelrevel.library.utils.EventBusUtil;

public class SubscriptionActivity extends FragmentHostActivity {

    /**
     * Intent extra keys that start writes and initViews reads back.
     */
    private static final String nameKey = "KEY_NAME";
    private static final String idKey = "KEY_ID";

    public static void start(Activity activity, String name, String id) {
        Intent intent = new Intent(activity, SubscriptionActivity.class);
        intent.putExtra(idKey, id);
        intent.putExtra(nameKey, name);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscription;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Null is returned, so this activity has no presenter of its own.
        return null;
    }

    @Override
    protected void initViews() {
        EventBusUtil.register(activity);

        // The extras are read with getStringExtra, so an activity launched other than through
        // start gets a null name and id.
        loadRootFragment(R.id.fl_container, SubscriptionInfoFragment.newInstance(getIntent().getStringExtra(nameKey), getIntent().getStringExtra(idKey), 2));
    }


    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }
}
