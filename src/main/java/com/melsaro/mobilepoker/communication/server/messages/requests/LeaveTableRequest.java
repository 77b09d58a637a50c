/*
 * Builds the request that leaves a table. The static factory is the only way in, since the
 * constructor is private. The constructor fixes the request type, and Jackson writes the table id
 * under "IdTable".
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Leaves a table the user has open.
 */
public class LeaveTableRequest extends MessageRequest {

    @JsonProperty("IdTable")
    private final int tableId;

    public static LeaveTableRequest create(int tableId) {
        return new LeaveTableRequest(tableId);
    }

    private LeaveTableRequest(int tableId) {
        super(RequestType.LEAVE_TABLE.getValue());
        this.tableId = tableId;
    }
}
