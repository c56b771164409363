package com.renvenia.edunguru.service;

import com.renvenia.edunguru.interfaces.VolleyCallback;
import com.renvenia.edunguru.models.ChallengeCreateModel;

/**
 * Sends a new challenge to the admin server.
 */
public class CreateChallengeService {

    public static void createChallenge(ChallengeCreateModel createModel, VolleyCallback.CreateChallengeCallback callback) {
    }
}
