/*
 * Carries the blind levels read from "Blinds". getBlinds returns the deserialized list itself, not
 * a copy, or null if "Blinds" was absent.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.BlindData;

import java.io.Serializable;
import java.util.List;

public class BlindInformationData implements Serializable {
    @JsonProperty("Blinds")
    private List<BlindData> blinds;

    public List<BlindData> getBlinds() {
        return blinds;
    }
}
