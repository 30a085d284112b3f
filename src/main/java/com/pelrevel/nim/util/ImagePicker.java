/*
 * Picks pictures with the system album or camera and hands their file paths to a host Fragment.
 * Every public entry point calls launch, which adds a headless PickFragment as a child of the host
 * and has it start the picker. When the answer comes back, PickFragment turns the chosen URIs, or
 * the camera's bitmap, into file paths. It then removes itself and calls the host's
 * onActivityResult with the caller's request code. A cancel, or a result that yields no path,
 * never reaches the host.
 */
package com.pelrevel.nim.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.pelrevel.library.utils.FileUtil2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Lets the user pick pictures from the album (or take one with the camera) and hands their file paths to the
 * page: its onActivityResult(requestCode, RESULT_OK, data) with the paths in
 * data.getStringArrayListExtra("select_result"), at most max of them.
 */
public class ImagePicker {
    private static final String EXTRA_RESULT = "select_result";
    private static final String FRAGMENT_TAG = "nim_image_picker";

    /** Up to max pictures from the album. */
    public static void pick(Fragment fragment, int max, int requestCode) {
        launch(fragment, max, requestCode, false);
    }

    public static void pickMultiple(Fragment fragment, int max, int requestCode) {
        launch(fragment, max, requestCode, false);
    }

    public static void pickImages(Fragment fragment, int max, int requestCode) {
        launch(fragment, max, requestCode, false);
    }

    public static void start(Fragment fragment, int max, int requestCode) {
        launch(fragment, max, requestCode, false);
    }

    /** One picture from the album. */
    public static void start(Fragment fragment, int requestCode) {
        launch(fragment, 1, requestCode, false);
    }

    public static void open(Fragment fragment, int requestCode) {
        launch(fragment, 1, requestCode, false);
    }

    public static void openAlbum(Fragment fragment, int requestCode) {
        launch(fragment, 1, requestCode, false);
    }

    /** One picture taken with the camera. */
    public static void openCamera(Fragment fragment, int requestCode) {
        launch(fragment, 1, requestCode, true);
    }

    private static void launch(Fragment host, int max, int requestCode, boolean camera) {
        PickFragment picker = new PickFragment();
        Bundle args = new Bundle();
        // A max of 0 or below becomes 1, so one picture can always be chosen.
        args.putInt(PickFragment.ARG_MAX, Math.max(1, max));
        args.putInt(PickFragment.ARG_REQUEST_CODE, requestCode);
        args.putBoolean(PickFragment.ARG_CAMERA, camera);
        picker.setArguments(args);
        // commitNow attaches the picker at once, because startActivityForResult in pick needs an
        // attached fragment.
        host.getChildFragmentManager().beginTransaction().add(picker, FRAGMENT_TAG).commitNow();
        picker.pick();
    }

    /** Opens the album or the camera and passes the answer on to the page that holds it. */
    public static class PickFragment extends Fragment {
        static final String ARG_MAX = "max";
        static final String ARG_REQUEST_CODE = "request_code";
        static final String ARG_CAMERA = "camera";
        private static final int PICK = 1;

        void pick() {
            Intent intent;
            // The camera intent gets no output file, so the camera returns only what addPhoto can
            // read from the result.
            if (getArguments().getBoolean(ARG_CAMERA)) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Multiple selection is requested only when max is above 1; the cap itself is
                // enforced in addPicked.
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getArguments().getInt(ARG_MAX) > 1);
            }
            // PICK is the picker's own request code; the caller's code is kept in the arguments
            // and used only when the host is answered.
            startActivityForResult(intent, PICK);
        }

        @Override
        public void onActivityResult(int code, int resultCode, @Nullable Intent data) {
            super.onActivityResult(code, resultCode, data);
            // Any other request code belongs to something else and is ignored.
            if (code != PICK) {
                return;
            }
            // The host is read before the picker removes itself. It is the parent because the
            // picker was added to the host's child fragment manager.
            Fragment host = getParentFragment();
            ArrayList<String> paths = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (getArguments().getBoolean(ARG_CAMERA)) {
                    addPhoto(paths, data);
                } else {
                    addPicked(paths, data);
                }
            }
            if (getFragmentManager() != null) {
                // The result can arrive after the activity saved its state, so
                // commitAllowingStateLoss avoids an exception when removing the picker.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (host != null && !paths.isEmpty()) {
                // The host gets RESULT_OK with the paths under "select_result" and the request
                // code the caller chose.
                host.onActivityResult(getArguments().getInt(ARG_REQUEST_CODE), Activity.RESULT_OK,
                        new Intent().putStringArrayListExtra(EXTRA_RESULT, paths));
            }
        }

        private void addPicked(ArrayList<String> paths, Intent data) {
            int max = getArguments().getInt(ARG_MAX);
            ClipData clip = data.getClipData();
            if (clip != null) {
                // With several pictures selected, ClipData holds them, and only the first max
                // resolved paths are taken. For example, with max 3 and 5 picked, 3 paths are
                // kept; a URI whose path cannot be resolved does not count toward the cap.
                for (int i = 0; i < clip.getItemCount() && paths.size() < max; i++) {
                    addPath(paths, clip.getItemAt(i).getUri());
                }
            } else {
                // A single pick comes back through getData instead of ClipData.
                addPath(paths, data.getData());
            }
        }

        private void addPath(ArrayList<String> paths, Uri uri) {
            // A URI that FileUtil2 cannot map to a path gives null and is skipped.
            String path = FileUtil2.getPath(requireContext(), uri);
            if (path != null) {
                paths.add(path);
            }
        }

        /** The camera answers a small bitmap under "data" (no output file is given to it). */
        private void addPhoto(ArrayList<String> paths, Intent data) {
            // A camera app that returns a URI has that URI used like an album pick.
            if (data.getData() != null) {
                addPath(paths, data.getData());
                return;
            }
            Bundle extras = data.getExtras();
            Object bitmap = extras == null ? null : extras.get("data");
            // Without a URI or a Bitmap under "data" the result is empty, and the host is not
            // called.
            if (!(bitmap instanceof Bitmap)) {
                return;
            }
            // The thumbnail is written as a JPEG at quality 90 into the cache folder, named after
            // the current time in milliseconds.
            File file = new File(requireContext().getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                ((Bitmap) bitmap).compress(Bitmap.CompressFormat.JPEG, 90, out);
                paths.add(file.getAbsolutePath());
            } catch (IOException e) {
                // On a write error the partly written file is removed and no path is added.
                file.delete();
            }
        }
    }
}
