/*
 * Message body saying whether a player is now on a table's waiting list: true for joined, false
 * for left.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * A player joined or left a table's waiting list.
 */
public class PlayerWaitingData implements Serializable {

    @JsonProperty("IdTable")
    private int tableId;
    @JsonProperty("IdPlayer")
    private int playerId;
    @JsonProperty("PlayerWaiting")
    private boolean playerWaiting;

    public static PlayerWaitingData getInstance(ServerMessageData data) {
        return data.convert(PlayerWaitingData.class);
    }

    public int getTableId() {
        return tableId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public boolean isPlayerWaiting() {
        return playerWaiting;
    }
}
