/*
 * Builds the live lobby subscription request through two factories, one per direction, so callers
 * never pass a raw flag. The private constructor stamps the lobby request type on the superclass,
 * and the chosen flag goes out as "Subscribe".
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Starts or stops the live lobby updates (table lists).
 */
public class LiveLobbyRequest extends MessageRequest {

    @JsonProperty("Subscribe")
    private final boolean subscribe;

    public static LiveLobbyRequest subscribe() {
        return new LiveLobbyRequest(true);
    }

    public static LiveLobbyRequest unsubscribe() {
        return new LiveLobbyRequest(false);
    }

    private LiveLobbyRequest(boolean subscribe) {
        super(RequestType.SUBSCRIBE_LIVE_LOBBY.getValue());
        this.subscribe = subscribe;
    }
}
