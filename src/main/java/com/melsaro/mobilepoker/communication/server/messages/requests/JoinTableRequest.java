/*
 * Builds the JOIN_TABLE message with the table id under "IdTable". create is the only entry point,
 * and the id is passed on as given.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Opens (watches) a table; taking a seat is a separate TakeSeatRequest.
 */
public class JoinTableRequest extends MessageRequest {

    @JsonProperty("IdTable")
    private final int tableId;

    public static JoinTableRequest create(int tableId) {
        return new JoinTableRequest(tableId);
    }

    private JoinTableRequest(int tableId) {
        super(RequestType.JOIN_TABLE.getValue());
        this.tableId = tableId;
    }
}
