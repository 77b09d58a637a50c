/*
 * Wraps the blind information that Jackson reads from "BlindInformation". The getter's name
 * differs from the field's, and it returns the field unchanged, or null if absent.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;

public class BlindInformationResponse extends MessageResponse {
    @JsonProperty("BlindInformation")
    private BlindInformationData data;

    public BlindInformationData getBlindInformationData() {
        return data;
    }
}
