/*
 * Full-screen image viewer built without a layout file. start packs the URL list and the start
 * index into the intent. onCreate reads them back and feeds a ViewPager whose pages are made and
 * dropped on demand. Each page is a zoomable PhotoView filled by Glide.
 */
package com.pelrevel.nim.module.chat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pictures shown full screen, one a page, starting at the tapped one; a tap on a picture closes the viewer.
 */
public class BigImagePagerActivity extends Activity {
    private static final String EXTRA_URLS = "KEY_URLS";
    private static final String EXTRA_POSITION = "KEY_POSITION";

    /**
     * Copies urls into an ArrayList because the intent extra takes that type. A null urls would
     * throw in that copy.
     */
    public static void start(Context context, List<String> urls, int position) {
        Intent intent = new Intent(context, BigImagePagerActivity.class);
        intent.putStringArrayListExtra(EXTRA_URLS, new ArrayList<>(urls));
        intent.putExtra(EXTRA_POSITION, position);
        // Starting an activity from a context that is not an activity, such as an application,
        // needs FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(0xff000000);
        setContentView(pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A missing extra gives an empty pager instead of a crash.
                return urls == null ? 0 : urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(container.getContext());
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                photoView.setOnClickListener(v -> finish());
                // Glide loads are tied to this activity, so they stop when it is destroyed.
                Glide.with(BigImagePagerActivity.this).load(urls.get(position)).into(photoView);
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // start(ctx, [a, b, c], 2) opens on c. ViewPager clamps an index past the end to the last
        // page.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
    }
}
