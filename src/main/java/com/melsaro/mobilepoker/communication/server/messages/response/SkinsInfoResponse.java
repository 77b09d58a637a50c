/*
 * Wraps the "SkinsInfo" object as SkinsInfoData, so the skin settings are reached through
 * getSkinsInfoData then getSkinSettingsData.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;

public class SkinsInfoResponse extends MessageResponse {
    @JsonProperty("SkinsInfo")
    private SkinsInfoData data;

    public SkinsInfoData getSkinsInfoData() {
        return data;
    }
}
