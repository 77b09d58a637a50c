package com.melsaro.mobilepoker.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.ServerMessageResponseType;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.TourneyStatus;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.WebSocket;

/**
 * The stand-in's tournaments (Sit & Go, Spin & Go and tournaments of the lobby lists): details (MTT
 * view: TournamentInformation with players and prizes), blind structure (BlindInformation),
 * registration and unregistration, and the tables of a running tournament. From
 * stubs/server/standin-tournaments.json: per tournament type the summary fields the lobby list lacks
 * and the payouts in percent of the prize pool; the blind levels (blind and ante as multiples of a
 * tournament's BlindStart, one level per PeriodDuration minutes); and tournaments of its own, added
 * to the server's tables, which may already run with their players seated ("players", "Table" is
 * the table's number in the tournament). Registration costs the entry fee plus the house fee (the
 * fee is the entry fee times HouseFeePercentage, as the client shows it) and unregistration gives
 * both back; each answer brings the balance (1003), the updated summary and the tournament
 * information, and a change goes to the live lobby (StandInLiveLobby).
 */
class StandInTournaments implements StandInArea {
    static final String SETTINGS = "stubs/server/standin-tournaments.json";
    /**
     * A tournament's table id: the tournament id times this plus the table's number.
     */
    private static final int TABLES_PER_TOURNAMENT = 100;

    private final StandInGameServer server;
    private final JsonNode settings;
    /**
     * The players of each tournament by its id, in registration order ({"IdPlayer", "Name",
     * "IdTable", "NbChips"}); a player with no chips left is out.
     */
    private final Map<Integer, ArrayNode> players = new HashMap<>();

