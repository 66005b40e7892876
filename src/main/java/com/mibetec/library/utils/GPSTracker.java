/*
 * Decides once, in the constructor, whether a location can be had and which last known fix to
 * report; the getters only return those values. The GPS fix is tried first, and the network one
 * only when GPS gave none. With no fix, latitude and longitude stay 0.0.
 */
package com.mibetec.library.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Reads the provider state and the last known fix when created.
 */
public class GPSTracker {

    private boolean isGPSEnabled;
    private boolean canGetLocation;
    private double latitude;
    private double longitude;

    public GPSTracker(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // True when either provider is enabled, even if neither has a last known fix.
        canGetLocation = isGPSEnabled || isNetworkEnabled;
        try {
            Location location = isGPSEnabled ? locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
            if (location == null && isNetworkEnabled) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        } catch (SecurityException e) {
            // Without the location permission no fix is read.
            canGetLocation = false;
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public boolean isgpsenabled() {
        return isGPSEnabled;
    }

    /**
     * Stays 0.0 when no fix was read, which looks the same as a real fix at that coordinate.
     */
    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
