/*
 * Holds the whole "RemoteConfig" object as RemoteConfigData; callers reach the skin colors, server
 * config and app update sections through getData.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;

/**
 * The app configuration read from Remote Config (or the bundled local_config defaults).
 */
public class RemoteConfigResponse extends MessageResponse {
    @JsonProperty("RemoteConfig")
    private RemoteConfigData data;

    public RemoteConfigData getData() {
        return data;
    }
}
