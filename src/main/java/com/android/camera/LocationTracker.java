/*
 * Location listener that keeps the latest non-zero fix for one provider and hands it out only
 * while it is valid. A new fix sets validity; a disabled provider or an out-of-service/unavailable
 * status clears it. For the gps provider the camera's GPS indicator follows these changes when
 * gpsIndicatorEnabled is set and the indicator control exists.
 */
package com.android.camera;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

class LocationTracker implements LocationListener {

    boolean locationValid;
    String provider;
    Location location;
    final Camera camera;

    public LocationTracker(Camera camera, String provider) {
        this.camera = camera;
        locationValid = false;
        this.provider = provider;
        // A single Location object is overwritten with set, so every getLocation call returns that
        // same object.
        location = new Location(this.provider);
    }

    public Location getLocation() {
        if (locationValid)
            return location;
        else
            return null;
    }

    public void onLocationChanged(Location newLocation) {
        // A fix at exactly 0,0 is ignored, as if no fix had arrived.
        if (newLocation.getLatitude() != 0.0D || newLocation.getLongitude() != 0.0D) {
            if (camera.gpsIndicatorEnabled && "gps".equals(provider) && camera.indicatorControl != null) {
                camera.indicatorControl.setGpsIndicator(true);
            }
            location.set(newLocation);
            locationValid = true;
        }
    }

    public void onProviderDisabled(String s) {
        locationValid = false;
    }

    public void onProviderEnabled(String s) {
    }

    public void onStatusChanged(String s, int status, Bundle bundle) {
        switch (status) {
            // 0: out of service, 1: temporarily unavailable
            case 0:
            case 1:
                locationValid = false;
                // Unlike onLocationChanged, this tests the provider name passed in rather than the
                // tracked provider.
                if (camera.gpsIndicatorEnabled && "gps".equals(s) && camera.indicatorControl != null) {
                    camera.indicatorControl.setGpsIndicator(false);
                }
                break;
            default:
                break;
        }
    }
}
