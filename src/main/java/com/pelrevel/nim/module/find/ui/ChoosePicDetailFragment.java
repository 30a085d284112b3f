/*
 * Shows picture paths in a swipeable full-screen pager, opening at a given index. The paths and
 * index travel in the fragment arguments: newInstance or show packs them, and initData copies the
 * paths into picPaths and hands them to showPictures. There is no presenter, and a back press
 * clears the copied list before the default handling runs.
 */
package com.pelrevel.nim.module.find.ui;

import android.os.Bundle;

import butterknife.BindView;

import com.netease.nim.uikit.photoview.HackyViewPager;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.nim.ui.adapter.PhotoPagerAdapter;

import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.base.BasePresenter;
import com.pelrevel.library.utils.EventBusUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：图片放大查看
 */
public class ChoosePicDetailFragment extends BaseMvpFragment2 {
    @BindView(R.id.view_pager)
    HackyViewPager mViewPager;

    private static final String POSITION_KEY = "INTENT_POSITION";
    private static final String EXTRA_DATA_KEY = "EXTRA_DATA";
    private int position = 0;
    private List<String> initialPaths;
    /**
     * A copy of the argument list, so clearing it on back leaves the arguments' list untouched.
     */
    List<String> picPaths;

    /**
     * The pager opens at the position field rather than the parameter; both hold the same value
     * when called from initData.
     */
    private void showPictures(List<String> picPaths, int position) {
        if (picPaths == null || picPaths.size() < 0) {
            return;
        }
        PhotoPagerAdapter mImagePagerAdapter = new PhotoPagerAdapter(picPaths, this, null);
        // Taps on a photo go to a listener built with this fragment.
        mImagePagerAdapter.setOnPhotoTapListener(new PicViewerListener(this));
        mViewPager.setAdapter(mImagePagerAdapter);
        mViewPager.setCurrentItem(this.position);
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            initialPaths = getArguments().getStringArrayList(EXTRA_DATA_KEY);
            position = getArguments().getInt(POSITION_KEY);
        }
        picPaths = new ArrayList<>();
        if (initialPaths != null) {
            picPaths.addAll(initialPaths);
        }
        showPictures(picPaths, position);
    }

    @Override
    protected void onViewInited() {

    }

    @Override
    public boolean onBackPressed() {
        if (picPaths != null) {
            picPaths.clear();
        }

        return super.onBackPressed();
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        // Unregisters the host activity from the event bus as the fragment is destroyed.
        EventBusUtil.unregister(mActivity);
    }

    public static ChoosePicDetailFragment newInstance(ArrayList<String> picPaths, int position) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(EXTRA_DATA_KEY, picPaths);
        bundle.putInt(POSITION_KEY, position);
        ChoosePicDetailFragment fragment = new ChoosePicDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opens the viewer on top of the given fragment through its startFragment.
     */
    public static void show(BaseMvpFragment fragment, ArrayList<String> picPaths, int position) {
        fragment.startFragment(ChoosePicDetailFragment.newInstance(picPaths, position));
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this screen makes no requests.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_pic_detail;
    }

}
