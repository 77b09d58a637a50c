/*
 * First step of the password reset: getInstance wraps a username and a skin in a body object, and
 * makeCall posts it through requestSecurityCode.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.forgotpassword;

import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitRequestType;

import retrofit2.Call;

/**
 * Asks the server to send the player a security code for resetting the password.
 */
public class GetSecurityCodeApiRequest extends RetrofitMessageRequest<ForgotPasswordApiService, ForgotPasswordResponse> {
    private final GetSecurityCodeData data;

    /**
     * Private, so getInstance is the only way to build one; GET_SECURITY_CODE is fixed here for
     * every instance.
     */
    private GetSecurityCodeApiRequest(GetSecurityCodeData data) {
        super(ForgotPasswordApiService.class, RetrofitRequestType.GET_SECURITY_CODE);
        this.data = data;
    }

    public static GetSecurityCodeApiRequest getInstance(String username, String skin) {
        return new GetSecurityCodeApiRequest(new GetSecurityCodeData(username, skin));
    }

    @Override
    public Call<ForgotPasswordResponse> makeCall(ForgotPasswordApiService retrofitService) {
        return retrofitService.requestSecurityCode(data);
    }
}
