/*
 * Holds the gateways payload Jackson reads from "GatewaysInfo". getGatewaysInfoData returns it, or
 * null if absent.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;

public class GatewaysInfoResponse extends MessageResponse {
    @JsonProperty("GatewaysInfo")
    private GatewaysInfoData data;

    public GatewaysInfoData getGatewaysInfoData() {
        return data;
    }
}
