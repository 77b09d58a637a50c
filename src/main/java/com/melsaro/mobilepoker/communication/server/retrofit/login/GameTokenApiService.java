/*
 * Declares the login endpoint: it posts the credentials object as the body and returns a Call for
 * the token reply.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.login;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GameTokenApiService {

    @POST("api/login/token")
    Call<GameTokenApiResponse> requestGameToken(@Body GameTokenApiData data);
}
