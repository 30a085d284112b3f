/*
 * Shows a set of local pictures in a full-screen dialog. The two-list constructor stores copies of
 * the paths and captions as arguments, and onCreate picks a title-less full-screen theme.
 * onCreateView reads the arguments back to feed a PhotoPagerAdapter and keeps the caption text in
 * step with the selected page.
 */
package com.pelrevel.nim.nim.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.nim.ui.adapter.PhotoPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pictures of a chat, one page each, with the caption (the picture's time) of the page
 * shown; a tap on a picture closes it, a long press offers to save it.
 */
public class PhotoPagerFragment extends DialogFragment {
    private static final String PATHS_KEY = "KEY_PATHS";
    private static final String CAPTIONS_KEY = "KEY_CAPTIONS";

    /**
     * The framework recreates fragments through this constructor and restores the saved arguments,
     * so the stored lists survive recreation.
     */
    public PhotoPagerFragment() {
    }

    /** paths and captions are parallel: one local file path and one caption per picture. */
    public PhotoPagerFragment(List<String> paths, List<String> captions) {
        Bundle args = new Bundle();
        // putStringArrayList takes an ArrayList, so each list is copied into one; a null list
        // would throw here.
        args.putStringArrayList(PATHS_KEY, new ArrayList<>(paths));
        args.putStringArrayList(CAPTIONS_KEY, new ArrayList<>(captions));
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only before the dialog is created, which is why it is called here
        // and not in onCreateView.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_pager, container, false);
        final List<String> paths = getArguments().getStringArrayList(PATHS_KEY);
        final List<String> captions = getArguments().getStringArrayList(CAPTIONS_KEY);
        final TextView captionView = view.findViewById(R.id.tv_caption);
        ViewPager pager = view.findViewById(R.id.view_pager);
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(paths, this, captions);
        adapter.setOnPhotoTapListener(new PhotoPagerTapListener(this));
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position indexes captions directly, so captions needs at least one entry per
                // path.
                captionView.setText(captions.get(position));
            }
        });
        // onPageSelected does not fire for the first page, so page 0's caption is set by hand; an
        // empty list leaves the text unset.
        if (!captions.isEmpty()) {
            captionView.setText(captions.get(0));
        }
        return view;
    }
}
