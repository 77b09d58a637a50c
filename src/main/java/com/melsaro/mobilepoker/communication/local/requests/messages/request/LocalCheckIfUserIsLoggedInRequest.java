/*
 * Produces a LOCAL_CHECK_IF_USER_IS_LOGGED_IN request with no payload; the request type alone
 * carries the question.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * Asks the service whether a user session is already open.
 */
public class LocalCheckIfUserIsLoggedInRequest extends LocalMessageRequest {

    public static LocalMessageRequest create() {
        return new LocalCheckIfUserIsLoggedInRequest();
    }

    /**
     * The data is null, so a handler of this type has no payload to read.
     */
    private LocalCheckIfUserIsLoggedInRequest() {
        super(LocalRequestType.LOCAL_CHECK_IF_USER_IS_LOGGED_IN, null);
    }
}
