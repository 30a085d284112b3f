/*
 * Forwards each location fix from the system location service to the feedback page's
 * updateLocation.
 */
package com.pelrevel.nim.module.mine.ui;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Keeps the feedback page's location up to date.
 */
class LocationChangeListener implements LocationListener {
    final FeedBackFragment fragment;

    LocationChangeListener(FeedBackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationChanged(Location location) {
        fragment.updateLocation(location);
    }

    /**
     * Provider status changes and enable or disable events are ignored; only location fixes matter
     * to the page.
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
