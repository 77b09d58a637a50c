/*
 * Consumer of incoming server traffic, handed to the sender together with a
 * WebSocketConnectionCallback when a socket is opened.
 */
package com.melsaro.mobilepoker.communication.server.websocket;

import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;

/**
 * Receives what arrives on the game socket. Called on the socket's thread.
 */
public interface WebSocketMessageCallback {

    /**
     * WebSocketMessageSender also calls this from sendMessage, on the sending thread, when a
     * request cannot be sent; the code is then CONNECTION_LOST.
     */
    void onError(ErrorData errorData);

    /**
     * Only replies whose type and body both parsed arrive here.
     */
    void onMessageReceived(MessageResponse message, ResponseType messageType);
}
