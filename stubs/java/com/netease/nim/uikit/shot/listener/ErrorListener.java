// Stand-in for the IM UIKit (com.netease.nim.uikit): told when the camera view cannot work.
package com.netease.nim.uikit.shot.listener;

public interface ErrorListener {
    void onError();
}
