/*
 * Performs two network actions and reports their outcome through VolleyCallback interfaces.
 * internal_Login posts email and password as form parameters with Volley to a fixed login URL and
 * turns the JSON reply into an InternalLoginModel. registerToDatabase maps a StudentModel onto
 * ApiInterface.registerCall, using a Retrofit client from RegiApiClient, and enqueues the call.
 * Both methods return at once and their callbacks run later. Some failure paths only log, so a
 * caller must not assume a callback always arrives.
 */
package com.renvenia.edunguru.models;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.renvenia.edunguru.helpclasses.VolleySingletone;
import com.renvenia.edunguru.interfaces.ApiInterface;
import com.renvenia.edunguru.interfaces.VolleyCallback;
import com.renvenia.edunguru.service.RegiApiClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;

public class LoginHelper {

    /**
     * Builds a POST StringRequest and queues it, and the result arrives later through the
     * callback.
     */
    public static void internal_Login(final String email, final String pass, final VolleyCallback.InternalLoginCallback callback) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://appadmin.learning-portal.example/public/api/login",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        InternalLoginModel internalloginModel = new InternalLoginModel();
                        JSONObject jsonObject = null;
                        try {
                            // Expects a top-level object with a "data" object holding email and
                            // id, plus a top-level "token". A missing key throws JSONException,
                            // which is only printed, so neither onLogin nor onLoginError is called
                            // in that case.
                            jsonObject = new JSONObject(response);
                            JSONObject j = jsonObject.getJSONObject("data");
                            String mail = j.getString("email");
                            String internaluserId = j.getString("id");
                            String internalToken = jsonObject.getString("token");

                            internalloginModel.setEmail(mail);
                            internalloginModel.setInternalUserId(internaluserId);
                            internalloginModel.setInternaltoken(internalToken);

                            // Runs only after all three values are read, so onLogin never receives
                            // a partly filled model.
                            callback.onLogin(internalloginModel);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Passes on the VolleyError message, which may be null.
                callback.onLoginError(error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                // The password sent is the caller's value with "ai" appended, so callers pass the
                // password without that suffix.
                params.put("password", pass + "ai");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Asks the server for a JSON reply.
                params.put("Accept", "application/json");
                return params;
            }
        };
        // Queues the request on the shared queue from VolleySingletone under the tag "login".
        VolleySingletone.getInstance().addToRequestQueue(stringRequest, "login");
    }


    public static void registerToDatabase(final StudentModel studentModel,final VolleyCallback.RegistrationCallback listener) {

        ApiInterface registerApiClient = RegiApiClient.getClient().create(ApiInterface.class);
        // Arguments follow the parameter order of registerCall. The student's address fills the
        // city field, and the password is passed twice to fill both password and
        // password_confirmation.
        retrofit2.Call<RegisterResponseModel> call = registerApiClient.registerCall(studentModel.getAddress(),
                studentModel.getCountry_id(), studentModel.getState_id(),
                studentModel.getFullName(), studentModel.getEmail(),
                studentModel.getPassword(), studentModel.getPassword(),
                studentModel.getGender(), studentModel.getMobileNo());
        call.enqueue(new Callback<RegisterResponseModel>() {
            @Override
            public void onFailure(retrofit2.Call<RegisterResponseModel> call, Throwable t) {
                // A network or conversion failure ends here, and the throwable's message goes to
                // the listener.
                Log.d("Request error ", "error : " + t.getMessage());
                listener.onRegistrationError(t.getMessage());
            }

            @Override
            public void onResponse(retrofit2.Call<RegisterResponseModel> call, retrofit2.Response<RegisterResponseModel> response) {
                try {
                    if (response != null || response.body() != null) {
                        // Retrofit sets errorBody on a non-2xx reply, so any such reply is
                        // reported as "already exist".
                        if (response.errorBody() != null) {
                            listener.onRegistrationError("already exist");
                        } else {
                            // A 2xx reply whose body or user object is null is also reported as
                            // "already exist".
                            if (response.body() != null && response.body().getUser() != null) {
                                listener.onRegister(response.body().getUser());
                            } else{
                                Log.d("USERRegi", " user : getUser null");
                                listener.onRegistrationError("already exist");
                            }
                        }
                    } else {
                        Log.d("USERR", " user : Response null");
                    }
                } catch (NullPointerException e) {
                    // A NullPointerException raised in this handler is only logged, and the
                    // listener receives no call.
                    Log.d("USERR", "Exception : " + e.getMessage());
                }
            }
        });
    }
}
