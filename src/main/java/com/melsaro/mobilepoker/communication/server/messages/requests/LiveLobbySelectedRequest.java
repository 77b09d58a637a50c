/*
 * Builds the request that follows one lobby table live, or stops following it. Both factories go
 * through the private constructor, which fixes the request type and stores the flag and table id
 * that Jackson writes as "Subscribe" and "IdTable".
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Starts the live updates of the one table selected in the lobby, or stops them.
 */
public class LiveLobbySelectedRequest extends MessageRequest {

    @JsonProperty("Subscribe")
    private final boolean subscribe;
    @JsonProperty("IdTable")
    private final int tableId;

    public static LiveLobbySelectedRequest subscribe(int tableId) {
        return new LiveLobbySelectedRequest(true, tableId);
    }

    /**
     * Stops the updates of whichever table is subscribed, so no table id is sent (0).
     */
    public static LiveLobbySelectedRequest unsubscribe() {
        // The 0 here fills the int field, so "IdTable" is still written, with 0, on every
        // unsubscribe.
        return new LiveLobbySelectedRequest(false, 0);
    }

    private LiveLobbySelectedRequest(boolean subscribe, int tableId) {
        super(RequestType.SUBSCRIBE_LIVE_LOBBY_SELECTED.getValue());
        this.subscribe = subscribe;
        this.tableId = tableId;
    }
}
