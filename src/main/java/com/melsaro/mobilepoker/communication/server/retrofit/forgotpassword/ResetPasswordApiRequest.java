/*
 * Second step of the password reset: getInstance packs the username, security code and new
 * password into one body, and makeCall posts it through resetPassword.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.forgotpassword;

import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitRequestType;

import retrofit2.Call;

/**
 * Sets a new password, proven by the security code the player received.
 */
public class ResetPasswordApiRequest extends RetrofitMessageRequest<ForgotPasswordApiService, ForgotPasswordResponse> {
    private final ResetPasswordData data;

    private ResetPasswordApiRequest(ResetPasswordData data) {
        super(ForgotPasswordApiService.class, RetrofitRequestType.RESET_PASSWORD_WITH_SECURITY_CODE);
        this.data = data;
    }

    /**
     * The arguments are username, securityCode, newPassword in that order; all three are Strings,
     * so swapping two of them still compiles and sends the wrong fields.
     */
    public static ResetPasswordApiRequest getInstance(String username, String securityCode, String newPassword) {
        return new ResetPasswordApiRequest(new ResetPasswordData(username, securityCode, newPassword));
    }

    @Override
    public Call<ForgotPasswordResponse> makeCall(ForgotPasswordApiService retrofitService) {
        return retrofitService.resetPassword(data);
    }
}
