/*
 * Builds the take seat request. The factory forwards the table id and seat position to the private
 * constructor, which fixes the request type, and Jackson writes them as "IdTable" and "Seat". Both
 * are ints, so their order matters.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Takes the seat at the given position of a table.
 */
public class TakeSeatRequest extends MessageRequest {

    @JsonProperty("IdTable")
    private final int tableId;
    @JsonProperty("Seat")
    private final int seat;

    public static TakeSeatRequest create(int tableId, int seat) {
        return new TakeSeatRequest(tableId, seat);
    }

    private TakeSeatRequest(int tableId, int seat) {
        super(RequestType.TAKE_SEAT.getValue());
        this.tableId = tableId;
        this.seat = seat;
    }
}
