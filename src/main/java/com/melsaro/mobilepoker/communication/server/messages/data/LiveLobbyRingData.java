/*
 * Jackson-mapped change record for one ring table. The flags pick the case: removed means drop the
 * row for idTable, newTable means add one from the summary, and neither means update the stored
 * figures.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Live lobby update of one ring table: removed, new (with its summary) or new figures.
 */
public class LiveLobbyRingData implements Serializable {
    /**
     * Key that matches the table's lobby row.
     */
    @JsonProperty("IdTable")
    private int idTable;
    @JsonProperty("Removed")
    private boolean removed;
    @JsonProperty("NewTable")
    private boolean newTable;
    @JsonProperty("RingSummariesData")
    private RingSummariesData ringSummariesData;
    @JsonProperty("NumberOfPlayers")
    private int numberOfPlayers;
    @JsonProperty("AveragePot")
    private long averagePot;
    @JsonProperty("PlayerFlop")
    private int playerFlop;
    @JsonProperty("HandPerHour")
    private int handPerHour;
    /**
     * A count only; the names on a waiting list arrive separately, in the selected-table update.
     */
    @JsonProperty("NumberOfPlayersInWaitingList")
    private int numberOfPlayersInWaitingList;

    public int getIdTable() {
        return idTable;
    }

    public boolean isRemoved() {
        return removed;
    }

    public boolean isNewTable() {
        return newTable;
    }

    /**
     * Sent only with a new table.
     */
    public RingSummariesData getRingSummariesData() {
        // Null in an ordinary update, so check isNewTable before using it.
        return ringSummariesData;
    }

    public int getNumberOfPlayers() {
        return numberOfPlayers;
    }

    public long getAveragePot() {
        return averagePot;
    }

    public int getPlayerFlop() {
        return playerFlop;
    }

    public int getHandPerHour() {
        return handPerHour;
    }

    public int getNumberOfPlayersInWaitingList() {
        return numberOfPlayersInWaitingList;
    }
}
