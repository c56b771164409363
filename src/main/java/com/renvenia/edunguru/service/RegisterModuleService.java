/*
 * Wraps the registration calls: fetching the sources list, registering, forgot password, reset
 * password and updating the free-trial flag. Each method takes a fresh ApiInterface from
 * ApiClient.getClient() and enqueues one call. None of them reads the stored token. The sources
 * and register calls hand the whole body to their listener. The three message-style calls share
 * messageCallback, which reads each reply as FreeTrailResponse and passes on only its msg. Every
 * failure path hands the listener a String, either from ApiClient.errorMessage for a non-2xx reply
 * or from the throwable.
 */
package com.renvenia.edunguru.service;

import com.renvenia.edunguru.interfaces.ApiInterface;
import com.renvenia.edunguru.models.ResetPasswordRequest;
import com.renvenia.edunguru.models.registermodule.FreeTrailResponse;
import com.renvenia.edunguru.models.registermodule.RegisterRequestModel;
import com.renvenia.edunguru.models.registermodule.RegisterResponseModel;
import com.renvenia.edunguru.models.registermodule.SourceResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registration calls of the learning portal (sources, register, forgot and reset password, free trial); each
 * reports the reply to its listener, or the server's message when the call fails.
 */
public class RegisterModuleService {

    /**
     * Receives the sources list from a 2xx reply, or the error text.
     */
    public interface OnAllSourcesResponseListener {
        void onFail(String msg);

        void onSuccess(List<SourceResponse> sourceResponseList);
    }

    /**
     * Receives the whole RegisterResponseModel from a 2xx reply, or the error text.
     */
    public interface OndoRegister {
        void onFail(String message);

        void onSuccess(RegisterResponseModel registerResponseModel);
    }

    /**
     * The message-only listener that messageCallback drives: onSuccess receives the reply's msg
     * and onFail the error text.
     */
    public interface OnForgotPasswordResponseListener {
        void onFail(String message);

        void onSuccess(String message);
    }

    /**
     * Adds no methods, so a free-trial listener is a forgot-password listener and messageCallback
     * can serve all three message calls.
     */
    public interface OnFreeTrailResponseListener extends OnForgotPasswordResponseListener {
    }

    /**
     * Takes no input; the list body is passed on as it arrives.
     */
    public void callGetAllSources(final OnAllSourcesResponseListener listener) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.getAllSource().enqueue(new Callback<List<SourceResponse>>() {
            @Override
            public void onResponse(Call<List<SourceResponse>> call, Response<List<SourceResponse>> response) {
                if (response.isSuccessful()) {
                    // The list is handed over as Retrofit gives it, without copying or filtering.
                    listener.onSuccess(response.body());
                } else {
                    listener.onFail(ApiClient.errorMessage(response));
                }
            }

            @Override
            public void onFailure(Call<List<SourceResponse>> call, Throwable t) {
                listener.onFail(t.getMessage());
            }
        });
    }

    /**
     * The caller fills registerRequestModel; it is sent as the request as given.
     */
    public void doRegister(RegisterRequestModel registerRequestModel, final OndoRegister listener) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.doRegister(registerRequestModel).enqueue(new Callback<RegisterResponseModel>() {
            @Override
            public void onResponse(Call<RegisterResponseModel> call, Response<RegisterResponseModel> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFail(ApiClient.errorMessage(response));
                }
            }

            @Override
            public void onFailure(Call<RegisterResponseModel> call, Throwable t) {
                listener.onFail(t.getMessage());
            }
        });
    }

    /**
     * Only the e-mail is sent; the reply's msg is what the listener shows.
     */
    public void callForgotPasswordApi(String email, final OnForgotPasswordResponseListener listener) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.forgotPassword(email).enqueue(messageCallback(listener));
    }

    /**
     * The reply is read as FreeTrailResponse, as for forgot password, so only its msg reaches
     * onSuccess.
     */
    public void callResetPasswordApi(ResetPasswordRequest resetPasswordRequest,
                                     final OnForgotPasswordResponseListener listener) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.resetPassword(resetPasswordRequest).enqueue(messageCallback(listener));
    }

    /**
     * userId and isTrial go to the server as the strings given, without checking.
     */
    public void callUpdateFreeTrailUser(String userId, String isTrial, final OnFreeTrailResponseListener listener) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.updateFreeTrailUser(userId, isTrial).enqueue(messageCallback(listener));
    }

    /**
     * Hands on the "msg" of a forgot-password, reset-password or free-trial reply, or the error's message.
     */
    private static Callback<FreeTrailResponse> messageCallback(final OnForgotPasswordResponseListener listener) {
        // A new Callback is built for each call, holding its own listener, so concurrent calls do
        // not share state.
        return new Callback<FreeTrailResponse>() {
            @Override
            public void onResponse(Call<FreeTrailResponse> call, Response<FreeTrailResponse> response) {
                if (response.isSuccessful()) {
                    // Only msg is used; any other field of the body is dropped.
                    listener.onSuccess(response.body().getMsg());
                } else {
                    listener.onFail(ApiClient.errorMessage(response));
                }
            }

            @Override
            public void onFailure(Call<FreeTrailResponse> call, Throwable t) {
                // Covers no reply at all or a body that failed conversion; the message may be
                // null.
                listener.onFail(t.getMessage());
            }
        };
    }
}
