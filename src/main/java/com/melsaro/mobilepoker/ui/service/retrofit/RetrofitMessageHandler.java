/*
 * Runs HTTP calls described by RetrofitMessageRequest objects: each supplies its service interface
 * and the call to make on it, and the reply body is passed on as a plain Object. One Retrofit
 * instance per base URL is built on first use and reused; every callback is posted to the main
 * looper, so ResponseCallback runs on the main thread. Retrofit gives no body for an unsuccessful
 * HTTP status, so such replies are only logged with the status code.
 */
package com.melsaro.mobilepoker.ui.service.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.util.JsonObjectMapper;
import com.melsaro.mobilepoker.util.PokerLog;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Makes the HTTP calls (Retrofit, JSON through the app's ObjectMapper) and hands each reply body to
 * the callback on the main looper. A failed call or an empty body is logged and not handed on.
 */
public class RetrofitMessageHandler {
    private static final String TAG = "RetrofitMessageHandler";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by the exact base URL string; only touched inside the synchronized getRetrofit.
     */
    private final Map<String, Retrofit> retrofitByServer = new HashMap<>();

    public interface ResponseCallback {
        /**
         * The body arrives as Object, so the receiver must know which reply type the request
         * produces.
         */
        void onResponse(Object response);
    }

    public <S, R> void sendMessage(String serverHttp, RetrofitMessageRequest<S, R> message, ResponseCallback callback) {
        // A service proxy is created on every send; only the Retrofit instance is cached.
        S service = getRetrofit(serverHttp).create(message.getServiceClass());
        message.makeCall(service).enqueue(new Callback<R>() {
            @Override
            public void onResponse(Call<R> call, Response<R> response) {
                if (response.body() == null) {
                    PokerLog.e(TAG, message.getRetrofitMessageType() + " answered " + response.code() + " without a body");
                    return;
                }
                callback.onResponse(response.body());
            }

            @Override
            public void onFailure(Call<R> call, Throwable t) {
                PokerLog.e(TAG, message.getRetrofitMessageType() + " failed", t);
            }
        });
    }

    private synchronized Retrofit getRetrofit(String serverHttp) {
        Retrofit retrofit = retrofitByServer.get(serverHttp);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(serverHttp)
                    .addConverterFactory(JacksonConverterFactory.create(JsonObjectMapper.getInstance()))
                    .callbackExecutor(mainHandler::post)
                    .build();
            retrofitByServer.put(serverHttp, retrofit);
        }
        return retrofit;
    }
}
