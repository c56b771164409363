package com.renvenia.edunguru.service;

import retrofit2.Retrofit;

/**
 * Retrofit client of the admin server; the relative paths of ApiInterface (register) sit under its public/api/.
 */
public class RegiApiClient {
    public static final String BASE_URL = "https://appadmin.learning-portal.example/public/api/";
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = ApiClient.build(BASE_URL);
        }
        return retrofit;
    }
}
