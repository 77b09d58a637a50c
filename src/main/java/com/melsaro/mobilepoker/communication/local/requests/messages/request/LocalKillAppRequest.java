/*
 * Produces a LOCAL_KILL_APP request with no payload; the request type alone says what is to
 * happen.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * Closes the application and stops the service.
 */
public class LocalKillAppRequest extends LocalMessageRequest {

    public static LocalMessageRequest create() {
        return new LocalKillAppRequest();
    }

    /**
     * With null data, the handler acts on the type only.
     */
    private LocalKillAppRequest() {
        super(LocalRequestType.LOCAL_KILL_APP, null);
    }
}
