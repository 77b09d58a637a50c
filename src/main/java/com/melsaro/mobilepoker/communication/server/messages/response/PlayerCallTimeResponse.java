/*
 * Reads the "CallTimeStatus" array into a list of PlayerCallTimeData, a type from the
 * server-message data package rather than the response data package; getData returns it.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerCallTimeData;

import java.util.List;

public class PlayerCallTimeResponse extends MessageResponse {
    @JsonProperty("CallTimeStatus")
    private List<PlayerCallTimeData> data;

    public List<PlayerCallTimeData> getData() {
        return data;
    }
}
