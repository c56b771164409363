/*
 * Reads the location once, in the constructor, and keeps the result in fields that the getters
 * return. No updates are requested, so the values are a snapshot from construction. Without a
 * LocationManager or a location permission, canGetLocation stays false and both coordinates stay
 * 0.0. showSettingsAlert is separate, and callers decide when to show it.
 */
package com.renvenia.edunguru.service;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

/**
 * The device's last known location from the GPS or network provider, when location is on and permitted, and a
 * dialog that offers the location settings when it is not.
 */
public class GPSTracker {

    public Context mContext;
    public boolean canGetLocation = false;
    public double latitude, longitude;

    public GPSTracker(Context context) {
        this.mContext = context;
        getLocation();
    }

    private void getLocation() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // Either the fine or the coarse permission is enough to go on.
        boolean permitted = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        if (locationManager == null || !permitted) {
            return;
        }
        Location location = null;
        // GPS is tried first. The network provider is consulted only when GPS gave no location.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // canGetLocation turns true as soon as a provider is enabled, even if that provider
            // has no cached fix. For example, GPS on with no fix and network off leaves it true
            // with coordinates of 0.0.
            if (location == null && locationManager.isProviderEnabled(provider)) {
                canGetLocation = true;
                location = locationManager.getLastKnownLocation(provider);
            }
        }
        // When neither provider yields a location, latitude and longitude keep their 0.0 defaults.
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Asks the user to turn location on; "Settings" opens the location settings.
     */
    public void showSettingsAlert() {
        // An AppCompat AlertDialog needs an Activity context with an AppCompat theme to show.
        new AlertDialog.Builder(mContext)
                .setTitle("GPS settings")
                .setMessage("GPS is not enabled. Do you want to go to the settings menu?")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The intent carries no new-task flag, so mContext should be an Activity
                        // for this start to work.
                        mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
