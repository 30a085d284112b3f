// Stand-in for the IM UIKit (com.netease.nim.uikit): picks pictures (and videos) from the device through the Android picker, or takes a photo.
package com.netease.nim.uikit.photoselector;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * start(fragment, requestCode) ends in fragment.onActivityResult(requestCode, resultCode, data): the picked files,
 * copied into the app's cache, are in data's "select_result" string list, and the first one's Uri is
 * getCropImageUri(data). Nothing is cropped: the crop settings and the looks of the picker are the system's.
 */
public final class PhotoSelector {
    public static final String EXTRA_RESULT = "select_result";

    private PhotoSelector() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The (first) picked picture, or null. */
    public static Uri getCropImageUri(Intent data) {
        return data == null ? null : data.getData();
    }

    public static class Builder {
        private boolean single;
        /**
         * In this stub the limit only decides, in start(), between single and multiple picking;
         * the system picker lets the user pick any number of items, whereas a picker that applies
         * its maximum count stops taking picks once that count is reached.
         */
        private int maxSelectCount = 9;
        private boolean showVideo;
        private boolean startCamera;

        /** The system picker has no camera entry. */
        public Builder setShowCamera(boolean showCamera) {
            return this;
        }

        /** Takes a photo instead of picking. */
        public Builder setStartCamera(boolean startCamera) {
            this.startCamera = startCamera;
            return this;
        }

        public Builder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        public Builder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        public Builder showVideo(boolean showVideo) {
            this.showVideo = showVideo;
            return this;
        }

        public Builder setGridColumnCount(int count) {
            return this;
        }

        public Builder setMaterialDesign(boolean materialDesign) {
            return this;
        }

        public Builder setToolBarColor(int color) {
            return this;
        }

        public Builder setBottomBarColor(int color) {
            return this;
        }

        public Builder setStatusBarColor(int color) {
            return this;
        }

        public Builder setCrop(boolean crop) {
            return this;
        }

        public Builder setCropMode(int mode) {
            return this;
        }

        public void start(Fragment fragment, int requestCode) {
            Bundle arguments = new Bundle();
            arguments.putInt(PickFragment.REQUEST_CODE, requestCode);
            arguments.putBoolean(PickFragment.MULTIPLE, !single && maxSelectCount > 1);
            arguments.putBoolean(PickFragment.VIDEO, showVideo);
            arguments.putBoolean(PickFragment.CAMERA, startCamera);
            PickFragment pick = new PickFragment();
            pick.setArguments(arguments);
            fragment.getChildFragmentManager().beginTransaction().add(pick, PickFragment.class.getName()).commit();
        }
    }

    /** Runs the picker for its parent fragment and hands the result to it. */
    public static class PickFragment extends Fragment {
        static final String REQUEST_CODE = "requestCode";
        static final String MULTIPLE = "multiple";
        static final String VIDEO = "video";
        static final String CAMERA = "camera";
        private static final int PICK = 1;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) {
                return;
            }
            Bundle arguments = getArguments();
            Intent intent;
            if (arguments.getBoolean(CAMERA)) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                if (arguments.getBoolean(VIDEO)) {
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                } else {
                    intent.setType("image/*");
                }
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, arguments.getBoolean(MULTIPLE));
            }
            try {
                startActivityForResult(intent, PICK);
            } catch (ActivityNotFoundException e) {
                finish(Activity.RESULT_CANCELED, null);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != PICK) {
                return;
            }
            if (resultCode != Activity.RESULT_OK || data == null) {
                finish(resultCode, null);
                return;
            }
            ArrayList<String> paths = new ArrayList<>();
            Context context = getContext();
            if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                addPath(paths, saveBitmap(context, (Bitmap) data.getExtras().get("data")));
            } else if (data.getClipData() != null) {
                ClipData clip = data.getClipData();
                for (int i = 0; i < clip.getItemCount(); i++) {
                    addPath(paths, copy(context, clip.getItemAt(i).getUri(), i));
                }
            } else if (data.getData() != null) {
                addPath(paths, copy(context, data.getData(), 0));
            }
            Intent result = new Intent();
            result.putStringArrayListExtra(EXTRA_RESULT, paths);
            if (!paths.isEmpty()) {
                result.setData(Uri.fromFile(new File(paths.get(0))));
            }
            finish(Activity.RESULT_OK, result);
        }

        private void finish(int resultCode, Intent result) {
            Fragment target = getParentFragment();
            int code = getArguments().getInt(REQUEST_CODE);
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (target != null) {
                target.onActivityResult(code, resultCode, result);
            }
        }

        private static void addPath(ArrayList<String> paths, File file) {
            if (file != null) {
                paths.add(file.getAbsolutePath());
            }
        }

        private static File saveBitmap(Context context, Bitmap bitmap) {
            File file = new File(context.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                return file;
            } catch (IOException e) {
                return null;
            }
        }

        private static File copy(Context context, Uri uri, int index) {
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(
                    context.getContentResolver().getType(uri));
            File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + "_" + index
                    + (extension == null ? "" : "." + extension));
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    return null;
                }
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                return file;
            } catch (IOException | SecurityException e) {
                return null;
            }
        }
    }
}
