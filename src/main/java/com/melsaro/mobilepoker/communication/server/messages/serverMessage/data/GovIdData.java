/*
 * Holds only a success flag, converted from a ServerMessageData by getInstance.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * Answer to a submitted government id.
 */
public class GovIdData implements Serializable {

    /**
     * A missing Success key reads as false, the same as a rejected submission.
     */
    @JsonProperty("Success")
    private boolean success;

    public static GovIdData getInstance(ServerMessageData data) {
        return data.convert(GovIdData.class);
    }

    public boolean isSuccess() {
        return success;
    }
}
