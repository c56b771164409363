package com.renvenia.edunguru.utils;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Notification helper: removes every notification the app has posted.
 */
public class NotificationUtils {

    public static void clearNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }
}
