// Stand-in for FingerprintIdentify (com.wei.android.lib:fingerprintidentify): holds the listener of an identification.
package com.wei.android.lib.fingerprintidentify.base;

public final class BaseFingerprint {

    private BaseFingerprint() {
    }

    public interface IdentifyListener {
        void onSucceed();

        /** A finger was read but did not match; availableTimes tries are left. */
        void onNotMatch(int availableTimes);

        /** No try left, or the sensor gave up; isDeviceLocked after too many tries. */
        void onFailed(boolean isDeviceLocked);

        /** The sensor is locked out from too many tries before this identification began. */
        void onStartFailedByDeviceLocked();
    }
}
