/*
 * Builds the message that starts the player's call time on one table. The base MessageRequest
 * carries the ACTIVATE_PLAYER_CALL_TIME type number, and the table id goes out as "IdTable".
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Starts the call time for the user on one table.
 */
public class ActivatePlayerCallTimeRequest extends MessageRequest {

    @JsonProperty("IdTable")
    private final int tableId;

    public static ActivatePlayerCallTimeRequest create(int tableId) {
        return new ActivatePlayerCallTimeRequest(tableId);
    }

    /**
     * Reached only through create; the table id is sent as given, with no check here.
     */
    private ActivatePlayerCallTimeRequest(int tableId) {
        super(RequestType.ACTIVATE_PLAYER_CALL_TIME.getValue());
        this.tableId = tableId;
    }
}
