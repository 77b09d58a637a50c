/*
 * Builds the rabbit hunting request for one hand at one table. The factory forwards both ints to
 * the private constructor, which fixes the request type and stores them for Jackson under
 * "IdTable" and "HandNumber".
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Asks to see the cards that would have come in the hand just ended.
 */
public class RabbitHuntingRequest extends MessageRequest {

    @JsonProperty("IdTable")
    private final int tableId;
    @JsonProperty("HandNumber")
    private final int handNumber;

    /**
     * The table id comes first and the hand number second; both are ints, so the compiler does not
     * catch them swapped.
     */
    public static RabbitHuntingRequest create(int tableId, int handNumber) {
        return new RabbitHuntingRequest(tableId, handNumber);
    }

    private RabbitHuntingRequest(int tableId, int handNumber) {
        super(RequestType.RABBIT_HUNTING.getValue());
        this.tableId = tableId;
        this.handNumber = handNumber;
    }
}
