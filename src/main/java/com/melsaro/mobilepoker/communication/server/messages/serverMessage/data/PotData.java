/*
 * Holds one pot's showdown result as lists of PlayerHandResultData for winners and losers. The
 * table id can be set after the object is built.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The result of one pot (code 30): who won it and with which hands, and the hands of the players
 * who lost it. IndexPot is the pot's position among the table's pots.
 */
public class PotData implements Serializable {

    @JsonProperty("IdTable")
    private int tableId;
    @JsonProperty("IndexPot")
    private int indexPot;
    /**
     * Starts as an empty list, so an instance whose key never set it returns an empty list rather
     * than null.
     */
    @JsonProperty("WinnersResult")
    private List<PlayerHandResultData> winnersResult = new ArrayList<>();
    @JsonProperty("LosersResult")
    private List<PlayerHandResultData> losersResult = new ArrayList<>();

    public int getTableId() {
        return tableId;
    }

    /**
     * The only setter here, so the table id is the one value that can be assigned after the object
     * is built.
     */
    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public int getIndexPot() {
        return indexPot;
    }

    /**
     * Returns the list itself, so changes made by the caller are seen through this object.
     */
    public List<PlayerHandResultData> getWinnersResult() {
        return winnersResult;
    }

    public List<PlayerHandResultData> getLosersResult() {
        return losersResult;
    }
}
