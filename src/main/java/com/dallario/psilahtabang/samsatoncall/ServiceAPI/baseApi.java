package com.dallario.psilahtabang.samsatoncall.ServiceAPI;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service against the back-end server. The base URL is read from the
 * "samsat.url" setting on each call, with the stand-in server on this machine as the default.
 */
public class baseApi {

    public static final String URL_API = "http://127.0.0.1:8089/";

    public static <T> T getUrlApi(Class<T> service) {
        final Handler handler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("samsat.url", URL_API))
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks change views, so they are run on the main thread.
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable r) {
                        handler.post(r);
                    }
                })
                .build();
        return retrofit.create(service);
    }
}
