/*
 * Typed view of a ServerMessageData payload built by getInstance through convert; it names only
 * the table and player, not which cards were thrown away.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * A player discarded the cards (code 25).
 */
public class CardDiscardData implements Serializable {

    @JsonProperty("IdTable")
    private int idTable;
    /**
     * Named idPlayer here, where other messages use playerId for the same "IdPlayer" key.
     */
    @JsonProperty("IdPlayer")
    private int idPlayer;

    public static CardDiscardData getInstance(ServerMessageData data) {
        return data.convert(CardDiscardData.class);
    }

    public int getIdTable() {
        return idTable;
    }

    public int getIdPlayer() {
        return idPlayer;
    }
}
