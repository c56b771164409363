package com.renvenia.edunguru.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Small static helpers: the UTC time stamp the local tables store, the device id sent at login
 * and registration, and hiding the soft keyboard.
 */
public class Utils {

    /**
     * The current time in UTC as "yyyy-MM-dd HH:mm:ss", the same form as SQLite's
     * CURRENT_TIMESTAMP, so updated_date values compare correctly as text.
     */
    public static String getUTCDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /**
     * The ANDROID_ID of the device, stable for this app on this device, which the server counts
     * against the account's device limit.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Makes a touch on any view under root other than an EditText hide the soft keyboard. The
     * touch is not consumed, so the touched view still handles it.
     */
    public static void setupOutSideTouchHideKeyboard(View root, final Activity activity) {
        if (!(root instanceof EditText)) {
            root.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard(activity);
                    return false;
                }
            });
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                setupOutSideTouchHideKeyboard(group.getChildAt(i), activity);
            }
        }
    }
}
