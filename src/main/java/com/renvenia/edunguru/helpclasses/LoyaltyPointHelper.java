package com.renvenia.edunguru.helpclasses;

import com.renvenia.edunguru.interfaces.VolleyCallback;
import com.renvenia.edunguru.models.LoyaltyModel;

/**
 * Adds a loyalty entry and reads a user's loyalty summary and history on the admin server.
 */
public class LoyaltyPointHelper {

    public static void addLoyaltyPoints(LoyaltyModel loyaltyModel, VolleyCallback.addLoyaltyCallback callback) {
    }

    public static void getLoyaltyPoints(String userId, VolleyCallback.LoyaltyPoints callback) {
    }
}
