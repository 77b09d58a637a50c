/*
 * Reads the "SpinNGoSummaries" array into a list of TournamentSummaries, sharing the element type
 * with the SitNGo and tournament summary responses; getData returns it directly.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;

import java.util.List;

public class SpinNGoSummariesResponse extends MessageResponse {
    @JsonProperty("SpinNGoSummaries")
    private List<TournamentSummaries> data;

    public List<TournamentSummaries> getData() {
        return data;
    }
}
