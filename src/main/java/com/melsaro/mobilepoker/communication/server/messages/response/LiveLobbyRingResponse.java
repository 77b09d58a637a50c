/*
 * Wraps the single LiveLobbyRingData object found under "LiveLobbyRing"; getData returns it
 * directly, and it is null when that key is not sent.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbyRingData;

public class LiveLobbyRingResponse extends MessageResponse {
    @JsonProperty("LiveLobbyRing")
    private LiveLobbyRingData data;

    public LiveLobbyRingData getData() {
        return data;
    }
}
