// Stand-in for the IM UIKit (com.netease.nim.uikit): the base of the UIKit's fragments.
package com.netease.nim.uikit.common.fragment;

import android.support.v4.app.Fragment;

public class TFragment extends Fragment {
}
