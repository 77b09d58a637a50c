package com.melsaro.mobilepoker.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.ServerMessageResponseType;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.WebSocket;
import okio.ByteString;

/**
 * A table of StandInLobbyExtras (play now, mixed game, jackpot): played as StandInTable plays it, with
 * what the area adds watched on the way out. Each message the table sends passes StandInLobbyExtras'
 * view of it: the jackpot's pool goes into the hand start and table information, a hand start of a
 * mixed table brings the rotation's state (MixTableVariantUpdate), and the end of a hand tells the area
 * the hand's pot results (jackpot rule), a hand played (anti-bot) and the player's stack (top-up
 * question); sitting out tells it too (keep-seat question).
 * - A mixed table (Variant2 100) is dealt as the Hold'em of its rotation ("mix": the variants, each
 *   with its Limit, for RotateEvery hands in turn; the table's blind); a pot-limit turn of the
 *   rotation caps the raises at the pot as StandInTable does at a pot-limit table.
 */
class StandInExtrasTable extends StandInTable {
    private static final int MIXED_VARIANT = 100;

    private final StandInLobbyExtras extras;
    private final JsonNode listed;
    private final JsonNode user;
    private final int playerId;
    private final JsonNode rotation;
    /**
     * The connection the table's messages go to, and the area's with them; null before the first.
     */
    private WebSocket socket;
    private int handsStarted;
    /**
     * The player's chips at the table as its messages last told them.
     */
    private long stack;
    private final List<JsonNode> potResults = new ArrayList<>();

    /**
     * listed: the table as the lobby lists it; rotation: the "mix" settings for a mixed table, else null.
     */
    StandInExtrasTable(StandInGameServer server, StandInLobbyExtras extras, JsonNode listed, JsonNode user,
                       JsonNode rotation) {
        super(server, dealt(listed, rotation), user);
        this.extras = extras;
        this.listed = listed;
        this.user = user;
        this.playerId = user.path("profile").path("Id").asInt();
        this.rotation = rotation;
    }

    /**
     * The summary the hands are dealt from: a mixed table's is its rotation's first variant.
     */
    private static JsonNode dealt(JsonNode listed, JsonNode rotation) {
        if (rotation == null || listed.path("Variant2").asInt() != MIXED_VARIANT) {
            return listed;
        }
        ObjectNode dealt = listed.deepCopy();
        dealt.put("Variant2", rotation.path("Tables").path(0).path("Variant").asInt());
        return dealt;
    }

    @Override
    synchronized void attach(WebSocket socket) {
        this.socket = socket;
        super.attach(new Watch(socket));
    }

    @Override
    synchronized ObjectNode tableSummary() {
        ObjectNode tableSummary = super.tableSummary();
        tableSummary.put("Variant2", listed.path("Variant2").asInt());
        return tableSummary;
    }

    /**
     * A mixed table follows its table information with the rotation's state.
     */
    @Override
    synchronized void sendTableInformation() {
        super.sendTableInformation();
        if (rotation != null) {
            send(ResponseType.MIX_TABLE_VARIANT_UPDATE.getValue(), variantUpdate());
        }
    }

    @Override
    synchronized void leaveSeat() {
        super.leaveSeat();
        extras.left(this);
    }

    int tableId() {
        return listed.path("Id").asInt();
    }

    JsonNode listed() {
        return listed;
    }

    JsonNode user() {
        return user;
    }

    synchronized long stack() {
        return stack;
    }

    long defaultBuyIn() {
        return listed.path("TakeSeatDefault").asLong() * listed.path("Blind").asLong() * 2;
    }

    /**
     * Sends a reply of the area to the player at this table.
     */
    synchronized void send(String name, JsonNode payload) {
        if (socket != null) {
            GameSocket.send(socket, name, payload);
        }
    }

    /**
     * The rotation's variant, its limit and stakes, and the hand within it (0 before the first).
     */
    private ObjectNode variantUpdate() {
        int rotateEvery = rotation.path("RotateEvery").asInt();
        int played = Math.max(handsStarted - 1, 0);
        JsonNode variants = rotation.path("Tables");
        JsonNode variant = variants.path(played / rotateEvery % variants.size());
        ObjectNode update = StandInGameServer.MAPPER.createObjectNode();
        update.put("IdTable", tableId());
        update.put("CurrentVariant", variant.path("Variant").asInt());
        update.put("Limit", variant.path("Limit").asInt());
        update.put("Blind", listed.path("Blind").asLong());
        update.put("Ante", 0);
        update.put("RotateIndex", played / rotateEvery % variants.size());
        update.put("HandNumber", handsStarted == 0 ? 0 : played % rotateEvery + 1);
        update.put("RotateEvery", rotateEvery);
        return update;
    }

