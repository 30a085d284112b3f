/*
 * A popup menu of four fixed text entries in a vertical list; clicks go to
 * MainMoreItemClickListener along with this popup. It keeps the hosting fragment so that
 * requestCameraPermission can ask for the camera through the fragment's activity. openScanner uses
 * the same fragment to tie a scan-config request to its lifecycle. Both results go to observer
 * classes that also receive this popup.
 */
package com.pelrevel.nim.dialog;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.library.widget.BasePopupWindow;
import com.pelrevel.nim.dialog.adapter.MainMoreAdapter;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.network.RetrofitClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MainMorePopup extends BasePopupWindow {
    public static final int REQUEST_CODE = 801;

    private RecyclerView menuList;
    Context context;
    com.pelrevel.library.base.BaseFragment host;

    public MainMorePopup(Context context, com.pelrevel.library.base.BaseFragment host) {
        // context must be set before createContentView runs, because the list's layout manager is
        // built from this.context, not from the parameter.
        this.context = context;
        this.host = host;

        setContentView(createContentView(context));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable lets the focusable, outside-touchable window close when touched
        // outside.
        setBackgroundDrawable(new BitmapDrawable());
        // From API 21, an animation style of 0 means no show or hide animation.
        if (Build.VERSION.SDK_INT >= 21)
            setAnimationStyle(0);
    }

    private View createContentView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_main_more, null);
        menuList = (RecyclerView) view.findViewById(R.id.list);
        menuList.setLayoutManager(new LinearLayoutManager(this.context));
        // The order of these strings sets the position each entry has for the click listener.
        List<String> datas = new ArrayList<>();
        datas.add("搜索高级群");
        datas.add("添加好友");
        datas.add("创建高级群");
        datas.add("扫一扫");
        BaseQuickAdapter<String, BaseViewHolder> adapter = new MainMoreAdapter((datas));
        adapter.setOnItemClickListener(new MainMoreItemClickListener(this));

        menuList.setAdapter(adapter);
        return view;
    }

    final void requestCameraPermission() {
        // host must be attached, because its activity backs the permission request; the grant
        // result goes to CameraPermissionObserver.
        new com.tbruyelle.rxpermissions2.RxPermissions(host.getActivity())
                .request(Manifest.permission.CAMERA)
                .subscribe(new CameraPermissionObserver(this));
    }

    public void openScanner() {

        // Requested on the IO scheduler and delivered on the main thread. bindToLifecycle ends the
        // stream at the matching lifecycle event of host. The observer gets the user id as read at
        // the time of this call.
        RetrofitClient.getService().getScanConfig()
        .throttleFirst(2, TimeUnit.SECONDS)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .compose(host.bindToLifecycle())
        .subscribe(new MainMoreMenuObserver(this,com.pelrevel.nim.module.main.ui.LoginManager.getInstance().getUserId()));

    }
}
