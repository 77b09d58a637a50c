/*
 * Builds the request for a mixed-game table's details. The static factory calls the private
 * constructor, which sets the request type on the superclass and keeps the table id that Jackson
 * writes under "IdTable".
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Asks for the game rotation of a mixed-game table.
 */
public class MixTableDetailsRequest extends MessageRequest {

    @JsonProperty("IdTable")
    private final int tableId;

    public static MixTableDetailsRequest create(int tableId) {
        return new MixTableDetailsRequest(tableId);
    }

    private MixTableDetailsRequest(int tableId) {
        super(RequestType.REQUEST_MIX_TABLE_DETAILS.getValue());
        this.tableId = tableId;
    }
}
