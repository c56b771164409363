/*
 * Sends the chosen voice to the server with the access token read from SharedPreference when the
 * method is called, through one asynchronous call. A 2xx reply hands the whole SettingResponse to
 * the listener. A non-2xx reply hands over ApiClient.errorMessage's text, and a transport failure
 * the throwable's message.
 */
package com.renvenia.edunguru.service;

import android.content.Context;

import com.renvenia.edunguru.interfaces.ApiInterface;
import com.renvenia.edunguru.models.settingmodule.SettingResponse;
import com.renvenia.edunguru.utils.SharedPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the chosen assistant voice ("Female" or "Male") to the learning portal with the login token.
 */
public class SettingsModuleService {

    /**
     * onSuccess gets the full reply; onFail gets a text to show.
     */
    public interface OnIndiResponseListener {
        void onSuccess(SettingResponse settingResponse);

        void onFail(String errorMsg);
    }

    /**
     * indiGender is sent as given, with no check against the two values.
     */
    public void callGetIndiSelection(Context context, String indiGender, final OnIndiResponseListener listener) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        String token = new SharedPreference(context).getAccessToken();
        // The token and indiGender go out together; the call returns at once.
        apiInterface.updateIndi(token, indiGender).enqueue(new Callback<SettingResponse>() {
            @Override
            public void onResponse(Call<SettingResponse> call, Response<SettingResponse> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    // Any non-2xx reply is turned into text by ApiClient.errorMessage.
                    listener.onFail(ApiClient.errorMessage(response));
                }
            }

            @Override
            public void onFailure(Call<SettingResponse> call, Throwable t) {
                // The message may be null.
                listener.onFail(t.getMessage());
            }
        });
    }

}
