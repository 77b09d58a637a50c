/*
 * Holds the outcome of a mute or unmute request, converted from a ServerMessageData by
 * getInstance.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * Answer to muting or unmuting a player's emoticons.
 */
public class MuteUnmutePlayerResponseData implements Serializable {

    /**
     * This class keeps no mute-or-unmute flag, so the caller must know which request it answered.
     */
    @JsonProperty("Success")
    private boolean success;
    /**
     * Table and player identify the request; both read 0 when missing.
     */
    @JsonProperty("IdTable")
    private int tableId;
    @JsonProperty("IdPlayer")
    private int playerId;

    public static MuteUnmutePlayerResponseData getInstance(ServerMessageData data) {
        return data.convert(MuteUnmutePlayerResponseData.class);
    }

    public boolean isSuccess() {
        return success;
    }

    public int getTableId() {
        return tableId;
    }

    public int getPlayerId() {
        return playerId;
    }
}
