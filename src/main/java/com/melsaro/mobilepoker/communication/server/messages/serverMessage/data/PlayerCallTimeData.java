/*
 * Holds a player's call-time state on a table, bound from JSON through its annotations.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Call time of a player: when it was activated and how long it lasts, in milliseconds.
 */
public class PlayerCallTimeData implements Serializable {

    @JsonProperty("IdTable")
    private int tableId;
    @JsonProperty("IdPlayer")
    private int playerId;
    /**
     * The call time ends at MsActivatedTime plus MsTimeDuration; for example, 1,000 plus 30,000
     * gives 31,000 ms.
     */
    @JsonProperty("MsActivatedTime")
    private long msActivatedTime;
    @JsonProperty("MsTimeDuration")
    private long msTimeDuration;
    /**
     * Read through isCanLeaveTable; false when the key is missing.
     */
    @JsonProperty("CanLeaveTable")
    private boolean canLeaveTable;

    public int getTableId() {
        return tableId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public long getMsActivatedTime() {
        return msActivatedTime;
    }

    public long getMsTimeDuration() {
        return msTimeDuration;
    }

    public boolean isCanLeaveTable() {
        return canLeaveTable;
    }
}
