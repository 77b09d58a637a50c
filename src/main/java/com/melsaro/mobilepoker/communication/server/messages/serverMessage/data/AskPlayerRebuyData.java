/*
 * Typed view of a ServerMessageData payload built by getInstance through convert, naming a table,
 * the players who get the offer and a wait time.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;
import java.util.List;

/**
 * Rebuy offer to the listed players of a tournament table (code 59); PauseDuration is how long the
 * game waits for their answer.
 */
public class AskPlayerRebuyData implements Serializable {

    @JsonProperty("IdTable")
    private int idTable;
    /**
     * Player ids arrive as Long here, while IdPlayer in the other messages is an int, so comparing
     * them needs a conversion: Long.equals does not match an Integer.
     */
    @JsonProperty("PlayerIdList")
    private List<Long> playerIdList;
    @JsonProperty("PauseDuration")
    private long pauseDuration;

    public static AskPlayerRebuyData getInstance(ServerMessageData data) {
        return data.convert(AskPlayerRebuyData.class);
    }

    public int getIdTable() {
        return idTable;
    }

    public List<Long> getPlayerIdList() {
        return playerIdList;
    }

    public long getPauseDuration() {
        return pauseDuration;
    }
}
