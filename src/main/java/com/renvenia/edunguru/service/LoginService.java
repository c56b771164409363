/*
 * Sends the e-mail, password and device id as one asynchronous request and sorts the reply into
 * one of three outcomes on the Logincallback given at construction. login builds a LoginRequest,
 * takes a fresh ApiInterface from ApiClient's shared Retrofit client and enqueues the call,
 * returning at once. When the reply or a transport error arrives, exactly one of onSuccess,
 * onDeviceLimitExceed or onFailure is called for that login. The callback field is the only state,
 * and it is read when the reply arrives.
 */
package com.renvenia.edunguru.service;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.renvenia.edunguru.contractor.LoginServiceContract;
import com.renvenia.edunguru.interfaces.ApiInterface;
import com.renvenia.edunguru.models.ErrorWrapper;
import com.renvenia.edunguru.models.LoginResponseModel;
import com.renvenia.edunguru.models.loginmodule.LoginRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checks the e-mail, password and device id with check-user-api. A 200 reply with status "success" is a login; a
 * 4xx reply whose ErrorWrapper meta.message_code is {@link #DEVICE_LIMIT_EXCEEDED} means the account has no free
 * device slot; anything else is a failed login.
 */
public class LoginService implements LoginServiceContract {

    public static final String TAG = "LoginService";
    /**
     * Compared against meta.message_code with the constant on the left, so a missing message_code
     * gives false instead of throwing.
     */
    public static final String DEVICE_LIMIT_EXCEEDED = "device_limit_exceeded";

    /**
     * Read inside the Retrofit callback, not when login is called, so replacing it before a reply
     * arrives sends that reply to the new receiver.
     */
    public Logincallback logincallback;

    public LoginService(Logincallback logincallback) {
        this.logincallback = logincallback;
    }

    @Override
    public void login(String username, String password, String deviceId_2) {
        // A new ApiInterface is created on each call from the client ApiClient holds.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        LoginRequest request = new LoginRequest();
        request.setEmail(username);
        request.setPassword(password);
        request.setDeviceId(deviceId_2);
        // enqueue runs the request in the background, so every outcome reaches logincallback later
        // through this anonymous Callback.
        apiInterface.loginCheckCall(request).enqueue(new Callback<LoginResponseModel>() {
            @Override
            public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
                // Both tests must pass: a 200 whose status is, for example, "failed" is not 4xx,
                // so it falls to the last else and gets onFailure; the literal on the left keeps a
                // null status from throwing.
                if (response.code() == 200 && "success".equals(response.body().getStatus())) {
                    logincallback.onSuccess(response.body());
                } else if (response.code() >= 400 && response.code() < 500) {
                    // Stays null when the error body cannot be parsed, which sends the reply to
                    // onFailure below.
                    ErrorWrapper errorWrapper = null;
                    try {
                        errorWrapper = new Gson().fromJson(response.errorBody().charStream(), ErrorWrapper.class);
                    } catch (JsonSyntaxException | JsonIOException e) {
                        // A malformed error body is only logged; the branch goes on with
                        // errorWrapper still null.
                        Log.e(TAG, "" + e.getMessage());
                    }
                    // Example: a 403 whose body has meta.message_code "device_limit_exceeded" goes
                    // to onDeviceLimitExceed with the parsed wrapper; a 401 with no meta, or with
                    // another code, goes to onFailure.
                    if (errorWrapper != null && errorWrapper.getMeta() != null
                            && DEVICE_LIMIT_EXCEEDED.equals(errorWrapper.getMeta().getMessage_code())) {
                        logincallback.onDeviceLimitExceed(errorWrapper);
                    } else {
                        logincallback.onFailure();
                    }
                } else {
                    // Covers 5xx, 3xx and 2xx codes other than 200, such as 201.
                    logincallback.onFailure();
                }
            }

            @Override
            public void onFailure(Call<LoginResponseModel> call, Throwable t) {
                // Reached when no HTTP reply was obtained or the body could not be converted; the
                // message may be null, hence the "" prefix.
                Log.e(TAG, "" + t.getMessage());
                logincallback.onFailure();
            }
        });
    }
}
