package com.melsaro.mobilepoker.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

import okhttp3.WebSocket;

/**
 * The stand-in's chat, players online, notes, mutes, hand history and replay, and the table settings a player sends.
 */
class StandInSocial implements StandInArea {
    private final StandInGameServer server;

    StandInSocial(StandInGameServer server) {
        this.server = server;
    }

    @Override
    public boolean serve(WebSocket socket, JsonNode user, RequestType type, JsonNode request) {
        return false;
    }
}
