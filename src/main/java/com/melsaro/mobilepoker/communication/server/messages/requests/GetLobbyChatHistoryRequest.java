/*
 * Builds the GET_CHAT_LOBBY_HISTORY message, which carries nothing beyond the request type set by
 * the base MessageRequest. create returns a new instance on each call.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Asks for the lobby chat messages sent so far.
 */
public class GetLobbyChatHistoryRequest extends MessageRequest {

    public static GetLobbyChatHistoryRequest create() {
        return new GetLobbyChatHistoryRequest();
    }

    private GetLobbyChatHistoryRequest() {
        super(RequestType.GET_CHAT_LOBBY_HISTORY.getValue());
    }
}
