/*
 * Sets a view's background from a drawable resource id, using the loader that matches the device's
 * API level.
 */
package com.renvenia.edunguru.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;

public class ViewUtils {

    public static void setBackground(View v, Context context, int drawableId) {
        // ContextCompat is used on API 22 and up. Older devices fall back to the
        // Resources.getDrawable(int) overload.
        Drawable drawable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
                ? ContextCompat.getDrawable(context, drawableId)
                : context.getResources().getDrawable(drawableId);
        v.setBackground(drawable);
    }
}
