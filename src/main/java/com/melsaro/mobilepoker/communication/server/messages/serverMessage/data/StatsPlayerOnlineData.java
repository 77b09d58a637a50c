/*
 * Holds the online-player counts the server pushes. getInstance builds it from a message payload,
 * and afterwards the four counts are only read.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * Counts of connected players (code 1002).
 */
public class StatsPlayerOnlineData implements Serializable {

    @JsonProperty("PlayersConnected")
    private int playersConnected;
    @JsonProperty("PlayersRing")
    private int playersRing;
    @JsonProperty("PlayersTournament")
    private int playersTournament;
    /**
     * The key is bound with exactly this spelling; renaming it here would stop the count from
     * being read from the payload.
     */
    @JsonProperty("PlayersIdles")
    private int playersIdles;

    public static StatsPlayerOnlineData getInstance(ServerMessageData data) {
        return data.convert(StatsPlayerOnlineData.class);
    }

    public int getPlayersConnected() {
        return playersConnected;
    }

    public int getPlayersRing() {
        return playersRing;
    }

    public int getPlayersTournament() {
        return playersTournament;
    }

    public int getPlayersIdles() {
        return playersIdles;
    }
}
