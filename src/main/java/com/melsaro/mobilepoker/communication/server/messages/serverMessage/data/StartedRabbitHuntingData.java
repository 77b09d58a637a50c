/*
 * Carries the table and player ids of a rabbit-hunting notice; getInstance returns whatever the
 * payload's convert yields for this class, and the getters only read the fields bound to the JSON
 * keys in their annotations.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * A player started rabbit hunting (code 72).
 */
public class StartedRabbitHuntingData implements Serializable {

    @JsonProperty("IdTable")
    private int tableId;
    @JsonProperty("IdPlayer")
    private int playerId;

    public static StartedRabbitHuntingData getInstance(ServerMessageData data) {
        return data.convert(StartedRabbitHuntingData.class);
    }

    public int getTableId() {
        return tableId;
    }

    public int getPlayerId() {
        return playerId;
    }
}
