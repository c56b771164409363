/*
 * Posts a prepared SyncRequest through ApiClient in one asynchronous call, without a token. On a
 * 2xx reply the listener gets the whole SyncResponse. Otherwise it gets ApiClient.errorMessage's
 * text, or the throwable's message when no reply came.
 */
package com.renvenia.edunguru.service;

import com.renvenia.edunguru.interfaces.ApiInterface;
import com.renvenia.edunguru.models.serversyncmodel.SyncRequest;
import com.renvenia.edunguru.models.serversyncmodel.SyncResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the unsynced lessons and results to the learning portal and reports its reply.
 */
public class SyncDataModuleService {

    /**
     * onFail receives the error text.
     */
    public interface OnSyncResponseListener {
        void onSuccess(SyncResponse response);

        void onFail(String result);
    }

    /**
     * The request is sent as the caller built it; this method adds nothing to it.
     */
    public void callSyncData(SyncRequest request, final OnSyncResponseListener listener) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.syncData(request).enqueue(new Callback<SyncResponse>() {
            @Override
            public void onResponse(Call<SyncResponse> call, Response<SyncResponse> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    // Any non-2xx reply.
                    listener.onFail(ApiClient.errorMessage(response));
                }
            }

            @Override
            public void onFailure(Call<SyncResponse> call, Throwable t) {
                // The message may be null.
                listener.onFail(t.getMessage());
            }
        });
    }

}
