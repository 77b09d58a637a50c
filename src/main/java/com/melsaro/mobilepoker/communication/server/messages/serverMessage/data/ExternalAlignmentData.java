/*
 * Holds the on/off flag of an external-alignment message, converted from a ServerMessageData by
 * getInstance.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * Switches the external alignment on or off (code 91).
 */
public class ExternalAlignmentData implements Serializable {

    /**
     * False both when the server says off and when the Active key is missing.
     */
    @JsonProperty("Active")
    private boolean active;

    public static ExternalAlignmentData getInstance(ServerMessageData data) {
        return data.convert(ExternalAlignmentData.class);
    }

    public boolean isActive() {
        return active;
    }
}
