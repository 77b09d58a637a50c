/*
 * Holds a table id and the pot list, converted from a ServerMessageData by getInstance; the same
 * shape serves both the move-to-pot and the split messages.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;
import java.util.List;

/**
 * The bets were moved into the pots (code 27), or a pot was split (code 80).
 */
public class MoveToPotData implements Serializable {

    @JsonProperty("IdTable")
    private int idTable;
    /**
     * One PotDetailData per pot, returned as stored; null when Pots is missing.
     */
    @JsonProperty("Pots")
    private List<PotDetailData> pots;

    public static MoveToPotData getInstance(ServerMessageData data) {
        return data.convert(MoveToPotData.class);
    }

    public int getIdTable() {
        return idTable;
    }

    public List<PotDetailData> getPots() {
        return pots;
    }
}
