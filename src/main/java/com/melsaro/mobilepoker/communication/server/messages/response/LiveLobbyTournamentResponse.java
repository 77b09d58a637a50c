/*
 * Wraps the LiveLobbyTournamentData object sent under the "LiveLobbyTournament" key; Jackson fills
 * the private field and getData returns it, null if absent.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbyTournamentData;

public class LiveLobbyTournamentResponse extends MessageResponse {
    @JsonProperty("LiveLobbyTournament")
    private LiveLobbyTournamentData data;

    public LiveLobbyTournamentData getData() {
        return data;
    }
}
