/*
 * Three static calls talk to the admin server's loyalty endpoints through Volley: addLoyaltyPoints
 * posts one entry as form fields, getLoyaltyPoints reads a user's summary and history, and getRank
 * reads the ranking list. Each builds a StringRequest on BookSlotHelper.BASE_URL and queues it
 * under its own tag on the application's shared queue. org.json picks out the wanted part of the
 * reply, and Gson maps that part to models for the callback. A JSONException and a Volley error
 * both end in the callback's onError with a text message.
 */
package com.renvenia.edunguru.helpclasses;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvenia.edunguru.interfaces.VolleyCallback;
import com.renvenia.edunguru.models.LoyaltyModel;
import com.renvenia.edunguru.models.RankModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds a loyalty entry and reads a user's loyalty summary and history, and the rank of the users by their
 * balances, on the admin server.
 */
public class LoyaltyPointHelper {

    public static void addLoyaltyPoints(final LoyaltyModel loyaltyModel, final VolleyCallback.addLoyaltyCallback callback) {
        // A POST StringRequest sends the map from getParams as form-encoded fields in the body.
        StringRequest request = new StringRequest(Request.Method.POST, BookSlotHelper.BASE_URL + "loyalty",
                response -> {
                    try {
                        // The reply wraps the saved entry in "data". Turning that object back into
                        // text lets Gson map it in one step.
                        String data = new JSONObject(response).getJSONObject("data").toString();
                        callback.onAdd(new Gson().fromJson(data, LoyaltyModel.class));
                    } catch (JSONException e) {
                        callback.onError(e.getMessage());
                    }
                }, error -> callback.onError("" + error.getMessage())) {
            @Override
            public Map<String, String> getParams() {
                // The map starts empty on each call, and put skips unset fields. For example, a
                // model with only userId and earned set sends just those two fields.
                Map<String, String> params = new HashMap<>();
                put(params, "userId", loyaltyModel.getUserId());
                put(params, "earned", loyaltyModel.getEarned());
                put(params, "spends", loyaltyModel.getSpends());
                put(params, "earningType", loyaltyModel.getEarningType());
                put(params, "details", loyaltyModel.getDetails());
                put(params, "createdAt", loyaltyModel.getCreatedAt());
                return params;
            }
        };
        // The tag names this kind of request on the shared queue. The loyalty read and the rank
        // read use their own tags.
        VolleySingletone.getInstance().addToRequestQueue(request, "add_loyalty");
    }

    public static void getLoyaltyPoints(String userId, final VolleyCallback.LoyaltyPoints callback) {
        // userId is appended to the path as it is, so "42" gives BASE_URL + "loyalty/42".
        StringRequest request = new StringRequest(Request.Method.GET, BookSlotHelper.BASE_URL + "loyalty/" + userId,
                response -> {
                    try {
                        JSONObject json = new JSONObject(response);
                        Gson gson = new Gson();
                        // The summary and the history come from the same reply. If either key is
                        // missing, getJSONObject or getJSONArray throws, and only onError is
                        // called, with no partial result.
                        callback.onResponse(gson.fromJson(json.getJSONObject("summary").toString(), LoyaltyModel.class),
                                gson.fromJson(json.getJSONArray("history").toString(), new TypeToken<List<LoyaltyModel>>() {
                                }.getType()));
                    } catch (JSONException e) {
                        callback.onError(e.getMessage());
                    }
                }, error -> callback.onError("" + error.getMessage()));
        VolleySingletone.getInstance().addToRequestQueue(request, "loyalty");
    }

    public static void getRank(final VolleyCallback.RankCallback callback) {
        StringRequest request = new StringRequest(Request.Method.GET, BookSlotHelper.BASE_URL + "rank",
                response -> {
                    try {
                        // The rank list is the "data" array. The anonymous TypeToken keeps the
                        // element type List<RankModel>, which a plain class literal would lose to
                        // erasure.
                        String data = new JSONObject(response).getJSONArray("data").toString();
                        callback.onRank(new Gson().fromJson(data, new TypeToken<List<RankModel>>() {
                        }.getType()));
                    } catch (JSONException e) {
                        callback.onError(e.getMessage());
                    }
                }, error -> callback.onError("" + error.getMessage()));
        VolleySingletone.getInstance().addToRequestQueue(request, "rank");
    }

    /**
     * Volley cannot encode a null parameter, so fields the model leaves unset are not sent.
     */
    private static void put(Map<String, String> params, String key, String value) {
        // A null value leaves the key out entirely, and an empty string is still sent.
        if (value != null) {
            params.put(key, value);
        }
    }
}
