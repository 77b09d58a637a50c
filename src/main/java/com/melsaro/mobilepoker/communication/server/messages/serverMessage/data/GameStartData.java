/*
 * Holds a tournament id and the game's start time, converted from a ServerMessageData by
 * getInstance.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * Start time of a tournament game (code 1).
 */
public class GameStartData implements Serializable {

    @JsonProperty("IdTournament")
    private int tournamentId;
    /**
     * A point in time, not a countdown; compare it only with times taken from the same clock.
     */
    @JsonProperty("GameStartTimestamp")
    private long gameStartTimestamp;

    public static GameStartData getInstance(ServerMessageData data) {
        return data.convert(GameStartData.class);
    }

    public int getTournamentId() {
        return tournamentId;
    }

    public long getGameStartTimestamp() {
        return gameStartTimestamp;
    }
}
