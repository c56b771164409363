package com.renvenia.edunguru.helpclasses;

import android.content.Context;

import com.renvenia.edunguru.interfaces.VolleyCallback;

/**
 * Calls of the tutor-slot backend: the lesson tags, the booking token, the time slots and the booking itself.
 */
public class BookSlotHelper {

    public static void getAllQue(VolleyCallback.GetAllLessonTag callback) {
    }

    public static void getSlotToken(String email, String password, VolleyCallback.VolleyTokenCallback callback) {
    }

    public static void getSlotTime(Context context, String token, VolleyCallback callback) {
    }

    public static void saveBookedSlot(Context context, String token, String lessonNo, String comments, String date,
                                      String mode, String slotId, VolleyCallback.VolleySaveSlot callback) {
    }
}
