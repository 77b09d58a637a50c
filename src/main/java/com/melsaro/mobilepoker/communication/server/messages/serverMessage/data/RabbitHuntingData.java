/*
 * Message body holding only the table id of the rabbit-hunting offer.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * Rabbit hunting is offered on a table (code 71).
 */
public class RabbitHuntingData implements Serializable {

    @JsonProperty("IdTable")
    private int tableId;

    /**
     * Built by passing this class to ServerMessageData.convert; only IdTable is kept from the
     * message.
     */
    public static RabbitHuntingData getInstance(ServerMessageData data) {
        return data.convert(RabbitHuntingData.class);
    }

    public int getTableId() {
        return tableId;
    }
}
