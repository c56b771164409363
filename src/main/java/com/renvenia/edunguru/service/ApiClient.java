package com.renvenia.edunguru.service;

import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the learning portal. The relative paths of ApiInterface (check-user-api) sit under api/v3/;
 * the other endpoints are absolute. When the system property edunguru.server names a server, every request
 * goes there with its path and query kept.
 */
public class ApiClient {
    public static final String BASE_URL = "https://learning-portal.example/api/v3/";
    /**
     * Sends each request to {@link #serverUrl(String)} of its URL.
     */
    public static final Interceptor SERVER_INTERCEPTOR = chain -> chain.proceed(chain.request().newBuilder()
            .url(serverUrl(chain.request().url().toString())).build());
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = build(BASE_URL);
        }
        return retrofit;
    }

    /**
     * A Gson Retrofit on the given base URL whose requests pass through {@link #SERVER_INTERCEPTOR}.
     */
    public static Retrofit build(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(SERVER_INTERCEPTOR).build();
        return new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build();
    }

    /**
     * The URL as the code names it, or, when edunguru.server is set, the same path and query on that server.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("edunguru.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        HttpUrl target = HttpUrl.parse(server);
        return HttpUrl.parse(url).newBuilder().scheme(target.scheme()).host(target.host()).port(target.port())
                .build().toString();
    }

    /**
     * The server's message in an error reply: "msg" of the v1 replies or meta.message of the v3 ones, else the
     * HTTP status line.
     */
    public static String errorMessage(Response<?> response) {
        try {
            JsonObject body = new JsonParser().parse(response.errorBody().charStream()).getAsJsonObject();
            JsonObject meta = body.has("meta") ? body.getAsJsonObject("meta") : body;
            String key = body.has("meta") ? "message" : "msg";
            if (meta.has(key)) {
                return meta.get(key).getAsString();
            }
        } catch (RuntimeException e) {
            Log.e("ApiClient", "" + e.getMessage());
        }
        return response.message();
    }
}
