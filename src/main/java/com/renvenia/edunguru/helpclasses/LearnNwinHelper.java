package com.renvenia.edunguru.helpclasses;

import com.renvenia.edunguru.interfaces.VolleyCallback;

/**
 * Fetches the passage of a daily challenge of the given type from the admin server.
 */
public class LearnNwinHelper {

    public static void getChallenge(String type, VolleyCallback.getVideoCallback callback) {
    }
}
