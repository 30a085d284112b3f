// Stand-in for the IM UIKit (com.netease.nim.uikit): a P2P chat session.
package com.netease.nim.uikit.business.session.fragment;

public class P2PMessageFragment extends MessageFragment {
}
