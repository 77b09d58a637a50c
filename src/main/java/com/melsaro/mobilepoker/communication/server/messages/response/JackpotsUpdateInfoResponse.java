/*
 * Reads the "JackPotsUpdateInfo" array into the same JackpotInfo type as the full list, so an
 * update entry can carry an id, name, description and prize pool.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;

import java.util.List;

/**
 * New prize pools of known jackpots.
 */
public class JackpotsUpdateInfoResponse extends MessageResponse {
    @JsonProperty("JackPotsUpdateInfo")
    private List<JackpotInfo> data;

    public List<JackpotInfo> getJackpotsUpdateInfo() {
        return data;
    }
}
