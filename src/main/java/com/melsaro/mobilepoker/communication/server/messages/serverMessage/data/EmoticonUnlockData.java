/*
 * Holds the result of an emoticon unlock, converted from a ServerMessageData by getInstance.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * An emoticon was unlocked with emotikens.
 */
public class EmoticonUnlockData implements Serializable {

    @JsonProperty("IdEmoticon")
    private int emoticonId;
    /**
     * The emotiken balance after the unlock as reported by the server, not a difference, so
     * callers can replace a stored balance with it rather than subtract.
     */
    @JsonProperty("NewEmotikenBalance")
    private long newEmotikenBalance;

    public static EmoticonUnlockData getInstance(ServerMessageData data) {
        return data.convert(EmoticonUnlockData.class);
    }

    public int getEmoticonId() {
        return emoticonId;
    }

    public long getNewEmotikenBalance() {
        return newEmotikenBalance;
    }
}
