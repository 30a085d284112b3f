// Stand-in for the IM UIKit (com.netease.nim.uikit): the texts that show an account's online state.
package com.netease.nim.uikit.api.model.main;

public interface OnlineStateContentProvider {
    String getSimpleDisplay(String account);

    String getDetailDisplay(String account);
}
