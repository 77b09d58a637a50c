package com.melsaro.mobilepoker.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

import okhttp3.WebSocket;

/**
 * The stand-in's the player's account: profile, avatar, password, self-exclusion, referral, and the cashier (deposit, withdrawal, transfer, history).
 */
class StandInAccount implements StandInArea {
    private final StandInGameServer server;

    StandInAccount(StandInGameServer server) {
        this.server = server;
    }

    @Override
    public boolean serve(WebSocket socket, JsonNode user, RequestType type, JsonNode request) {
        return false;
    }
}
