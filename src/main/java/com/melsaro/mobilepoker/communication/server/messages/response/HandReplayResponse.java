/*
 * Maps the "HandReplayData" object of a server reply onto HandReplayData; getData returns the
 * mapped instance, or null when the reply lacks that key.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.HandReplayData;

public class HandReplayResponse extends MessageResponse {
    @JsonProperty("HandReplayData")
    private HandReplayData data;

    public HandReplayData getData() {
        return data;
    }
}
