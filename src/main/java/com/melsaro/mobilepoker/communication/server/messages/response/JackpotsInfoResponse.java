/*
 * Reads the "JackPotsInfo" array, note the capital P, into a list of JackpotInfo that
 * getJackpotInfo returns unchanged.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;

import java.util.List;

public class JackpotsInfoResponse extends MessageResponse {
    @JsonProperty("JackPotsInfo")
    private List<JackpotInfo> data;

    public List<JackpotInfo> getJackpotInfo() {
        return data;
    }
}
