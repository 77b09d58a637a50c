/*
 * Holds the tournament id and pause end time of a pause message, converted from a
 * ServerMessageData by getInstance.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * A tournament pauses until the given time (code 53).
 */
public class GamePauseData implements Serializable {

    @JsonProperty("IdTournament")
    private int idTournament;
    /**
     * An absolute end time rather than a duration; the remaining pause is this value minus the
     * current time in the same unit.
     */
    @JsonProperty("GamePauseEndTimestamp")
    private long gamePauseEndTimestamp;

    public static GamePauseData getInstance(ServerMessageData data) {
        return data.convert(GamePauseData.class);
    }

    public int getIdTournament() {
        return idTournament;
    }

    public long getGamePauseEndTimestamp() {
        return gamePauseEndTimestamp;
    }
}
