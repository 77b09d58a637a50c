/*
 * Wraps the TournamentInformationData object sent under "TournamentInformation"; getData returns
 * the instance Jackson built, or null when the server leaves that key out.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentInformationData;

public class TournamentInformationResponse extends MessageResponse {
    @JsonProperty("TournamentInformation")
    private TournamentInformationData data;

    public TournamentInformationData getData() {
        return data;
    }
}
