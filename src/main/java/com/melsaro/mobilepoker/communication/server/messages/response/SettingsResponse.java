/*
 * Wraps the SettingsData object sent under the "Settings" key; getSettingsData returns the mapped
 * instance, which is null when the key is missing.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;

public class SettingsResponse extends MessageResponse {
    @JsonProperty("Settings")
    private SettingsData data;

    public SettingsData getSettingsData() {
        return data;
    }
}
