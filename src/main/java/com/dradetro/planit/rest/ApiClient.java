package com.dradetro.planit.rest;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instance that every screen creates its ApiInterface from.
 */
public class ApiClient {

    /**
     * The back end's address: the one setting the app, its start command and its tests share.
     * It points at the back-end replacement (stubs/server) on this machine; the JVM property
     * planit.api may move it to another port (the tests take a free one).
     */
    public static final String BASE_URL = System.getProperty("planit.api", "http://127.0.0.1:8089/");

    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    // The screens' callbacks touch views: they run on the main thread.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
