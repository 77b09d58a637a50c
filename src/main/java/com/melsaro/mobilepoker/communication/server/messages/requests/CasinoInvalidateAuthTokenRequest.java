/*
 * Builds the CASINO_INVALIDATE_AUTH_TOKEN message that sends a token back under "Token". The
 * string is passed as given, and nothing here checks that it is non-null.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Ends the casino session opened with the token.
 */
public class CasinoInvalidateAuthTokenRequest extends MessageRequest {

    @JsonProperty("Token")
    private final String token;

    public static CasinoInvalidateAuthTokenRequest create(String token) {
        return new CasinoInvalidateAuthTokenRequest(token);
    }

    private CasinoInvalidateAuthTokenRequest(String token) {
        super(RequestType.CASINO_INVALIDATE_AUTH_TOKEN.getValue());
        this.token = token;
    }
}
