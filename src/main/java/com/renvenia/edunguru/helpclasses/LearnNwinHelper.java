/*
 * Issues two GET requests to the admin API under BookSlotHelper.BASE_URL. getChallenges parses the
 * "data" array into LearnNwinModel objects, and getChallenge passes the reply on as a raw JSON
 * object. Both queue through VolleySingletone and report parse and network failures to the
 * callback's onError.
 */
package com.renvenia.edunguru.helpclasses;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvenia.edunguru.interfaces.VolleyCallback;
import com.renvenia.edunguru.models.LearnNwinModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the daily challenges and the passage of a challenge of a given type (of any type when none is given)
 * from the admin server.
 */
public class LearnNwinHelper {

    public static void getChallenges(final VolleyCallback.DailyChallengeCallback callback) {
        StringRequest request = new StringRequest(Request.Method.GET, BookSlotHelper.BASE_URL + "challenges",
                response -> {
                    try {
                        String data = new JSONObject(response).getJSONArray("data").toString();
                        // The anonymous TypeToken keeps the List<LearnNwinModel> element type for
                        // Gson at runtime.
                        callback.onGetChallenges(new Gson().fromJson(data, new TypeToken<List<LearnNwinModel>>() {
                        }.getType()));
                    } catch (JSONException e) {
                        callback.onError(e.getMessage());
                    }
                }, error -> callback.onError("" + error.getMessage()));
        VolleySingletone.getInstance().addToRequestQueue(request, "challenges");
    }

    public static void getChallenge(String type, final VolleyCallback.getVideoCallback callback) {
        // With type null the path is "challenge", and with type x it is "challenge?type=x"; type
        // is appended without URL-encoding.
        StringRequest request = new StringRequest(Request.Method.GET, BookSlotHelper.BASE_URL + "challenge" + (type == null ? "" : "?type=" + type),
                response -> {
                    try {
                        // Only the JSON parse is checked here; reading its fields is left to the
                        // callback.
                        callback.onSuccess(new JSONObject(response));
                    } catch (JSONException e) {
                        callback.onError();
                    }
                }, error -> callback.onError());
        VolleySingletone.getInstance().addToRequestQueue(request, "challenge");
    }
}
