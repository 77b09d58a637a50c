/*
 * Builds the JOIN_PLAY_NOW_TABLE message with the table id under "IdTable". The private
 * constructor makes create the only entry point, and the id is sent unchecked.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Joins the play-now table with the given id.
 */
public class JoinPlayNowTableRequest extends MessageRequest {

    @JsonProperty("IdTable")
    private final int tableId;

    public static JoinPlayNowTableRequest create(int tableId) {
        return new JoinPlayNowTableRequest(tableId);
    }

    private JoinPlayNowTableRequest(int tableId) {
        super(RequestType.JOIN_PLAY_NOW_TABLE.getValue());
        this.tableId = tableId;
    }
}
