/*
 * Message body naming the table and the player whose turn to replace cards it now is.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * The turn to replace cards moved on (code 38), to the given player.
 */
public class PlayerReplaceCardsTurnChangeData implements Serializable {

    @JsonProperty("IdTable")
    private int tableId;
    @JsonProperty("IdPlayer")
    private int playerId;

    public static PlayerReplaceCardsTurnChangeData getInstance(ServerMessageData data) {
        return data.convert(PlayerReplaceCardsTurnChangeData.class);
    }

    public int getTableId() {
        return tableId;
    }

    public int getPlayerId() {
        return playerId;
    }
}
