package com.melsaro.mobilepoker.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

import okhttp3.WebSocket;

/**
 * A part of the stand-in server that answers some websocket requests of a logged-in player.
 */
interface StandInArea {

    /**
     * Answers the request on the socket, or returns false when it is not this area's. user is the
     * logged-in player's settings entry (with "profile"), null before the connect.
     */
    boolean serve(WebSocket socket, JsonNode user, RequestType type, JsonNode request);
}
