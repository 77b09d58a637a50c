/*
 * Maps the "HandHistory" object of a server reply onto HandHistoryData, which getData returns
 * without copying, or null when the key is absent.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.HandHistoryData;

public class HandHistoryResponse extends MessageResponse {
    @JsonProperty("HandHistory")
    private HandHistoryData data;

    public HandHistoryData getData() {
        return data;
    }
}
