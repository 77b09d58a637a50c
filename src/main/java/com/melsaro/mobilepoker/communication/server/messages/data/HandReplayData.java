/*
 * Jackson-mapped recorded hand whose messages list nests whole ServerMessageResponse objects, the
 * same type MessageHandlerImpl unwraps for live table messages.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.response.ServerMessageResponse;

import java.io.Serializable;
import java.util.List;

/**
 * A recorded hand to be replayed at the hand-replay table: the currency, name and seat count of
 * the table, and the table's messages in the order they were sent, each a whole "ServerMsg"
 * response addressed to the hand-replay table id (-11). The first message normally carries the
 * table information (code 0).
 */
public class HandReplayData implements Serializable {

    @JsonProperty("Currency")
    private int currency;
    @JsonProperty("TableName")
    private String tableName;
    /**
     * Seat count used to lay out the replay table.
     */
    @JsonProperty("MaxSeats")
    private int maxSeats;
    /**
     * Kept in sending order, which the replay depends on; an empty or null list leaves nothing to
     * replay.
     */
    @JsonProperty("Messages")
    private List<ServerMessageResponse> messages;

    public int getCurrency() {
        return currency;
    }

    public String getTableName() {
        return tableName;
    }

    public int getMaxSeats() {
        return maxSeats;
    }

    public List<ServerMessageResponse> getMessages() {
        return messages;
    }
}
