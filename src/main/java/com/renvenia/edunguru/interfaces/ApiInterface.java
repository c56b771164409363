/*
 * Declares the Retrofit HTTP endpoints the app calls: registration, login and user checks,
 * password reset, free-trial updates, the source list, the app version, the profile picture, a
 * gender setting, data sync and events. Most paths are absolute URLs, which Retrofit uses as
 * written. The relative ones (login, register, check-user-api, events) resolve against the base
 * URL of whichever Retrofit instance creates the proxy, so their host depends on that client. Each
 * method only builds a Call, and nothing is sent until the caller executes or enqueues it.
 */
package com.renvenia.edunguru.interfaces;

import com.renvenia.edunguru.models.CheckVersionResponse;
import com.renvenia.edunguru.models.EventModel;
import com.renvenia.edunguru.models.LoginResponseModel;
import com.renvenia.edunguru.models.ResetPasswordRequest;
import com.renvenia.edunguru.models.loginmodule.LoginRequest;
import com.renvenia.edunguru.models.profilemodule.GetProfileResponse;
import com.renvenia.edunguru.models.profilemodule.UploadProfileResponse;
import com.renvenia.edunguru.models.registermodule.FreeTrailResponse;
import com.renvenia.edunguru.models.registermodule.RegisterRequestModel;
import com.renvenia.edunguru.models.registermodule.RegisterResponseModel;
import com.renvenia.edunguru.models.registermodule.SourceResponse;
import com.renvenia.edunguru.models.serversyncmodel.SyncRequest;
import com.renvenia.edunguru.models.serversyncmodel.SyncResponse;
import com.renvenia.edunguru.models.settingmodule.SettingResponse;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiInterface {


    /**
     * Serializes the request model into the request body with the client's converter. The Accept
     * header asks the server for a JSON reply.
     */
    @Headers("Accept: application/json")
    @POST("https://learning-portal.example/api/v1/save-register")
    Call<RegisterResponseModel> doRegister(@Body RegisterRequestModel registerRequestModel);


    /**
     * Sends email and password as an application/x-www-form-urlencoded body rather than as a
     * serialized object.
     */
    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("login")
    Call<LoginResponseModel> loginCall(@Field("email") String email,
                                       @Field("password") String password);

    /**
     * Returns models.RegisterResponseModel, written in full because the imported
     * RegisterResponseModel is the registermodule type used by doRegister. Every argument becomes
     * one form field, and password_confirmation is a separate field the caller must fill.
     */
    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("register")
    Call<com.renvenia.edunguru.models.RegisterResponseModel> registerCall(@Field("city") String city,
                                             @Field("country_id") String country_id,
                                             @Field("state_id") String state_id,
                                             @Field("name") String name,
                                             @Field("email") String email,
                                             @Field("password") String password,
                                             @Field("password_confirmation") String password_confirmation,
                                             @Field("gender") String gender,
                                             @Field("phonenumber") String phonenumber);

    /**
     * The email travels in the URL query string, not in a body, even though the method is POST.
     */
    @POST("https://learning-portal.example/api/v1/check-forget-password")
    Call<FreeTrailResponse> forgotPassword(@Query("useremail") String useremail);

    @POST("https://learning-portal.example/api/v1/save-reset-password-app")
    Call<FreeTrailResponse> resetPassword(@Body ResetPasswordRequest resetPasswordRequest);

    /**
     * Both values are query parameters typed as String, so the caller formats is_trial itself.
     */
    @POST("https://learning-portal.example/api/v1/trial/update-free-trial")
    Call<FreeTrailResponse> updateFreeTrailUser(@Query("user_id") String userId,
                                                @Query("is_trial") String IsTrial);


    /**
     * Expects a JSON array in reply, decoded into a list of SourceResponse.
     */
    @Headers("Accept: application/json")
    @GET("https://learning-portal.example/api/v1/get-source")
    Call<List<SourceResponse>> getAllSource();

    /**
     * Relative path, so the target host comes from the creating client's base URL.
     */
    @POST("check-user-api")
    Call<LoginResponseModel> loginCheckCall(@Body LoginRequest loginRequest);

    /**
     * Takes no parameters and returns the version record decoded into CheckVersionResponse.
     */
    @GET("https://learning-portal.example/api/v3/app-version")
    Call<CheckVersionResponse> checkVersion();


    //profile

    @Multipart
    @POST("https://learning-portal.example/api/v3/update-profie-picture")
    Call<UploadProfileResponse> uploadProfile(@Header("token") String token,
                                              @Part MultipartBody.Part file);

    /**
     * Sends the session token as a "token" header and has no request body.
     */
    @POST("https://learning-portal.example/api/v3/get-profile-picture")
    Call<GetProfileResponse> getProfileURL(@Header("token") String token);

    //setting

    @POST("https://learning-portal.example/api/v3/update-user-indi-gender")
    Call<SettingResponse> updateIndi(@Header("token") String token, @Query("indi_gender") String indigender);


    //sync

    @POST("https://learning-portal.example/api/v1/se-api/sync")
    Call<SyncResponse> syncData(@Body SyncRequest syncRequestModel);


    /**
     * Relative path that posts an EventModel as the body and expects an EventModel back.
     */
    @POST("events")
    Call<EventModel> eventsCall(@Body EventModel eventModel);
}
