// Stand-in for FingerprintIdentify (com.wei.android.lib:fingerprintidentify): fingerprint checks through the platform fingerprint API; a device without a sensor or enrolled fingers says so.
package com.wei.android.lib.fingerprintidentify;

import android.content.Context;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

/**
 * Tries and lockouts are counted here only from the platform callbacks. init must run before any
 * other call, because the manager it sets is used without a null check.
 */
public class FingerprintIdentify {

    private static final int ERROR_CANCELED = 5;
    private static final int ERROR_LOCKOUT = 7;
    private static final int ERROR_LOCKOUT_PERMANENT = 9;

    private final Context context;
    private FingerprintManagerCompat manager;
    private CancellationSignal cancellationSignal;
    private BaseFingerprint.IdentifyListener listener;
    private int maxAvailableTimes;
    private int failures;
    private boolean identifying;

    public FingerprintIdentify(Context context) {
        this.context = context;
    }

    /** Vendor sensors of Android 5 are not supported here; only the platform API (Android 6+) is. */
    public void setSupportAndroidL(boolean supportAndroidL) {
    }

    public void init() {
        manager = FingerprintManagerCompat.from(context);
    }

    public boolean isHardwareEnable() {
        return manager.isHardwareDetected();
    }

    public boolean isRegisteredFingerprint() {
        return manager.hasEnrolledFingerprints();
    }

    /** Reads fingers until one matches or maxAvailableTimes have not matched. */
    public void startIdentify(int maxAvailableTimes, BaseFingerprint.IdentifyListener listener) {
        this.maxAvailableTimes = maxAvailableTimes;
        this.listener = listener;
        this.failures = 0;
        this.identifying = true;
        authenticate();
    }

    /** Goes on with an identification that cancelIdentify stopped, with the tries it had left. */
    public void resumeIdentify() {
        if (listener != null && !identifying && failures < maxAvailableTimes && cancellationSignal != null) {
            identifying = true;
            authenticate();
        }
    }

    public void cancelIdentify() {
        identifying = false;
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
    }

    private void authenticate() {
        if (!isHardwareEnable() || !isRegisteredFingerprint()) {
            identifying = false;
            return;
        }
        final CancellationSignal signal = new CancellationSignal();
        cancellationSignal = signal;
        final boolean[] started = {false};
        manager.authenticate(null, 0, signal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                identifying = false;
                failures = maxAvailableTimes;
                listener.onSucceed();
            }

            @Override
            public void onAuthenticationFailed() {
                started[0] = true;
                failures++;
                if (failures >= maxAvailableTimes) {
                    cancelIdentify();
                    listener.onFailed(false);
                } else {
                    listener.onNotMatch(maxAvailableTimes - failures);
                }
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                started[0] = true;
            }

            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                if (errMsgId == ERROR_CANCELED || signal.isCanceled()) {
                    return;
                }
                identifying = false;
                failures = maxAvailableTimes;
                boolean locked = errMsgId == ERROR_LOCKOUT || errMsgId == ERROR_LOCKOUT_PERMANENT;
                if (locked && !started[0]) {
                    listener.onStartFailedByDeviceLocked();
                } else {
                    listener.onFailed(locked);
                }
            }
        }, null);
    }
}
