package com.melsaro.mobilepoker.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.WebSocket;

/**
 * The stand-in's live lobby: the sockets of logged-in players that subscribed (SUBSCRIBE_LIVE_LOBBY)
 * get a ring table's new figures (LiveLobbyRing) when a player takes or leaves a seat there
 * (StandInSocial tells of it), and a tournament's (LiveLobbyTournament) when a registration changes it
 * (StandInTournaments). Each player plays his own copy of a ring table (StandInTable), so its
 * PlayerCount is the listed one plus the players seated at their copies, at most MaxPlayers; the lobby
 * list (GET_TABLES) shows it too. The other figures are the table's or tournament's as listed, a
 * tournament's StartIn the seconds to its DateStarting.
 */
class StandInLiveLobby implements StandInArea {
    private final StandInGameServer server;
    private final Set<WebSocket> subscribers = ConcurrentHashMap.newKeySet();
    /**
     * The players seated at each ring table, and its listed PlayerCount, by table id.
     */
    private final Map<Integer, Integer> seated = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> listedCounts = new ConcurrentHashMap<>();

    StandInLiveLobby(StandInGameServer server) {
        this.server = server;
    }

    @Override
    public boolean serve(WebSocket socket, JsonNode user, RequestType type, JsonNode request) {
        if (type != RequestType.SUBSCRIBE_LIVE_LOBBY) {
            return false;
        }
        if (user != null && request.path("Subscribe").asBoolean()) {
            subscribers.add(socket);
        } else {
            subscribers.remove(socket);
        }
        return true;
    }

    /**
     * A player took (or left) his seat at a table.
     */
    synchronized void seatChanged(int tableId, boolean seatTaken) {
        JsonNode table = server.table(tableId);
        if (table == null || table.path("Type").asInt() != TableType.RING.getValue()) {
            return;
        }
        int listed = listedCounts.computeIfAbsent(tableId, unused -> table.path("PlayerCount").asInt());
        int players = Math.max(0, seated.getOrDefault(tableId, 0) + (seatTaken ? 1 : -1));
        seated.put(tableId, players);
        int count = Math.min(listed + players, table.path("MaxPlayers").asInt());
        ((ObjectNode) table).put("PlayerCount", count);
        ObjectNode ring = StandInGameServer.MAPPER.createObjectNode();
        ring.put("IdTable", tableId);
        ring.put("NumberOfPlayers", count);
        ring.put("AveragePot", table.path("AveragePot").asLong());
        ring.put("PlayerFlop", table.path("PlayerFlop").asInt());
        ring.put("HandPerHour", table.path("HandPerHour").asInt());
        ring.put("NumberOfPlayersInWaitingList", table.path("WaitingList").asInt());
        send(ResponseType.LIVE_LOBBY_RING.getValue(), ring);
    }

    /**
     * A registration changed the tournament's summary.
     */
    void tournamentChanged(JsonNode tournament) {
        ObjectNode update = StandInGameServer.MAPPER.createObjectNode();
        update.put("IdTournament", tournament.path("Id").asInt());
        update.put("Status", tournament.path("Status2").asInt());
        update.put("NbPlayersRegistered", tournament.path("NbPlayerRegistered").asInt());
        update.put("StartIn", secondsTo(tournament.path("DateStarting").asText()));
        for (String field : new String[]{"Blind", "Ante", "NextBlind", "NextAnte", "NbPlayersActive",
                "RegistrationsStartIn", "RegistrationEndIn", "BlindIncreaseIn", "BreakIn", "BreakEndIn",
                "EndedSince", "RebuyEndIn"}) {
            update.put(field, tournament.path(field).asLong());
        }
        send(ResponseType.LIVE_LOBBY_TOURNAMENT.getValue(), update);
    }

    private static long secondsTo(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return (dateFormat.parse(date).getTime() - System.currentTimeMillis()) / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    private void send(String name, JsonNode payload) {
        for (WebSocket socket : subscribers) {
            GameSocket.send(socket, name, payload);
        }
    }
}
