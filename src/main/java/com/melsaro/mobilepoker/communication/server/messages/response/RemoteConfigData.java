/*
 * Jackson maps the "SkinColors", "ServerConfig" and "AppUpdate" sections into their response
 * types, and any section missing from the JSON leaves its getter returning null on its own. The
 * names repeat one level down: SkinColorsResponse and ServerConfigResponse each read an inner key
 * of the same name inside their section.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The parts of a RemoteConfigResponse, each handed on as its own response.
 */
public class RemoteConfigData implements Serializable {
    @JsonProperty("SkinColors")
    private SkinColorsResponse skinColors;
    @JsonProperty("ServerConfig")
    private ServerConfigResponse serverConfig;
    @JsonProperty("AppUpdate")
    private AppUpdateResponse appUpdate;

    public SkinColorsResponse getSkinColors() {
        return skinColors;
    }

    public ServerConfigResponse getServerConfig() {
        return serverConfig;
    }

    public AppUpdateResponse getAppUpdate() {
        return appUpdate;
    }
}
