/*
 * Typed view of a ServerMessageData payload: getInstance asks the payload to convert itself into
 * this class, and the three ids come from IdTable, IdTournament and IdPlayer.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * Add-on offer to a tournament player.
 */
public class AskPlayerAddOnData implements Serializable {

    @JsonProperty("IdTable")
    private int idTable;
    @JsonProperty("IdTournament")
    private int idTournament;
    /**
     * Named playerId in Java though the wire key is "IdPlayer"; the getter follows the Java name.
     */
    @JsonProperty("IdPlayer")
    private int playerId;

    public static AskPlayerAddOnData getInstance(ServerMessageData data) {
        return data.convert(AskPlayerAddOnData.class);
    }

    public int getIdTable() {
        return idTable;
    }

    public int getIdTournament() {
        return idTournament;
    }

    public int getPlayerId() {
        return playerId;
    }
}
