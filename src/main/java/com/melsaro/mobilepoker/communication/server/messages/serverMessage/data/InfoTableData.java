/*
 * Holds only the play-now table id, converted from a ServerMessageData by getInstance.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * Play-now table information (code 9900).
 */
public class InfoTableData implements Serializable {

    /**
     * Any other keys in the table message are not kept by this class.
     */
    @JsonProperty("IdTable")
    private int tableId;

    public static InfoTableData getInstance(ServerMessageData data) {
        return data.convert(InfoTableData.class);
    }

    public int getTableId() {
        return tableId;
    }
}
