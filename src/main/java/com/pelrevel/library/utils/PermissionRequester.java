/*
 * Checks runtime permissions and, when any is missing, asks for them through a retained
 * RequestFragment with no view, found again by its tag for later requests. Each request gets its
 * own code and PublishSubject in the fragment's pending map. onRequestPermissionsResult answers
 * that subject once, with whether every permission was granted.
 */
package com.pelrevel.library.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks for runtime permissions from a page and answers once, true when all of them are granted.
 * The system dialog is asked through a small fragment without a view added to the page.
 */
public class PermissionRequester {
    private static final String FRAGMENT_TAG = "library_permission_requester";

    private final Context context;
    private final FragmentManager fragmentManager;

    public PermissionRequester(FragmentActivity activity) {
        this.context = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    public PermissionRequester(Fragment fragment) {
        this.context = fragment.getContext();
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    /** Emits true when every permission is (or gets) granted, false otherwise, then completes. */
    public Observable<Boolean> request(final String... permissions) {
        // defer runs the check and the system request on each subscription, not when request is
        // called; an empty permission list counts as all granted.
        return Observable.defer(() -> {
            if (allGranted(permissions)) {
                return Observable.just(true);
            }
            return requestFragment().request(permissions);
        });
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private RequestFragment requestFragment() {
        RequestFragment fragment = (RequestFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // commitNow attaches the fragment before its requestPermissions is called in the same
            // request.
            fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        }
        return fragment;
    }

    /** Asks the system and hands the answers to the waiting requests. */
    public static class RequestFragment extends Fragment {
        private final android.util.SparseArray<PublishSubject<Boolean>> pending = new android.util.SparseArray<>();
        private int nextCode = 1;

        public RequestFragment() {
            // A retained instance keeps the pending subjects when the page is recreated, so the
            // result still finds its request.
            setRetainInstance(true);
        }

        Observable<Boolean> request(String[] permissions) {
            PublishSubject<Boolean> subject = PublishSubject.create();
            // The mask keeps codes within 0..255, so after 255 comes 0; the code is the key of the
            // subject in pending.
            int code = nextCode++ & 0xff;
            pending.put(code, subject);
            requestPermissions(permissions, code);
            return subject;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            PublishSubject<Boolean> subject = pending.get(requestCode);
            if (subject == null) {
                return;
            }
            pending.remove(requestCode);
            // Empty results, as when the request is interrupted, or a count different from the
            // permissions give false; otherwise every result must be PERMISSION_GRANTED.
            boolean granted = grantResults.length == permissions.length && grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // One value then completion gives the subscriber exactly one answer; the entry was
            // already removed above, so its code can be reused.
            subject.onNext(granted);
            subject.onComplete();
        }
    }
}
