/*
 * Holds a table assignment for a tournament player, converted from a ServerMessageData by
 * getInstance.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * A tournament player is (re)assigned to a table; IdTableOld is the table left, 0 for none.
 */
public class MTTTableAssignedData implements Serializable {

    @JsonProperty("IdPlayer")
    private int idPlayer;
    @JsonProperty("IdTournament")
    private int idTournament;
    /**
     * The table the player now sits at; compare it with getIdTableOld to tell a move from a first
     * seat.
     */
    @JsonProperty("IdTable")
    private int idTable;
    /**
     * Because a missing key also gives 0, a first assignment and a message without IdTableOld look
     * the same.
     */
    @JsonProperty("IdTableOld")
    private int idTableOld;

    public static MTTTableAssignedData getInstance(ServerMessageData data) {
        return data.convert(MTTTableAssignedData.class);
    }

    public int getIdPlayer() {
        return idPlayer;
    }

    public int getIdTournament() {
        return idTournament;
    }

    public int getIdTable() {
        return idTable;
    }

    public int getIdTableOld() {
        return idTableOld;
    }
}
