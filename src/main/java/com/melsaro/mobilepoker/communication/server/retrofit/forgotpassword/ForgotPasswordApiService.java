/*
 * Declares the two forgot-password endpoints for Retrofit; both post their data object as the
 * request body and answer with the same ForgotPasswordResponse.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.forgotpassword;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ForgotPasswordApiService {

    @POST("api/password/code")
    Call<ForgotPasswordResponse> requestSecurityCode(@Body GetSecurityCodeData data);

    @POST("api/password/reset")
    Call<ForgotPasswordResponse> resetPassword(@Body ResetPasswordData data);
}