    /**
     * A mixed table's limit is its rotation's turn's.
     */
    @Override
    int limit() {
        return rotation == null ? super.limit() : variantUpdate().path("Limit").asInt();
    }

    /**
     * What the table sends, as the player is to get it: the message changed where the area adds to it.
     */
    private String outgoing(String text) {
        JsonNode reply;
        try {
            reply = StandInGameServer.MAPPER.readTree(text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        JsonNode message = reply.path(ResponseType.SERVER_MESSAGE.getValue());
        if (!message.isObject()) {
            return text;
        }
        ObjectNode changed = (ObjectNode) message;
        int action = message.path("Action").asInt();
        if (message.path("IdPlayer").asInt() == playerId) {
            for (String field : new String[]{"PlayerBalance", "Balance", "Chips"}) {
                if (message.has(field)) {
                    stack = message.path(field).asLong();
                }
            }
        }
        switch (action) {
            case ServerMessageResponseType.INFO:
                for (JsonNode player : message.path("TableInformation").path("Players")) {
                    if (player.path("IdPlayer").asInt() == playerId) {
                        stack = player.path("Money").asLong();
                    }
                }
                if (extras.jackpotPool(tableId()) > 0) {
                    ((ObjectNode) changed.path("TableInformation")).put("JackPotPrize", extras.jackpotPool(tableId()));
                }
                break;
            case ServerMessageResponseType.PLAYER_TAKE_SEAT:
                if (message.path("IdPlayer").asInt() == playerId) {
                    stack = message.path("PlayerData").path("Money").asLong();
                }
                return text;
            case ServerMessageResponseType.HAND_START:
                handsStarted++;
                potResults.clear();
                if (extras.jackpotPool(tableId()) > 0) {
                    changed.put("JackPotPrize", extras.jackpotPool(tableId()));
                }
                break;
            case ServerMessageResponseType.POT_RESULT:
                potResults.add(message.path("PotData"));
                return text;
            default:
                return text;
        }
        String out = reply.toString();
        if (!out.equals(text)) {
            StandInGameServer.log("-> (as changed by the lobby extras) " + out);
        }
        return out;
    }

    /**
     * What the area does after a message of the table has gone out.
     */
    private void sent(String text) {
        JsonNode message;
        try {
            message = StandInGameServer.MAPPER.readTree(text).path(ResponseType.SERVER_MESSAGE.getValue());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        switch (message.path("Action").asInt(-1)) {
            case ServerMessageResponseType.HAND_START:
                if (rotation != null) {
                    send(ResponseType.MIX_TABLE_VARIANT_UPDATE.getValue(), variantUpdate());
                }
                break;
            case ServerMessageResponseType.END_OF_HAND:
                extras.handEnded(this, new ArrayList<>(potResults));
                break;
            case ServerMessageResponseType.PLAYER_STATUS:
                if (message.path("IdPlayer").asInt() == playerId
                        && message.path("PlayerStatus").asInt() == PlayerStatus.SIT_OUT.getValue()) {
                    extras.satOut(this);
                }
                break;
            default:
        }
    }

    /**
     * The connection as the table sees it: each text goes out as outgoing makes it, then sent reacts.
     */
    private final class Watch implements WebSocket {
        private final WebSocket socket;

        Watch(WebSocket socket) {
            this.socket = socket;
        }

        @Override
        public boolean send(String text) {
            boolean queued = socket.send(outgoing(text));
            sent(text);
            return queued;
        }

        @Override
        public boolean send(ByteString bytes) {
            return socket.send(bytes);
        }

        @Override
        public Request request() {
            return socket.request();
        }

        @Override
        public long queueSize() {
            return socket.queueSize();
        }

        @Override
        public boolean close(int code, String reason) {
            return socket.close(code, reason);
        }

        @Override
        public void cancel() {
            socket.cancel();
        }
    }
}
