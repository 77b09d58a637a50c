/*
 * Body of the "TournamentSummaryUpdated" response: one TournamentSummaries object held under a
 * plural "TournamentSummaries" key, though it is not a list.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;

import java.io.Serializable;

public class TournamentSummaryUpdatedData implements Serializable {
    @JsonProperty("TournamentSummaries")
    private TournamentSummaries tournamentSummaries;

    public TournamentSummaries getTournamentSummaries() {
        return tournamentSummaries;
    }
}
