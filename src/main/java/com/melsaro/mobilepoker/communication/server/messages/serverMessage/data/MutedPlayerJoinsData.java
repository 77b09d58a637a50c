/*
 * Holds the table and player of a join by a muted player, converted from a ServerMessageData by
 * getInstance.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * A player muted by the user joined the table.
 */
public class MutedPlayerJoinsData implements Serializable {

    @JsonProperty("IdTable")
    private int tableId;
    /**
     * An int id, while MutedPlayersData lists ids as Long, so compare values rather than boxed
     * objects.
     */
    @JsonProperty("IdPlayer")
    private int playerId;

    public static MutedPlayerJoinsData getInstance(ServerMessageData data) {
        return data.convert(MutedPlayerJoinsData.class);
    }

    public int getTableId() {
        return tableId;
    }

    public int getPlayerId() {
        return playerId;
    }
}
