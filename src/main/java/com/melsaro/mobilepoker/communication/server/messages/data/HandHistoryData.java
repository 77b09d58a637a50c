/*
 * Jackson-mapped holder of one list of hand ids. It is null when "HandIds" is absent, and the
 * getter returns it as it is.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * The player's hand history, as sent by the server.
 */
public class HandHistoryData implements Serializable {
    /**
     * Ids of the player's last hands, latest first.
     */
    @JsonProperty("HandIds")
    private List<Integer> handIds;

    public List<Integer> getHandIds() {
        return handIds;
    }
}
