/*
 * Wraps the "TournamentSummaryUpdated" object, so the updated summary is reached through getData
 * then getTournamentSummaries, each step possibly null.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;

public class TournamentSummaryUpdatedResponse extends MessageResponse {
    @JsonProperty("TournamentSummaryUpdated")
    private TournamentSummaryUpdatedData data;

    public TournamentSummaryUpdatedData getData() {
        return data;
    }
}
