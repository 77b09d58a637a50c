/*
 * Holds the outcome of either forgot-password call, filled from the response body and then only
 * read. A body without Success leaves the boolean false, so it reads as a failure.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.forgotpassword;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The answer to both forgot-password steps; a failure carries the server's description.
 */
public class ForgotPasswordResponse {
    @JsonProperty("Success")
    private boolean success;
    @JsonProperty("ErrorDescription")
    private String errorDescription;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
