/*
 * Checks whether both external-storage write and camera permissions are granted. If either is
 * missing on Android 6.0 or later, it asks the user for both at once. A false return means the
 * answer arrives later through the Activity's permission-result callback, tagged with the request
 * code below.
 */
package com.renvenia.edunguru.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class Utility {
    /**
     * The request code passed to requestPermissions. The Activity's result callback has to compare
     * against this same value.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static boolean checkPermission(final Context context)
    {
         // Below API 23, permissions are granted at install time, so the method returns true
         // without checking.
         if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum equals 0 only when
            // both are granted. For example, granted plus denied gives 0 + (-1) = -1, and a
            // request follows.
            if (ContextCompat.checkSelfPermission(context,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    + ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // The context must be an Activity here, or the cast throws. Both branches request
                // the same two permissions.
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                        Manifest.permission.CAMERA)) {

                    ActivityCompat.requestPermissions((Activity) context,
                            new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                            MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                } else {
                    // No explanation needed, we can request the permission.
                    ActivityCompat.requestPermissions((Activity) context,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                            MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                }
                // False means permission was just requested, not necessarily refused.
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }
}
