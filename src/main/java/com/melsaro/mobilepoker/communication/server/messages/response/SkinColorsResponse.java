/*
 * Wraps SkinColorsData read from an inner "SkinColors" key, so within RemoteConfig the colors sit
 * at SkinColors.SkinColors; getSkinColorsData returns them.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.SkinColorsData;

/**
 * Nested in RemoteConfig: carries no "Response" tag.
 */
public class SkinColorsResponse extends MessageResponse {
    @JsonProperty("SkinColors")
    private SkinColorsData data;

    public SkinColorsData getSkinColorsData() {
        return data;
    }
}
