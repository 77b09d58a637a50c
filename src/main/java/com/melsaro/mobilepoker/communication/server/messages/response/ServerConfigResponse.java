/*
 * Wraps ServerConfigData found under its own "ServerConfig" key, inside RemoteConfig's section of
 * the same name, plus a client-side flag the mapper never touches.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerConfigData;

/**
 * Nested in RemoteConfig: carries no "Response" tag.
 */
public class ServerConfigResponse extends MessageResponse {
    @JsonProperty("ServerConfig")
    private ServerConfigData data;

    /**
     * Set by RemoteConfig, not by the server: true when the config comes from the bundled defaults.
     */
    @JsonIgnore
    private boolean localCache;

    /**
     * Null when the section lacks the inner "ServerConfig" key.
     */
    public ServerConfigData getData() {
        return data;
    }

    public boolean isLocalCache() {
        return localCache;
    }

    public void setLocalCache(boolean localCache) {
        this.localCache = localCache;
    }
}
