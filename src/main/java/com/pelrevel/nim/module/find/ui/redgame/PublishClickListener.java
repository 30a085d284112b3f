package com.pelrevel.nim.module.find.ui.redgame;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull to refresh of the bullfight result page: the packet's detail again.
 */
class PublishClickListener extends PtrDefaultHandler {
    final BullfightRedPackResultFragment fragment;

    PublishClickListener(BullfightRedPackResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.loadData();
    }
}
