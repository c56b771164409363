/*
 * Uploads a new profile picture and fetches the stored picture's URL, both as asynchronous
 * Retrofit calls. Each method reads the access token from SharedPreference when it is called, so a
 * newer login's token is used. It then sends the request through ApiClient and reports a single
 * String to its listener. On success that String is the server's meta message or the picture URL.
 * Otherwise it is ApiClient.errorMessage's text for a non-2xx reply, or the throwable's message
 * when no reply came.
 */
package com.renvenia.edunguru.service;

import android.content.Context;

import com.renvenia.edunguru.interfaces.ApiInterface;
import com.renvenia.edunguru.models.profilemodule.GetProfileResponse;
import com.renvenia.edunguru.models.profilemodule.UploadProfileResponse;
import com.renvenia.edunguru.utils.SharedPreference;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uploads and fetches the user's profile picture on the learning portal with the login token.
 */
public class ProfileModuleService {

    /**
     * Receives the upload's outcome; both methods take the text to show.
     */
    public interface OnUploadProfilePicResponseListener {
        void onSuccess(String msg);

        void onFail(String msg);
    }

    /**
     * Receives the fetch's outcome: the picture URL, or the error text.
     */
    public interface OnGetProfilePicResponseListener {
        void onSuccess(String imageUrl);

        void onFail(String errorMsg);
    }

    public void callUploadProfilePic(Context context, File file, final OnUploadProfilePicResponseListener listener) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        String token = new SharedPreference(context).getAccessToken();
        // RequestBody.create only wraps the file here; its bytes are read when the request is
        // written.
        MultipartBody.Part part = MultipartBody.Part.createFormData("profile_pic", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        apiInterface.uploadProfile(token, part).enqueue(new Callback<UploadProfileResponse>() {
            @Override
            public void onResponse(Call<UploadProfileResponse> call, Response<UploadProfileResponse> response) {
                if (response.isSuccessful()) {
                    // Only the meta.message text of a 2xx body is passed on.
                    listener.onSuccess(response.body().getMeta().getMessage());
                } else {
                    // Any non-2xx reply; the text comes from ApiClient.errorMessage.
                    listener.onFail(ApiClient.errorMessage(response));
                }
            }

            @Override
            public void onFailure(Call<UploadProfileResponse> call, Throwable t) {
                // A transport or conversion failure; getMessage may be null.
                listener.onFail(t.getMessage());
            }
        });
    }

    /**
     * Sends only the token; the listener receives data.profile_pic_url from a 2xx body.
     */
    public void callGetProfilePic(Context context, final OnGetProfilePicResponseListener listener) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        String token = new SharedPreference(context).getAccessToken();
        apiInterface.getProfileURL(token).enqueue(new Callback<GetProfileResponse>() {
            @Override
            public void onResponse(Call<GetProfileResponse> call, Response<GetProfileResponse> response) {
                if (response.isSuccessful()) {
                    // The URL string is handed on as the server gives it.
                    listener.onSuccess(response.body().getData().getProfile_pic_url());
                } else {
                    listener.onFail(ApiClient.errorMessage(response));
                }
            }

            @Override
            public void onFailure(Call<GetProfileResponse> call, Throwable t) {
                listener.onFail(t.getMessage());
            }
        });
    }

}
