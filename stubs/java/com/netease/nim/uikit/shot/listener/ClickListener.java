// Stand-in for the IM UIKit (com.netease.nim.uikit): told when a button of the camera view is tapped.
package com.netease.nim.uikit.shot.listener;

public interface ClickListener {
    void onClick();
}
