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
}
