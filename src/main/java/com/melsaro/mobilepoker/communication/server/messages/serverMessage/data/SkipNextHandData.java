/*
 * Message body holding only the id of the table the notice is about.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * The user skips the next hand unless the big blind is paid (code 39).
 */
public class SkipNextHandData implements Serializable {

    @JsonProperty("IdTable")
    private int idTable;

    /**
     * Built by passing this class to ServerMessageData.convert; only IdTable is kept.
     */
    public static SkipNextHandData getInstance(ServerMessageData data) {
        return data.convert(SkipNextHandData.class);
    }

    public int getIdTable() {
        return idTable;
    }
}
