package android.support.v4.app;

import java.util.List;

/**
 * Part of com.pelrevel.library.fragmentation: reads what FragmentManagerImpl keeps package-private.
 */
public class FragmentationMagician {

    public static List<Fragment> getActiveFragments(FragmentManager fragmentManager) {
        return ((FragmentManagerImpl) fragmentManager).getActiveFragments();
    }

    /** True while the manager is running its transactions: a nested executePendingTransactions would throw. */
    public static boolean isExecutingActions(FragmentManager fragmentManager) {
        return ((FragmentManagerImpl) fragmentManager).mExecutingActions;
    }

    /** Runs a back-stack pop even after the state is saved, as commitAllowingStateLoss does: the saved state misses it. */
    public static void popAllowingStateLoss(FragmentManager fragmentManager, Runnable pop) {
        FragmentManagerImpl fm = (FragmentManagerImpl) fragmentManager;
        boolean stateSaved = fm.mStateSaved;
        boolean stopped = fm.mStopped;
        fm.mStateSaved = false;
        fm.mStopped = false;
        try {
            pop.run();
        } finally {
            fm.mStateSaved = stateSaved;
            fm.mStopped = stopped;
        }
    }
}
