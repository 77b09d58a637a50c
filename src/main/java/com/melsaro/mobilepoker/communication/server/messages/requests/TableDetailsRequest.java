/*
 * Builds the table details request. The factory calls the private constructor, which fixes the
 * details request type on the superclass and keeps the table id that Jackson writes under
 * "IdTable".
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Asks for the full state of one table.
 */
public class TableDetailsRequest extends MessageRequest {

    @JsonProperty("IdTable")
    private final int tableId;

    public static TableDetailsRequest create(int tableId) {
        return new TableDetailsRequest(tableId);
    }

    private TableDetailsRequest(int tableId) {
        super(RequestType.GET_TABLE_DETAILS.getValue());
        this.tableId = tableId;
    }
}
