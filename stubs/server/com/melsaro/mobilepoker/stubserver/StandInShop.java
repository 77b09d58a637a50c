package com.melsaro.mobilepoker.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

import okhttp3.WebSocket;

/**
 * The stand-in's the shop (currency packages, tickets, emotikens, emoticons), gifts and the casino.
 */
class StandInShop implements StandInArea {
    private final StandInGameServer server;

    StandInShop(StandInGameServer server) {
        this.server = server;
    }

    @Override
    public boolean serve(WebSocket socket, JsonNode user, RequestType type, JsonNode request) {
        return false;
    }
}
