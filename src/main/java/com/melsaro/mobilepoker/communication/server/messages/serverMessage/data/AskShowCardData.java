/*
 * Typed view of a ServerMessageData payload built by getInstance through convert; it names the
 * table and how long the winner may decide.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * The server offers the hand winner to show the cards for a limited time.
 */
public class AskShowCardData implements Serializable {

    @JsonProperty("IdTable")
    private int tableId;
    /**
     * Whole seconds, as the key says; zero or negative values pass through unchecked.
     */
    @JsonProperty("SecondsToAnswer")
    private int secondsToAnswer;

    public static AskShowCardData getInstance(ServerMessageData data) {
        return data.convert(AskShowCardData.class);
    }

    public int getTableId() {
        return tableId;
    }

    public int getSecondsToAnswer() {
        return secondsToAnswer;
    }
}
