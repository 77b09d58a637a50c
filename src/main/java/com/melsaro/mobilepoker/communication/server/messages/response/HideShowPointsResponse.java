/*
 * Reads the "HideShowPoints" array into a list of HideShowPointsData, each entry naming one
 * currency, and getData returns that list directly.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;

import java.util.List;

public class HideShowPointsResponse extends MessageResponse {
    @JsonProperty("HideShowPoints")
    private List<HideShowPointsData> data;

    public List<HideShowPointsData> getData() {
        return data;
    }
}
