/*
 * Holds the app update data Jackson reads from the "AppUpdate" property. getData returns it as
 * read, or null if the property was missing.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.AppUpdateData;

/**
 * Nested in RemoteConfig: carries no "Response" tag.
 */
public class AppUpdateResponse extends MessageResponse {
    @JsonProperty("AppUpdate")
    private AppUpdateData data;

    public AppUpdateData getData() {
        return data;
    }
}
