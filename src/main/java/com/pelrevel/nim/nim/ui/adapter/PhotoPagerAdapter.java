/*
 * Pager adapter for a photo viewer. Each page inflates a layout with a zoomable photo view and a
 * loading spinner, loads paths[position] through Glide, and hides the spinner when the load ends
 * either way. A long press asks for storage permissions; once they are granted, a one-entry bottom
 * dialog lets the user save that page's image with its caption as the title.
 */
package com.pelrevel.nim.nim.ui.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.netease.nim.uikit.photoview.PhotoView;
import com.netease.nim.uikit.photoview.PhotoViewAttacher;
import com.pelrevel.library.widget.LoadingView;
import com.pelrevel.nim.dialog.BottomListDialog;
import com.pelrevel.nim.jdwl2.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.pelrevel.library.utils.ImageSaveUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片查看器适配器
 */
public class PhotoPagerAdapter extends PagerAdapter {

  /**
   * Page count follows this list alone; captions must have at least as many entries, because a
   * long press reads captions.get(position).
   */
  List<String> paths;
  List<String> captions;
  /**
   * Supplies the RxPermissions host and the context for saving.
   */
  Fragment fragment;
  private PhotoViewAttacher.OnPhotoTapListener photoTapListener;
  boolean enabled;

  public PhotoPagerAdapter(List<String> paths, Fragment fragment, List<String> captions) {
    this.paths = paths;
    this.fragment = fragment;
    this.captions = captions;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // The object is the root view returned by instantiateItem, so removing it undoes that page's
    // addView.
    container.removeView((View) object);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // Pages are keyed by their root view, matching what instantiateItem returns.
    return view == object;
  }

  @Override
  public int getCount() {
    return paths.size();
  }

  @Override
  public View instantiateItem(ViewGroup container, int position) {
    // Inflated without a parent; it is attached explicitly by addView further down.
    View parent = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_loading_pic, null);
    PhotoView imageView = parent.findViewById(R.id.pic);
    imageView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // The position is captured per page, so a long press acts on that page's image.
        requestStoragePermission(fragment, position);
        return true;
      }
    });
    LoadingView loadingView = parent.findViewById(R.id.loading);
    // The spinner stays up until the image arrives or the load fails.
    loadingView.setVisibility(View.VISIBLE);
    Glide.with(container.getContext())
        .load(paths.get(position))
        .apply(new RequestOptions()
            .error(android.R.color.transparent))
        .listener(new RequestListener<Drawable>() {
          @Override
          public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            loadingView.setVisibility(View.GONE);
            // Returning false lets Glide continue its normal failure handling, applying the error
            // placeholder.
            return false;
          }

          @Override
          public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            loadingView.setVisibility(View.GONE);
            // Returning false lets Glide put the drawable into the PhotoView as usual.
            return false;
          }
        })
        .into(imageView);
    container.addView(parent);
    // Only pages created after setOnPhotoTapListener get the listener; pages already instantiated
    // keep none.
    if (photoTapListener != null)
      imageView.setOnPhotoTapListener(photoTapListener);
    return parent;
  }

  public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
    this.photoTapListener = listener;
  }

  final void showSaveDialog(Context context, String url, String title) {
    List<String> data = new ArrayList<>();
    data.add("保存至相册");
    BottomListDialog dialog = new BottomListDialog(context);
    // The dialog has a single entry, so any selection triggers the save.
    dialog.show("", data, (adapter, view, position) -> saveImage(url, title));
    dialog.showDialog();
  }

  @SuppressLint("CheckResult")
  public void saveImage(String url, String title) {
    ImageSaveUtil.saveImage(fragment.getContext(), url, title);
  }

  /**
   * 请求写数据到SD卡权限
   */
  private void requestStoragePermission(Fragment context, int position) {
    // RxPermissions emits one boolean for the whole request, true only when both storage
    // permissions are granted; otherwise nothing is shown.
    RxPermissions requester = new RxPermissions(context);
    requester.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        .subscribe(granted -> {
          if (granted) {
            // Passes the entry of the page that was long-pressed.
            showSaveDialog(context.getContext(), paths.get(position), captions.get(position));
          }
        });
  }
}
