/*
 * Wraps the LiveLobbySelectedData object the server sends under "LiveLobbyRingSelected", a key
 * that differs from the class name; getData returns it unchanged.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbySelectedData;

public class LiveLobbySelectedResponse extends MessageResponse {
    @JsonProperty("LiveLobbyRingSelected")
    private LiveLobbySelectedData data;

    public LiveLobbySelectedData getData() {
        return data;
    }
}
