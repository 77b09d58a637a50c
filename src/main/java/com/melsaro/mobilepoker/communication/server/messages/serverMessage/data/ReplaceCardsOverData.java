/*
 * Message body for a finished card replacement: table, player and how many cards were replaced.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * A player finished replacing cards (code 41).
 */
public class ReplaceCardsOverData implements Serializable {

    @JsonProperty("IdTable")
    private int tableId;
    @JsonProperty("IdPlayer")
    private int playerId;
    /**
     * One count for one drawing round; PlayerData.replacedCards holds such counts per round.
     */
    @JsonProperty("ReplacedCount")
    private int replacedCount;

    /**
     * Built by passing this class to ServerMessageData.convert.
     */
    public static ReplaceCardsOverData getInstance(ServerMessageData data) {
        return data.convert(ReplaceCardsOverData.class);
    }

    public int getTableId() {
        return tableId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public int getReplacedCount() {
        return replacedCount;
    }
}