    StandInTournaments(StandInGameServer server) {
        this.server = server;
        try {
            settings = StandInGameServer.MAPPER.readTree(Paths.get(SETTINGS).toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        addOwnTournaments(dateFormat);
        String now = dateFormat.format(new Date());
        for (TableType type : new TableType[]{TableType.SIT_N_GO, TableType.SPIN_N_GO, TableType.TOURNAMENT}) {
            JsonNode typeSettings = settings.path("types").path(String.valueOf(type.getValue()));
            for (JsonNode table : server.tables(type.getValue(), CurrencyData.ALL_CURRENCIES, true)) {
                ObjectNode tournament = (ObjectNode) table;
                Iterator<Map.Entry<String, JsonNode>> fields = typeSettings.path("summary").fields();
                while (fields.hasNext()) {
                    Map.Entry<String, JsonNode> field = fields.next();
                    if (!tournament.has(field.getKey())) {
                        tournament.set(field.getKey(), field.getValue());
                    }
                }
                // The client reads a start date of every kind (a Sit & Go's is when it was put up).
                if (!tournament.has("DateStarting")) {
                    tournament.put("DateStarting", now);
                }
                players.putIfAbsent(tournament.path("Id").asInt(), StandInGameServer.MAPPER.createArrayNode());
                updateSummary(tournament);
            }
        }
    }

    /**
     * The settings' tournaments join the server's tables; "StartIn" (seconds, negative for one that
     * has started) sets "DateStarting".
     */
    private void addOwnTournaments(SimpleDateFormat dateFormat) {
        for (JsonNode template : settings.path("tournaments")) {
            ObjectNode tournament = template.deepCopy();
            JsonNode seated = tournament.remove("players");
            long start = System.currentTimeMillis() + tournament.path("StartIn").asLong() * 1000L;
            tournament.put("DateStarting", dateFormat.format(new Date(start)));
            int id = server.addTable(tournament);
            ArrayNode entries = StandInGameServer.MAPPER.createArrayNode();
            for (JsonNode player : seated) {
                entries.addObject().put("IdPlayer", player.path("IdPlayer").asInt())
                        .put("Name", player.path("Name").asText())
                        .put("IdTable", id * TABLES_PER_TOURNAMENT + player.path("Table").asInt())
                        .put("NbChips", player.path("NbChips").asLong());
            }
            players.put(id, entries);
        }
    }

    @Override
    public boolean serve(WebSocket socket, JsonNode user, RequestType type, JsonNode request) {
        switch (type) {
            case MTT_VIEW:
            case GET_BLIND_INFORMATION:
            case TOURNAMENT_REGISTRATION:
                ObjectNode tournament = tournament(request.path("IdTournament").asInt());
                if (user == null || tournament == null) {
                    StandInGameServer.log("no such tournament, ignored");
                } else if (type == RequestType.MTT_VIEW) {
                    sendInformation(socket, tournament);
                } else if (type == RequestType.GET_BLIND_INFORMATION) {
                    sendBlinds(socket, tournament);
                } else {
                    register(socket, user, tournament, request.path("Register").asBoolean());
                }
                return true;
            case GET_TABLE_DETAILS:
            case JOIN_TABLE:
                int tableId = request.path("IdTable").asInt();
                ObjectNode tableTournament = tournament(tableId / TABLES_PER_TOURNAMENT);
                if (user == null || tableTournament == null) {
                    return false;
                }
                // Joining a tournament table brings nothing more: the client made the table from
                // the tournament's summary, and its details show the seats.
                if (type == RequestType.GET_TABLE_DETAILS) {
                    sendTableInformation(socket, tableTournament, tableId);
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * A tournament of any kind by its id, or null.
     */
    private ObjectNode tournament(int id) {
        return players.containsKey(id) ? (ObjectNode) server.table(id) : null;
    }

    /**
     * Registering needs the registration open (or late registration in a running tournament), a
     * free place and the entry fee plus the house fee in the balance of the tournament's currency;
     * in a running tournament the player is seated at the table with the fewest players.
     * Unregistering is possible until the tournament starts. Anything else changes nothing, and the
     * player gets the tournament as it is.
     */
    private synchronized void register(WebSocket socket, JsonNode user, ObjectNode tournament, boolean register) {
        int id = tournament.path("Id").asInt();
        ArrayNode entries = players.get(id);
        int playerId = user.path("profile").path("Id").asInt();
        String username = user.path("profile").path("Username").asText();
        int index = indexOf(entries, playerId);
        TourneyStatus status = TourneyStatus.getByValue(tournament.path("Status2").asInt());
        boolean running = status == TourneyStatus.RUNNING_WITH_LATE_REGISTRATION;
        int currency = tournament.path("Currency").asInt();
        long entryFee = tournament.path("EntryFee").asLong();
        long cost = entryFee + Math.round(entryFee * tournament.path("HouseFeePercentage").asDouble());
        if (register && index < 0 && (status == TourneyStatus.REGISTRATION_OPEN || running)
                && entries.size() < tournament.path("MaxPlayers").asInt()) {
            if (server.balance(username, currency) < cost) {
                ObjectNode error = GameSocket.serverMessage(ServerMessageResponseType.ERROR);
                error.put("ErrorCode", ErrorType.TOURNAMENT_REGISTRATION_NOT_ENOUGH_FUNDS.getValue());
                error.put("IdTournament", id);
                GameSocket.send(socket, ResponseType.SERVER_MESSAGE.getValue(), error);
                return;
            }
            sendBalance(socket, server.changeBalance(username, currency, -cost));
            int table = running ? emptiestTable(entries) : 0;
            entries.addObject().put("IdPlayer", playerId).put("Name", username).put("IdTable", table)
                    .put("NbChips", tournament.path("TournamentStartupChips").asLong());
            updateSummary(tournament);
            server.liveLobby().tournamentChanged(tournament);
        } else if (!register && index >= 0 && status == TourneyStatus.REGISTRATION_OPEN) {
            sendBalance(socket, server.changeBalance(username, currency, cost));
            entries.remove(index);
            updateSummary(tournament);
            server.liveLobby().tournamentChanged(tournament);
        } else {
            StandInGameServer.log("registration unchanged");
        }
        ObjectNode summary = tournament.deepCopy();
        summary.put("ImRegistered", indexOf(entries, playerId) >= 0);
        ObjectNode updated = StandInGameServer.MAPPER.createObjectNode();
        updated.set("TournamentSummaries", summary);
        GameSocket.send(socket, ResponseType.TOURNAMENT_SUMMARY_UPDATED.getValue(), updated);
        sendInformation(socket, tournament);
    }

    /**
     * Tournaments carry the player's own registration ("ImRegistered", the lobby's check mark).
     */
    @Override
    public ArrayNode tables(JsonNode user, ArrayNode tables) {
        if (user == null) {
            return tables;
        }
        int playerId = user.path("profile").path("Id").asInt();
        ArrayNode marked = StandInGameServer.MAPPER.createArrayNode();
        for (JsonNode table : tables) {
            ArrayNode entries = players.get(table.path("Id").asInt());
            ObjectNode copy = table.deepCopy();
            if (entries != null) {
                copy.put("ImRegistered", indexOf(entries, playerId) >= 0);
            }
            marked.add(copy);
        }
        return marked;
    }

    private static int indexOf(ArrayNode entries, int playerId) {
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).path("IdPlayer").asInt() == playerId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The table of the players still in with the fewest of them.
     */
    private static int emptiestTable(ArrayNode entries) {
        Map<Integer, Integer> counts = new HashMap<>();
        for (JsonNode entry : entries) {
            if (entry.path("NbChips").asLong() > 0) {
                counts.merge(entry.path("IdTable").asInt(), 1, Integer::sum);
            }
        }
        int table = 0;
        for (Map.Entry<Integer, Integer> count : counts.entrySet()) {
            if (table == 0 || count.getValue() < counts.get(table)) {
                table = count.getKey();
            }
        }
        return table;
    }

    /**
     * The lobby's summary counts the players, those of them still in at a table, and the prize pool
     * the entry fees make.
     */
    private void updateSummary(ObjectNode tournament) {
        ArrayNode entries = players.get(tournament.path("Id").asInt());
        int registered = entries.size();
        int active = 0;
        for (JsonNode entry : entries) {
            active += entry.path("IdTable").asInt() != 0 && entry.path("NbChips").asLong() > 0 ? 1 : 0;
        }
        tournament.put("NbPlayerRegistered", registered);
        tournament.put("NbPlayersActive", active);
        tournament.put("TotalPrizePool", registered * tournament.path("EntryFee").asLong());
    }

    /**
     * TournamentInformation: all players, and the prizes of the paid places (the type's payouts of
     * the prize pool, or of the guaranteed prize when that is more).
     */
    private synchronized void sendInformation(WebSocket socket, ObjectNode tournament) {
        int id = tournament.path("Id").asInt();
        ArrayNode entries = players.get(id);
        long prizePool = tournament.path("TotalPrizePool").asLong();
        long prize = Math.max(prizePool, tournament.path("PrizeGuaranteed").asLong());
        ObjectNode information = StandInGameServer.MAPPER.createObjectNode();
        information.put("IdTournament", id);
        information.put("NbPlayerRegistered", entries.size());
        information.put("TotalPrizePool", prizePool);
        information.set("PlayerDatas", entries.deepCopy());
        ArrayNode prizes = information.putArray("PrizesDatas");
        int position = 1;
        for (JsonNode percentage : settings.path("types").path(tournament.path("Type").asText()).path("payouts")) {
            prizes.addObject().put("Position", position++).putObject("Chips")
                    .put("Percentage", percentage.asInt()).put("Amount", prize * percentage.asInt() / 100);
        }
        GameSocket.send(socket, ResponseType.TOURNAMENT_INFORMATION.getValue(), information);
    }

    private void sendBlinds(WebSocket socket, ObjectNode tournament) {
        long blindStart = tournament.path("BlindStart").asLong();
        int period = tournament.path("PeriodDuration").asInt();
        ObjectNode information = StandInGameServer.MAPPER.createObjectNode();
        ArrayNode blinds = information.putArray("Blinds");
        int level = 0;
        for (JsonNode multiples : settings.path("blindLevels")) {
            blinds.addObject().put("Blind", blindStart * multiples.path(0).asLong())
                    .put("Ante", blindStart * multiples.path(1).asLong())
                    .put("PeriodStartMinutes", period * level++);
        }
        GameSocket.send(socket, ResponseType.BLIND_INFORMATION.getValue(), information);
    }

    /**
     * The table information (action 0) of a running tournament's table: its players still in, on
     * the seats in registration order, waiting for the next hand.
     */
    private synchronized void sendTableInformation(WebSocket socket, ObjectNode tournament, int tableId) {
        ObjectNode information = StandInGameServer.MAPPER.createObjectNode();
        information.put("IdTable", tableId);
        information.put("IdTournament", tournament.path("Id").asInt());
        information.put("SmallBlind", tournament.path("Blind").asLong());
        ArrayNode seats = information.putArray("Players");
        for (JsonNode entry : players.get(tournament.path("Id").asInt())) {
            if (entry.path("IdTable").asInt() == tableId && entry.path("NbChips").asLong() > 0) {
                int rank = seats.size();
                seats.addObject().put("IdPlayer", entry.path("IdPlayer").asInt())
                        .put("Name", entry.path("Name").asText()).put("Rank", rank)
                        .put("Status", PlayerStatus.READY.getValue()).put("Money", entry.path("NbChips").asLong());
            }
        }
        while (seats.size() < tournament.path("TournamentNbSeatsPerTable").asInt()) {
            seats.addNull();
        }
        information.putArray("PublicCards");
        information.putArray("PotDetail");
        ObjectNode message = GameSocket.serverMessage(ServerMessageResponseType.INFO).put("IdTable", tableId);
        message.set("TableInformation", information);
        GameSocket.send(socket, ResponseType.SERVER_MESSAGE.getValue(), message);
    }

    private static void sendBalance(WebSocket socket, ObjectNode balance) {
        ObjectNode message = GameSocket.serverMessage(GameSocket.PLAYER_BALANCE);
        message.setAll(balance);
        GameSocket.send(socket, ResponseType.SERVER_MESSAGE.getValue(), message);
    }
}
