/*
 * Holds the login reply, filled from the response body and then only read.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.login;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The answer to a login: the token that opens the game socket, or, when the login failed, no
 * token and the reason (an ErrorType value) with the server's description.
 */
public class GameTokenApiResponse {
    @JsonProperty("Token")
    private String token;
    /**
     * A body without ErrorCode leaves 0, which ErrorType.getByValue maps to null, since no error
     * type has the value 0.
     */
    @JsonProperty("ErrorCode")
    private int errorCode;
    @JsonProperty("ErrorDescription")
    private String errorDescription;

    public String getToken() {
        return token;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
