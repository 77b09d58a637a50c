package com.melsaro.mobilepoker.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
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

    /**
     * Answers a request whose code no RequestType holds (the Callback of a server's question), or
     * returns false when it is not this area's.
     */
    default boolean serveCode(WebSocket socket, JsonNode user, int code, JsonNode request) {
        return false;
    }

    /**
     * A player has logged in on the socket: what the area pushes with the login, before app ready.
     */
    default void connected(WebSocket socket, JsonNode user) {
    }

    /**
     * The lobby list (GET_TABLES) as this player is to see it.
     */
    default ArrayNode tables(JsonNode user, ArrayNode tables) {
        return tables;
    }
}
