/*
 * Produces a LOCAL_LOGOUT request with no payload, built only through the static factory.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * Logs the user out.
 */
public class LocalLogoutRequest extends LocalMessageRequest {

    public static LocalMessageRequest create() {
        return new LocalLogoutRequest();
    }

    /**
     * The data is null, so nothing beyond the type is sent.
     */
    private LocalLogoutRequest() {
        super(LocalRequestType.LOCAL_LOGOUT, null);
    }
}
