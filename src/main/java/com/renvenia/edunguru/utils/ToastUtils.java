/*
 * Shows a message as a short-duration Android toast.
 */
package com.renvenia.edunguru.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {


    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
