// Stand-in for FlycoTabLayout (com.flyco.tablayout:FlycoTabLayout_Lib): adds the fragments to one container and shows the one of the picked tab.
package com.flyco.tablayout.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * Unlike FlycoTabLayout's FragmentChangeManager, this stub keeps no current index, so it has no
 * getCurrentTab or getCurrentFragment.
 */
public class FragmentChangeManager {

    private final FragmentManager fragmentManager;
    private final ArrayList<Fragment> fragments;

    public FragmentChangeManager(FragmentManager fm, int containerViewId, ArrayList<Fragment> fragments) {
        this.fragmentManager = fm;
        this.fragments = fragments;
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(containerViewId, fragment).hide(fragment);
        }
        transaction.commit();
        setFragments(0);
    }

    /** Shows fragments[index] and hides the others. */
    public void setFragments(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }
}
