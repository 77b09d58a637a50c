/*
 * Reads the "TableSummaries" array into a list of RingSummariesData; getData returns that list
 * itself, or null when the server omits the key entirely.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;

import java.util.List;

public class TableSummariesResponse extends MessageResponse {
    @JsonProperty("TableSummaries")
    private List<RingSummariesData> data;

    public List<RingSummariesData> getData() {
        return data;
    }
}
