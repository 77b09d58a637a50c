/*
 * Maps the single "TableSummary" object into RingSummariesData, the same type
 * TableSummariesResponse uses per list entry, so one opened table reads like an entry of that
 * list.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;

/**
 * The summary of one table the server opened for the player ("TableSummary").
 */
public class TableOpenResponse extends MessageResponse {
    @JsonProperty("TableSummary")
    private RingSummariesData data;

    public RingSummariesData getData() {
        return data;
    }
}
