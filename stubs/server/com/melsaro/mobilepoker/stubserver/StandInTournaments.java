package com.melsaro.mobilepoker.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

import okhttp3.WebSocket;

/**
 * The stand-in's tournaments: details (MTT view), registration, blind structure.
 */
class StandInTournaments implements StandInArea {
    private final StandInGameServer server;

    StandInTournaments(StandInGameServer server) {
        this.server = server;
    }

    @Override
    public boolean serve(WebSocket socket, JsonNode user, RequestType type, JsonNode request) {
        return false;
    }
}
