/*
 * Builds the change-password message. The base MessageRequest gets the CHANGE_PASSWORD type
 * number, and the new password goes out under "Password".
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Changes the logged-in user's password.
 */
public class AccountChangePasswordRequest extends MessageRequest {

    @JsonProperty("Password")
    private final String password;

    public static AccountChangePasswordRequest create(String password) {
        return new AccountChangePasswordRequest(password);
    }

    /**
     * Private, so instances come only from create. The password is stored as given, with no check
     * for null or length.
     */
    private AccountChangePasswordRequest(String password) {
        super(RequestType.CHANGE_PASSWORD.getValue());
        this.password = password;
    }
}
