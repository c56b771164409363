/*
 * Wraps four Volley requests to the admin API under BASE_URL; each is queued on VolleySingletone
 * with its own tag and answers through a VolleyCallback interface. getSlotToken posts the email
 * and password as form fields and returns the token. getSlotTime and saveBookedSlot then send that
 * token as a bearer header, so the token call must come first. Replies with a "data" array are
 * turned into model lists with Gson.
 */
package com.renvenia.edunguru.helpclasses;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvenia.edunguru.interfaces.VolleyCallback;
import com.renvenia.edunguru.models.LessonTagModel;
import com.renvenia.edunguru.models.TimeSlotModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calls of the tutor-slot backend: the lesson tags, the booking token, the time slots and the booking itself.
 */
public class BookSlotHelper {

    /**
     * Shared with LearnNwinHelper, which builds its paths on it; it ends in "/", so paths are
     * appended directly.
     */
    public static final String BASE_URL = "https://appadmin.learning-portal.example/public/api/";

    public static void getAllQue(final VolleyCallback.GetAllLessonTag callback) {
        StringRequest request = new StringRequest(Request.Method.GET, BASE_URL + "lesson-tags",
                response -> {
                    try {
                        // Only the "data" array is re-serialised and handed to Gson; a reply
                        // without it raises JSONException, which leads to onError.
                        String data = new JSONObject(response).getJSONArray("data").toString();
                        // The anonymous TypeToken subclass keeps the generic List<LessonTagModel>
                        // type that Gson needs at runtime.
                        callback.onSuccess(new Gson().fromJson(data, new TypeToken<List<LessonTagModel>>() {
                        }.getType()));
                    } catch (JSONException e) {
                        callback.onError();
                    }
                }, error -> callback.onError());
        VolleySingletone.getInstance().addToRequestQueue(request, "lesson_tags");
    }

    public static void getSlotToken(final String email, final String password, final VolleyCallback.VolleyTokenCallback callback) {
        StringRequest request = new StringRequest(Request.Method.POST, BASE_URL + "slot-token",
                response -> {
                    try {
                        // A reply without a "token" string throws JSONException, whose message
                        // goes to fail.
                        callback.onGetToken(new JSONObject(response).getString("token"));
                    } catch (JSONException e) {
                        callback.fail(e.getMessage());
                    }
                }, error -> callback.fail(message(error))) {
            @Override
            public Map<String, String> getParams() {
                // Volley form-encodes these values as the POST body.
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                params.put("password", password);
                return params;
            }
        };
        VolleySingletone.getInstance().addToRequestQueue(request, "slot_token");
    }

    public static void getSlotTime(Context context, final String token, final VolleyCallback callback) {
        StringRequest request = new StringRequest(Request.Method.GET, BASE_URL + "time-slots",
                response -> {
                    try {
                        String data = new JSONObject(response).getJSONArray("data").toString();
                        // Parsed as in getAllQue, into TimeSlotModel objects.
                        callback.onSuccess(new Gson().fromJson(data, new TypeToken<List<TimeSlotModel>>() {
                        }.getType()));
                    } catch (JSONException e) {
                        // Parse errors and network errors are only printed here, and the callback
                        // is not told about them.
                        e.printStackTrace();
                    }
                }, error -> error.printStackTrace()) {
            @Override
            public Map<String, String> getHeaders() {
                return bearer(token);
            }
        };
        VolleySingletone.getInstance().addToRequestQueue(request, "time_slots");
    }

    public static void saveBookedSlot(Context context, final String token, final String lessonNo, final String comments,
                                      final String date, final String mode, final String slotId,
                                      final VolleyCallback.VolleySaveSlot callback) {
        StringRequest request = new StringRequest(Request.Method.POST, BASE_URL + "book-slot",
                callback::success, error -> callback.failure()) {
            @Override
            public Map<String, String> getHeaders() {
                return bearer(token);
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("lesson", lessonNo);
                params.put("comments", comments);
                params.put("date", date);
                params.put("mode", mode);
                params.put("time_slot_id", slotId);
                return params;
            }
        };
        VolleySingletone.getInstance().addToRequestQueue(request, "book_slot");
    }

    /**
     * The server's "message" for a refused request, or Volley's own message when no reply was read.
     */
    private static String message(VolleyError error) {
        // networkResponse is null when no HTTP reply came, e.g. on a timeout or with no
        // connection.
        if (error.networkResponse != null) {
            try {
                // The body is decoded with the platform default charset; a body that is not JSON
                // or has no "message" falls through to Volley's message.
                return new JSONObject(new String(error.networkResponse.data)).getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The leading "" keeps the result non-null: a null message becomes the text "null".
        return "" + error.getMessage();
    }

    private static Map<String, String> bearer(String token) {
        Map<String, String> headers = new HashMap<>();
        // For example, token abc gives the header value "Bearer abc".
        headers.put("Authorization", "Bearer " + token);
        return headers;
    }
}
