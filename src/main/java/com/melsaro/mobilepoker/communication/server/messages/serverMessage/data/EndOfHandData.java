/*
 * Holds the table and hand ids of an end-of-hand message, converted from a ServerMessageData by
 * getInstance.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * The hand ended on a table (code 81).
 */
public class EndOfHandData implements Serializable {

    @JsonProperty("IdTable")
    private int idTable;
    /**
     * The same IdHand key appears in HandStartData, so the two messages can be paired by table and
     * hand id.
     */
    @JsonProperty("IdHand")
    private int idHand;

    public static EndOfHandData getInstance(ServerMessageData data) {
        return data.convert(EndOfHandData.class);
    }

    public int getIdTable() {
        return idTable;
    }

    public int getIdHand() {
        return idHand;
    }
}
