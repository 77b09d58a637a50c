/*
 * Builds the CHANGE_PLAYER_STATUS message for one table, with the status as a raw int under
 * "Status".
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Sets the user's PlayerStatus value (ready, leave seat ...) on one table.
 */
public class ChangePlayerStatusRequest extends MessageRequest {

    @JsonProperty("IdTable")
    private final int tableId;
    @JsonProperty("Status")
    private final int status;

    /**
     * Takes a plain int rather than an enum, so the caller must pass a valid PlayerStatus code.
     * Nothing here rejects an unknown number.
     */
    public static ChangePlayerStatusRequest create(int tableId, int status) {
        return new ChangePlayerStatusRequest(tableId, status);
    }

    private ChangePlayerStatusRequest(int tableId, int status) {
        super(RequestType.CHANGE_PLAYER_STATUS.getValue());
        this.tableId = tableId;
        this.status = status;
    }
}
