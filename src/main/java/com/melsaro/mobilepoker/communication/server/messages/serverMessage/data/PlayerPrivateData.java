/*
 * Message body with the user's straddle setting for one table.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * The user's own settings on a table (code 49).
 */
public class PlayerPrivateData implements Serializable {

    @JsonProperty("IdTable")
    private int tableId;
    /**
     * A plain flag from the StraddleOn key; false when the server did not set it.
     */
    @JsonProperty("StraddleOn")
    private boolean straddleOn;

    /**
     * Built by passing this class to ServerMessageData.convert, like the other message bodies in
     * this package.
     */
    public static PlayerPrivateData getInstance(ServerMessageData data) {
        return data.convert(PlayerPrivateData.class);
    }

    public int getTableId() {
        return tableId;
    }

    public boolean isStraddleOn() {
        return straddleOn;
    }
}
