/*
 * Posts a new challenge as JSON. Gson serialises the model, the request sends that text as a raw
 * UTF-8 body, the raw reply string goes to onSuccess, and a Volley error's message goes to onFail.
 */
package com.renvenia.edunguru.service;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.renvenia.edunguru.helpclasses.BookSlotHelper;
import com.renvenia.edunguru.helpclasses.VolleySingletone;
import com.renvenia.edunguru.interfaces.VolleyCallback;
import com.renvenia.edunguru.models.ChallengeCreateModel;

import java.nio.charset.StandardCharsets;

/**
 * Sends a new challenge to the admin server.
 */
public class CreateChallengeService {

    public static void createChallenge(ChallengeCreateModel createModel, VolleyCallback.CreateChallengeCallback callback) {
        // The body is serialised once when createChallenge is called. Changes made to createModel
        // after the call do not reach the request.
        final String body = new Gson().toJson(createModel);
        StringRequest request = new StringRequest(Request.Method.POST, BookSlotHelper.BASE_URL + "challenges/create",
                callback::onSuccess, error -> callback.onFail("" + error.getMessage())) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                // Encoding explicitly as UTF-8 matches the charset declared in the content type.
                return body.getBytes(StandardCharsets.UTF_8);
            }
        };
        VolleySingletone.getInstance().addToRequestQueue(request, "create_challenge");
    }
}
