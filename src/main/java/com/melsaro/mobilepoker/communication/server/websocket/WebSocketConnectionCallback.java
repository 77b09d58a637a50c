/*
 * Lets the party that opens the socket react when the connection opens or ends.
 */
package com.melsaro.mobilepoker.communication.server.websocket;

/**
 * Receives the state changes of the game socket. Called on the socket's thread.
 */
public interface WebSocketConnectionCallback {

    void onConnected();

    /**
     * WebSocketMessageSender passes DISCONNECTED_BY_SERVER or CONNECTION_LOST here, and only for
     * the socket that is currently open.
     */
    void onConnectionError(ErrorType error);
}
