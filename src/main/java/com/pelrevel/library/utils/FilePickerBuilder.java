/*
 * Opens the system document picker for a host fragment through a child fragment with no view. It
 * turns the picked content Uris into file paths with FileUtil2.getPath and hands them to the
 * host's onActivityResult under the builder's request code. Call from and requestCode before
 * start, because start adds the picker to the host's child fragment manager.
 */
package com.pelrevel.library.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

/**
 * Lets the user pick files with the system's document picker and hands the picked files' paths
 * to the page: its onActivityResult(requestCode, RESULT_OK, data) with the paths in
 * data.getStringArrayListExtra("paths").
 */
public class FilePickerBuilder {
    public static final String EXTRA_PATHS = "paths";
    private static final String FRAGMENT_TAG = "library_file_picker";

    private Fragment host;
    /**
     * Passed back to the host as its requestCode; it stays 0 unless requestCode is called.
     */
    private int requestCode;

    public FilePickerBuilder from(Fragment fragment) {
        this.host = fragment;
        return this;
    }

    public FilePickerBuilder requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void start() {
        PickFragment picker = new PickFragment();
        picker.requestCode = requestCode;
        // commitNow attaches the picker at once, so pick can call startActivityForResult on an
        // attached fragment right after.
        host.getChildFragmentManager().beginTransaction().add(picker, FRAGMENT_TAG).commitNow();
        picker.pick();
    }

    /** Opens the picker and passes its answer on to the page that holds it. */
    public static class PickFragment extends Fragment {
        private static final int PICK = 1;
        int requestCode;

        void pick() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // With multiple selection the answer comes as ClipData items; a single pick may come
            // only through getData, which onActivityResult also handles.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(Intent.createChooser(intent, null), PICK);
        }

        @Override
        public void onActivityResult(int code, int resultCode, @Nullable Intent data) {
            super.onActivityResult(code, resultCode, data);
            if (code != PICK) {
                return;
            }
            Fragment host = getParentFragment();
            ArrayList<String> paths = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        addPath(paths, clip.getItemAt(i).getUri());
                    }
                } else {
                    addPath(paths, data.getData());
                }
            }
            // addPath above needs requireContext, so paths are resolved before this removal.
            // commitAllowingStateLoss lets the removal go through even after the host's state was
            // saved.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            // A cancelled pick sends nothing to the host; an OK pick with no readable files sends
            // an empty list.
            if (host != null && resultCode == Activity.RESULT_OK && data != null) {
                host.onActivityResult(requestCode, Activity.RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_PATHS, paths));
            }
        }

        /**
         * A Uri that FileUtil2 cannot turn into a path is left out rather than added as null.
         */
        private void addPath(ArrayList<String> paths, Uri uri) {
            String path = FileUtil2.getPath(requireContext(), uri);
            if (path != null) {
                paths.add(path);
            }
        }
    }
}
