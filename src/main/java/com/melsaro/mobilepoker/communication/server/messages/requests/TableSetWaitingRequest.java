/*
 * Builds the waiting list request for one table. The private constructor sets only the request
 * type. The factory then fills the non-final table id and flag, true to join and false to leave,
 * before returning the instance.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Joins or leaves the waiting list of a full table.
 */
public class TableSetWaitingRequest extends MessageRequest {
    @JsonProperty("IdTable")
    private int tableId;
    @JsonProperty("Waiting")
    private boolean waiting;

    public static TableSetWaitingRequest create(int tableId, boolean waiting) {
        TableSetWaitingRequest request = new TableSetWaitingRequest();
        request.tableId = tableId;
        request.waiting = waiting;
        return request;
    }

    private TableSetWaitingRequest() {
        super(RequestType.TABLE_SET_WAITING.getValue());
    }
}
