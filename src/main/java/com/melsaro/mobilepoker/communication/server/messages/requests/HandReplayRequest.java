/*
 * Builds the HAND_REPLAY message carrying one hand id under "IdHand". create is the only entry
 * point, and the id is passed on without any check.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Asks for the replay of one played hand.
 */
public class HandReplayRequest extends MessageRequest {

    @JsonProperty("IdHand")
    private final int handId;

    public static HandReplayRequest create(int handId) {
        return new HandReplayRequest(handId);
    }

    private HandReplayRequest(int handId) {
        super(RequestType.HAND_REPLAY.getValue());
        this.handId = handId;
    }
}
