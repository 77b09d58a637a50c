/*
 * Base for each HTTP request: a subclass fixes the service interface and the request type in its
 * constructor, and builds the Call from its own fields.
 */
package com.melsaro.mobilepoker.communication.server.retrofit;

import retrofit2.Call;

/**
 * One HTTP call: the Retrofit service interface S it goes through, and R, the body it answers.
 */
public abstract class RetrofitMessageRequest<S, R> {

    private final Class<S> serviceClass;
    private final RetrofitRequestType retrofitMessageType;

    protected RetrofitMessageRequest(Class<S> serviceClass, RetrofitRequestType retrofitMessageType) {
        this.serviceClass = serviceClass;
        this.retrofitMessageType = retrofitMessageType;
    }

    public Class<S> getServiceClass() {
        return serviceClass;
    }

    public RetrofitRequestType getRetrofitMessageType() {
        return retrofitMessageType;
    }

    /**
     * Only creates the Call; a Retrofit Call sends nothing until it is executed or enqueued.
     */
    public abstract Call<R> makeCall(S retrofitService);
}
