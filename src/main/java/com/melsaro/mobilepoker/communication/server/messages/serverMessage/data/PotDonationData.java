/*
 * Message body with the table and the amount donated to its pot.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * Money donated to the pot (code 37).
 */
public class PotDonationData implements Serializable {

    @JsonProperty("IdTable")
    private int tableId;
    /**
     * A long, like the other money values in this package.
     */
    @JsonProperty("Value")
    private long value;

    /**
     * Built by passing this class to ServerMessageData.convert.
     */
    public static PotDonationData getInstance(ServerMessageData data) {
        return data.convert(PotDonationData.class);
    }

    public int getTableId() {
        return tableId;
    }

    public long getValue() {
        return value;
    }
}
