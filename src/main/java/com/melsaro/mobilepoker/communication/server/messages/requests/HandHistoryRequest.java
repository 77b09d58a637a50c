/*
 * Builds the HAND_HISTORY message, which carries nothing beyond the request type set by the base
 * MessageRequest. create returns a new instance each call.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Asks for the ids of the user's last hands (answered with HandHistory).
 */
public class HandHistoryRequest extends MessageRequest {

    public static HandHistoryRequest create() {
        return new HandHistoryRequest();
    }

    private HandHistoryRequest() {
        super(RequestType.HAND_HISTORY.getValue());
    }
}
