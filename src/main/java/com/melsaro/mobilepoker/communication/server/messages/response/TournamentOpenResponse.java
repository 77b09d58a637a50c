/*
 * Maps the single "TournamentSummary" object into TournamentSummaries, the element type of the
 * tournament summary lists, so an opened tournament has the same shape as a list entry.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;

/**
 * The summary of one tournament the server opened for the player ("TournamentSummary").
 */
public class TournamentOpenResponse extends MessageResponse {
    @JsonProperty("TournamentSummary")
    private TournamentSummaries data;

    public TournamentSummaries getData() {
        return data;
    }
}
