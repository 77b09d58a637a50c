/*
 * Holds a chip purchase by a player on a table, converted from a ServerMessageData by getInstance.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * A player bought chips; Chips is the new stack.
 */
public class PlayerBuyChipsData implements Serializable {

    /**
     * Table and player both read 0 when missing.
     */
    @JsonProperty("IdTable")
    private int tableId;
    @JsonProperty("IdPlayer")
    private int playerId;
    /**
     * The whole stack after buying, not the amount bought, so it replaces the shown stack.
     */
    @JsonProperty("Chips")
    private long chips;

    public static PlayerBuyChipsData getInstance(ServerMessageData data) {
        return data.convert(PlayerBuyChipsData.class);
    }

    public int getTableId() {
        return tableId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public long getChips() {
        return chips;
    }
}
