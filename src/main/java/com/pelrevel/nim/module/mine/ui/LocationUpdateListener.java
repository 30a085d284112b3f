/*
 * Hands every location fix to the complaint page's updateLocation, so the page holds the latest
 * position.
 */
package com.pelrevel.nim.module.mine.ui;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Keeps the complaint page's location up to date.
 */
class LocationUpdateListener implements LocationListener {
    final ComplaintsFragment fragment;

    LocationUpdateListener(ComplaintsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationChanged(Location location) {
        fragment.updateLocation(location);
    }

    /**
     * LocationListener requires the status and provider enable or disable callbacks, but they have
     * nothing to do here.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
