/*
 * Abstraction over the channel that delivers typed requests to the game server;
 * WebSocketMessageSender implements it.
 */
package com.melsaro.mobilepoker.communication.server.websocket;

import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * Sends requests to the game server.
 */
public interface MessageSender<T extends MessageRequest> {

    void sendMessage(T message);
}
