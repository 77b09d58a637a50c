/*
 * Wraps the ServerMessageData payload of a pushed event; the serverMessage data classes turn that
 * payload into a typed object through their getInstance methods, which call its convert.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

/**
 * A pushed event ("ServerMsg"): its data's action code picks the handler and the data class.
 */
public class ServerMessageResponse extends MessageResponse {
    @JsonProperty("ServerMsg")
    private ServerMessageData data;

    public ServerMessageData getData() {
        return data;
    }
}
