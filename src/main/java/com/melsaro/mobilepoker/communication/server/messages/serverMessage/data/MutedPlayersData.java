/*
 * Holds a table id and the muted players' ids, converted from a ServerMessageData by getInstance.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;
import java.util.List;

/**
 * The players the user muted on a table.
 */
public class MutedPlayersData implements Serializable {

    @JsonProperty("IdTable")
    private int tableId;
    /**
     * Ids are Long, so List.contains with an int argument boxes to Integer and finds nothing; pass
     * a long instead, for example contains(42L).
     */
    @JsonProperty("PlayerIds")
    private List<Long> playerIds;

    public static MutedPlayersData getInstance(ServerMessageData data) {
        return data.convert(MutedPlayersData.class);
    }

    public int getTableId() {
        return tableId;
    }

    public List<Long> getPlayerIds() {
        return playerIds;
    }
}
