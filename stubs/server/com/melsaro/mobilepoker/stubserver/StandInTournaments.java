package com.melsaro.mobilepoker.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.MissingNode;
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
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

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
 * The "play" settings (a tournament's own, else its type's, else the file's) say how the stand-in plays
 * it: "bots" that register with the first player ({"Id", "Name"}), a Spin & Go's "multipliers",
 * "handsPerLevel", "breakSeconds", "rebuySeconds" and a mixed tournament's "mix" rotation. A full Sit &
 * Go or Spin & Go starts at once; each player plays his own copy of his table (StandInTournamentTable),
 * the others at it as bots. The tournament keeps the chips, rebuys and bounties of each player, takes
 * the players without chips out after each hand (with their place; the player's result and prize,
 * TOURNAMENT_END_RESULT, when he is out or wins), and answers the rebuy and add-on (BUY_CHIPS) and the
 * re-entry (a registration again).
 */
class StandInTournaments implements StandInArea {
    static final String SETTINGS = "stubs/server/standin-tournaments.json";
    /**
     * A tournament's table id: the tournament id times this plus the table's number.
     */
    private static final int TABLES_PER_TOURNAMENT = 100;
    /**
     * The Rebuy kinds of BUY_CHIPS beside the rebuy (1): a double rebuy, and no thanks.
     */
    private static final int DOUBLE_REBUY = 2;
    static final int DECLINE = 3;

    private final StandInGameServer server;
    private final JsonNode settings;
    /**
     * The players of each tournament by its id, in registration order ({"IdPlayer", "Name",
     * "IdTable", "NbChips"}); a player with no chips left is out.
     */
    private final Map<Integer, ArrayNode> players = new HashMap<>();
    /**
     * The "play" settings of the settings' own tournaments, by id.
     */
    private final Map<Integer, JsonNode> plays = new HashMap<>();
    /**
     * The connection of each logged-in player, by id: where his tournament's start is sent.
     */
    private final Map<Integer, WebSocket> sockets = new ConcurrentHashMap<>();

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
            JsonNode play = tournament.remove("play");
            long start = System.currentTimeMillis() + tournament.path("StartIn").asLong() * 1000L;
            tournament.put("DateStarting", dateFormat.format(new Date(start)));
            int id = server.addTable(tournament);
            ArrayNode entries = StandInGameServer.MAPPER.createArrayNode();
            if (seated != null) {
                for (JsonNode player : seated) {
                    entry(entries, tournament, player.path("IdPlayer").asInt(), player.path("Name").asText(),
                            id * TABLES_PER_TOURNAMENT + player.path("Table").asInt(), player.path("NbChips").asLong());
                }
            }
            players.put(id, entries);
            if (play != null) {
                plays.put(id, play);
            }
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
                // The player's own table opens to play; any other shows its seats.
                StandInTournamentTable table = playing(user, tableTournament, tableId);
                if (table != null) {
                    table.attach(socket);
                    table.sendTableInformation();
                } else if (type == RequestType.GET_TABLE_DETAILS) {
                    sendTableInformation(socket, tableTournament, tableId);
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void connected(WebSocket socket, JsonNode user) {
        sockets.put(user.path("profile").path("Id").asInt(), socket);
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
     * in a running tournament the player is seated at the table with the fewest players and gets it
     * (MTT_TABLE_ASSIGNED). A player out of a running re-entry tournament (OptionReEntry) that is still
     * open to late registration enters again so, for the fee again. A tournament whose "play" settings
     * have "bots" is filled with them when a player registers, and a full Sit & Go or Spin & Go starts.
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
        boolean reEntry = index >= 0 && running && tournament.path("OptionReEntry").asBoolean()
                && entries.get(index).path("NbChips").asLong() == 0;
        int currency = tournament.path("Currency").asInt();
        long entryFee = tournament.path("EntryFee").asLong();
        long cost = entryFee + Math.round(entryFee * tournament.path("HouseFeePercentage").asDouble());
        long chips = tournament.path("TournamentStartupChips").asLong();
        if (register && (index < 0 || reEntry) && (status == TourneyStatus.REGISTRATION_OPEN || running)
                && (reEntry || entries.size() < tournament.path("MaxPlayers").asInt())) {
            if (server.balance(username, currency) < cost) {
                refuse(socket, ErrorType.TOURNAMENT_REGISTRATION_NOT_ENOUGH_FUNDS, id);
                return;
            }
            GameSocket.sendBalance(socket, server.changeBalance(username, currency, -cost));
            int table = running ? emptiestTable(entries, id) : 0;
            if (reEntry) {
                ObjectNode entry = (ObjectNode) entries.get(index);
                entry.put("IdTable", table).put("NbChips", chips).put("ReEntries", entry.path("ReEntries").asInt() + 1);
            } else {
                entry(entries, tournament, playerId, username, table, chips);
                for (JsonNode bot : play(tournament, "bots")) {
                    if (!running && entries.size() < tournament.path("MaxPlayers").asInt()) {
                        entry(entries, tournament, bot.path("Id").asInt(), bot.path("Name").asText(), 0, chips);
                    }
                }
            }
            updateSummary(tournament);
            if (running) {
                assign(tournament, entries.get(indexOf(entries, playerId)));
            } else if (entries.size() == tournament.path("MaxPlayers").asInt()
                    && tournament.path("Type").asInt() != TableType.TOURNAMENT.getValue()) {
                start(tournament);
            }
            server.liveLobby().tournamentChanged(tournament);
        } else if (!register && index >= 0 && status == TourneyStatus.REGISTRATION_OPEN) {
            GameSocket.sendBalance(socket, server.changeBalance(username, currency, cost));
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
     * A player's entry: his table (0 before the start) and chips, his rebuys, the bounty on him (the
     * tournament's Bounty percent of the entry fee) and the bounties he won.
     */
    private static void entry(ArrayNode entries, JsonNode tournament, int id, String name, int table, long chips) {
        entries.addObject().put("IdPlayer", id).put("Name", name).put("IdTable", table).put("NbChips", chips)
                .put("NbRebuy", 0).put("Bounty", tournament.path("EntryFee").asLong() * tournament.path("Bounty").asInt() / 100)
                .put("BountyEarned", 0);
    }

    /**
     * A full Sit & Go or Spin & Go starts: its players sit at its tables in registration order, a Spin &
     * Go's prize multiplier is drawn from the settings' seed (new Random(play.seed + its id)) among its
     * "multipliers", and each player logged in gets his table.
     */
    private void start(ObjectNode tournament) {
        int id = tournament.path("Id").asInt();
        ArrayNode entries = players.get(id);
        int seats = Math.max(1, tournament.path("TournamentNbSeatsPerTable").asInt());
        for (int i = 0; i < entries.size(); i++) {
            ((ObjectNode) entries.get(i)).put("IdTable", id * TABLES_PER_TOURNAMENT + 1 + i / seats);
        }
        tournament.put("Status2", TourneyStatus.RUNNING_REGISTRATION_CLOSED.getValue());
        JsonNode multipliers = play(tournament, "multipliers");
        if (tournament.path("Type").asInt() == TableType.SPIN_N_GO.getValue() && multipliers.size() > 0) {
            Random draw = new Random(server.playSettings().path("seed").asLong() + id);
            tournament.put("SpinNGoMultiplier", multipliers.get(draw.nextInt(multipliers.size())).asInt());
        }
        updateSummary(tournament);
        for (JsonNode entry : entries) {
            assign(tournament, entry);
        }
    }

    /**
     * The player of the entry, when he is a user logged in, gets his table to play at
     * (MTT_TABLE_ASSIGNED 56; the client joins it) and a Spin & Go's multiplier (SPIN_N_GO_MULTIPLIER 65).
     */
    private void assign(ObjectNode tournament, JsonNode entry) {
        int playerId = entry.path("IdPlayer").asInt();
        WebSocket socket = sockets.get(playerId);
        JsonNode user = server.user(entry.path("Name").asText());
        if (socket == null || user == null || user.path("profile").path("Id").asInt() != playerId) {
            return;
        }
        playing(user, tournament, entry.path("IdTable").asInt());
        ObjectNode assigned = GameSocket.serverMessage(ServerMessageResponseType.MTT_TABLE_ASSIGNED);
        assigned.put("IdPlayer", playerId);
        assigned.put("IdTournament", tournament.path("Id").asInt());
        assigned.put("IdTable", entry.path("IdTable").asInt());
        assigned.put("IdTableOld", 0);
        GameSocket.send(socket, ResponseType.SERVER_MESSAGE.getValue(), assigned);
        if (tournament.path("SpinNGoMultiplier").asInt() > 0) {
            ObjectNode spin = GameSocket.serverMessage(ServerMessageResponseType.SPIN_N_GO_MULTIPLIER);
            spin.put("IdTournament", tournament.path("Id").asInt());
            spin.put("Multiplier", tournament.path("SpinNGoMultiplier").asInt());
            spin.set("PossibleMultipliers", play(tournament, "multipliers"));
            GameSocket.send(socket, ResponseType.SERVER_MESSAGE.getValue(), spin);
        }
    }

    /**
     * The player's copy of a running tournament's table where he has chips, seated with the players
     * that have chips there (made when first asked for); null when he plays not there.
     */
    private synchronized StandInTournamentTable playing(JsonNode user, ObjectNode tournament, int tableId) {
        ArrayNode entries = players.get(tournament.path("Id").asInt());
        int index = indexOf(entries, user.path("profile").path("Id").asInt());
        if (index < 0 || entries.get(index).path("IdTable").asInt() != tableId
                || entries.get(index).path("NbChips").asLong() == 0) {
            return null;
        }
        return (StandInTournamentTable) server.ownPlayTable(user, tableId, () -> {
            StandInTournamentTable table = new StandInTournamentTable(server, this, tournament, tableId, user);
            int rank = 0;
            for (JsonNode entry : entries) {
                if (entry.path("IdTable").asInt() == tableId && entry.path("NbChips").asLong() > 0) {
                    table.seatAtStart(entry.path("IdPlayer").asInt(), entry.path("Name").asText(), rank++,
                            entry.path("NbChips").asLong());
                }
            }
            return table;
        });
    }

    /**
     * A "play" setting of the tournament: its own (the settings' tournaments), else its type's, else the
     * settings' "play"; a missing node when none has it.
     */
    JsonNode play(JsonNode tournament, String name) {
        JsonNode own = plays.containsKey(tournament.path("Id").asInt())
                ? plays.get(tournament.path("Id").asInt()).path(name) : MissingNode.getInstance();
        JsonNode type = settings.path("types").path(tournament.path("Type").asText()).path("play").path(name);
        return !own.isMissingNode() ? own : !type.isMissingNode() ? type : settings.path("play").path(name);
    }

    /**
     * The small blind and the ante of a level (from 1) of the structure; past its last level, the last.
     */
    long[] blinds(JsonNode tournament, int level) {
        JsonNode levels = settings.path("blindLevels");
        JsonNode multiples = levels.path(Math.min(level, levels.size()) - 1);
        long blindStart = tournament.path("BlindStart").asLong();
        return new long[]{blindStart * multiples.path(0).asLong(), blindStart * multiples.path(1).asLong()};
    }

    /**
     * After a hand at a player's table: the chips of the table's players go to their entries. Those
     * left without chips are out (a bot leaves the table, 43), placed after those still in, the one who
     * had more chips at the hand's start before the other; the bounty on each goes to the hand's
     * biggest winner. The player without chips is offered a rebuy while he may take one (and counts as
     * still in meanwhile), else he is out. The last one with chips wins. A player at or under
     * ReBuyThreshold is offered a rebuy too.
     */
    synchronized void handEnded(StandInTournamentTable table) {
        ObjectNode tournament = table.tournament();
        ArrayNode entries = players.get(tournament.path("Id").asInt());
        WebSocket socket = table.socket();
        Map<Integer, Long> stacks = table.stacks();
        List<ObjectNode> busted = new ArrayList<>();
        for (JsonNode item : entries) {
            ObjectNode entry = (ObjectNode) item;
            int id = entry.path("IdPlayer").asInt();
            if (entry.path("IdTable").asInt() == table.tableId() && stacks.containsKey(id)) {
                entry.put("NbChips", stacks.get(id));
                if (stacks.get(id) == 0) {
                    busted.add(entry);
                }
            }
        }
        long chips = stacks.getOrDefault(table.playerId(), 0L);
        boolean rebuys = canRebuy(table, 1);
        boolean playerOut = chips == 0 && !rebuys;
        busted.removeIf(entry -> entry.path("IdPlayer").asInt() == table.playerId() && !playerOut);
        busted.sort(Comparator.comparingLong(entry -> -table.before().getOrDefault(entry.path("IdPlayer").asInt(), 0L)));
        int place = active(entries) + (chips == 0 && !playerOut ? 1 : 0);
        int playerPlace = 0;
        for (ObjectNode entry : busted) {
            int id = entry.path("IdPlayer").asInt();
            if (id == table.playerId()) {
                playerPlace = ++place;
                continue;
            }
            table.unseat(id);
            entry.put("PositionEnded", ++place);
            awardBounty(table, entry);
        }
        if (playerOut) {
            out(table, playerPlace);
        }
        if (chips > 0 && active(entries) == 1) {
            result(table, 1);
            table.stop();
        } else if (!playerOut && rebuys) {
            table.offerRebuy();
        }
        if (active(entries) <= 1 && (chips > 0 || playerOut)) {
            tournament.put("Status2", TourneyStatus.COMPLETED.getValue());
        }
        updateSummary(tournament);
        server.liveLobby().tournamentChanged(tournament);
        sendInformation(socket, tournament);
    }

    /**
     * The player, who took no rebuy, is out (after those still in).
     */
    synchronized void out(StandInTournamentTable table) {
        ArrayNode entries = players.get(table.tournament().path("Id").asInt());
        WebSocket socket = table.socket();
        ((ObjectNode) entries.get(indexOf(entries, table.playerId()))).put("NbChips", 0);
        out(table, active(entries) + 1);
        if (active(entries) <= 1) {
            table.tournament().put("Status2", TourneyStatus.COMPLETED.getValue());
        }
        updateSummary(table.tournament());
        server.liveLobby().tournamentChanged(table.tournament());
        sendInformation(socket, table.tournament());
    }

    /**
     * The player is out at that place: his bounty goes to the hand's biggest winner, his result comes;
     * he leaves the table, which is no longer in play for him. In a re-entry tournament still open to
     * late registration he is offered to enter again (ASK_PLAYER_RE_ENTRY 64).
     */
    private void out(StandInTournamentTable table, int place) {
        ObjectNode tournament = table.tournament();
        ArrayNode entries = players.get(tournament.path("Id").asInt());
        WebSocket socket = table.socket();
        awardBounty(table, (ObjectNode) entries.get(indexOf(entries, table.playerId())));
        result(table, place);
        table.unseat(table.playerId());
        table.stop();
        server.leavePlayTable(table.user(), table.tableId());
        if (tournament.path("OptionReEntry").asBoolean()
                && tournament.path("Status2").asInt() == TourneyStatus.RUNNING_WITH_LATE_REGISTRATION.getValue()) {
            ObjectNode reEntry = GameSocket.serverMessage(ServerMessageResponseType.ASK_PLAYER_RE_ENTRY);
            reEntry.put("IdTournament", tournament.path("Id").asInt());
            send(socket, reEntry);
        }
    }

    /**
     * The player's place and its prize (credited, 1003) in his result (TOURNAMENT_END_RESULT 51), with
     * his bounty and the bounties he won.
     */
    private void result(StandInTournamentTable table, int position) {
        ObjectNode tournament = table.tournament();
        ArrayNode entries = players.get(tournament.path("Id").asInt());
        ObjectNode entry = (ObjectNode) entries.get(indexOf(entries, table.playerId()));
        JsonNode payouts = settings.path("types").path(tournament.path("Type").asText()).path("payouts");
        long pool = Math.max(tournament.path("TotalPrizePool").asLong(), tournament.path("PrizeGuaranteed").asLong());
        long prize = pool * payouts.path(position - 1).asLong() / 100;
        entry.put("PositionEnded", position).put("EndingPrice", prize);
        if (prize > 0) {
            send(table.socket(), GameSocket.balanceMessage(server.changeBalance(username(table), tournament.path("Currency").asInt(), prize)));
        }
        ObjectNode result = GameSocket.serverMessage(ServerMessageResponseType.TOURNAMENT_END_RESULT);
        result.put("IdTournament", tournament.path("Id").asInt());
        result.put("IdPlayer", table.playerId());
        result.put("Position", position);
        result.put("MoneyWon", prize);
        result.putObject("PlayerData").put("IdPlayer", table.playerId()).put("Name", username(table))
                .put("Bounty", entry.path("Bounty").asLong()).put("BountyEarned", entry.path("BountyEarned").asLong());
        send(table.socket(), result);
    }

    /**
     * The bounty on a player who is out goes to the one who won the most in the hand; the player's
     * own go to his balance (1003).
     */
    private void awardBounty(StandInTournamentTable table, ObjectNode out) {
        ArrayNode entries = players.get(table.tournament().path("Id").asInt());
        Map<Integer, Long> stacks = table.stacks();
        int winner = 0;
        long won = 0;
        for (Map.Entry<Integer, Long> stack : stacks.entrySet()) {
            long gain = stack.getValue() - table.before().getOrDefault(stack.getKey(), 0L);
            if (gain > won) {
                winner = stack.getKey();
                won = gain;
            }
        }
        long bounty = out.path("Bounty").asLong();
        int index = indexOf(entries, winner);
        if (bounty == 0 || index < 0) {
            return;
        }
        ObjectNode entry = (ObjectNode) entries.get(index);
        entry.put("BountyEarned", entry.path("BountyEarned").asLong() + bounty);
        if (winner == table.playerId()) {
            send(table.socket(), GameSocket.balanceMessage(server.changeBalance(username(table), table.tournament().path("Currency").asInt(), bounty)));
        }
    }

    /**
     * The player may rebuy (count 1, or 2 for a double rebuy where DoubleRebuy allows it): rebuys left
     * (ReBuyNbLimit), chips at or under ReBuyThreshold (plus the startup chips with DoubleRebuy), and
     * the rebuy period (ReBuyPeriod minutes, the levels of PeriodDuration minutes begun within it).
     */
    synchronized boolean canRebuy(StandInTournamentTable table, int count) {
        ObjectNode tournament = table.tournament();
        ArrayNode entries = players.get(tournament.path("Id").asInt());
        JsonNode entry = entries.get(indexOf(entries, table.playerId()));
        boolean doubleRebuy = tournament.path("DoubleRebuy").asBoolean();
        long threshold = tournament.path("ReBuyThreshold").asLong()
                + (doubleRebuy ? tournament.path("TournamentStartupChips").asLong() : 0);
        return (count == 1 || doubleRebuy)
                && entry.path("NbRebuy").asInt() + count <= tournament.path("ReBuyNbLimit").asInt()
                && table.stacks().getOrDefault(table.playerId(), 0L) <= threshold
                && (long) (table.level() - 1) * tournament.path("PeriodDuration").asInt() < tournament.path("ReBuyPeriod").asInt();
    }

    /**
     * The player's add-on (kind 1 while the break offers it) or rebuy (kind 1, or 2 for a double rebuy)
     * while he may take one: the startup chips (twice them for the add-on and the double rebuy) for the
     * entry fee and its house fee (none with OptionNoFeesOnRebuyAndAddOn; twice them for the double
     * rebuy), taken from the balance (1003). One refused is told to him (an ERROR: not enough funds, or
     * UNKNOWN), and an open offer stays open.
     */
    synchronized void rebuy(StandInTournamentTable table, int kind) {
        ObjectNode tournament = table.tournament();
        ArrayNode entries = players.get(tournament.path("Id").asInt());
        ObjectNode entry = (ObjectNode) entries.get(indexOf(entries, table.playerId()));
        boolean addOn = table.addOnOpen() && kind == 1;
        int count = addOn ? 1 : kind;
        long entryFee = tournament.path("EntryFee").asLong();
        long fee = count * (entryFee + (tournament.path("OptionNoFeesOnRebuyAndAddOn").asBoolean() ? 0
                : Math.round(entryFee * tournament.path("HouseFeePercentage").asDouble())));
        int currency = tournament.path("Currency").asInt();
        boolean funded = server.balance(username(table), currency) >= fee;
        if (!addOn && (kind != 1 && kind != DOUBLE_REBUY || !canRebuy(table, count)) || !funded) {
            StandInGameServer.log("rebuy refused: not offered, none left, too many chips or not enough balance");
            refuse(table.socket(), funded ? ErrorType.UNKNOWN : ErrorType.NOT_ENOUGH_FUNDS_ERROR, tournament.path("Id").asInt());
            return;
        }
        send(table.socket(), GameSocket.balanceMessage(server.changeBalance(username(table), currency, -fee)));
        String used = addOn ? "NbAddonUsed" : "NbRebuyUsed";
        tournament.put(used, tournament.path(used).asInt() + count);
        if (!addOn) {
            entry.put("NbRebuy", entry.path("NbRebuy").asInt() + count);
        }
        long chips = tournament.path("TournamentStartupChips").asLong() * (addOn ? 2 : count);
        entry.put("NbChips", entry.path("NbChips").asLong() + chips);
        table.bought(chips, addOn);
        sendInformation(table.socket(), tournament);
    }

    private static String username(StandInTournamentTable table) {
        return table.user().path("profile").path("Username").asText();
    }

    /**
     * The players still in: at a table, with chips.
     */
    private static int active(ArrayNode entries) {
        int active = 0;
        for (JsonNode entry : entries) {
            active += entry.path("IdTable").asInt() != 0 && entry.path("NbChips").asLong() > 0 ? 1 : 0;
        }
        return active;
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
     * The table of the players still in with the fewest of them; the tournament's first table when
     * none has players.
     */
    private static int emptiestTable(ArrayNode entries, int id) {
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
        return table == 0 ? id * TABLES_PER_TOURNAMENT + 1 : table;
    }

    /**
     * The lobby's summary counts the players, those of them still in at a table, and the prize pool
     * the entry fees make (re-entries too), times a Spin & Go's multiplier.
     */
    private void updateSummary(ObjectNode tournament) {
        ArrayNode entries = players.get(tournament.path("Id").asInt());
        int registered = entries.size();
        int entered = registered;
        for (JsonNode entry : entries) {
            entered += entry.path("ReEntries").asInt();
        }
        tournament.put("NbPlayerRegistered", registered);
        tournament.put("NbPlayersActive", active(entries));
        tournament.put("TotalPrizePool", entered * tournament.path("EntryFee").asLong()
                * Math.max(1, tournament.path("SpinNGoMultiplier").asInt()));
    }

    /**
     * TournamentInformation: all players, and the prizes of the paid places (the type's payouts of
     * the prize pool, or of the guaranteed prize when that is more).
     */
    synchronized void sendInformation(WebSocket socket, ObjectNode tournament) {
        if (socket == null) {
            return;
        }
        int id = tournament.path("Id").asInt();
        ArrayNode entries = players.get(id);
        long prizePool = tournament.path("TotalPrizePool").asLong();
        long prize = Math.max(prizePool, tournament.path("PrizeGuaranteed").asLong());
        ObjectNode information = StandInGameServer.MAPPER.createObjectNode();
        information.put("IdTournament", id);
        information.put("NbPlayerRegistered", entries.size());
        information.put("TotalPrizePool", prizePool);
        information.put("NbRebuyUsed", tournament.path("NbRebuyUsed").asInt());
        information.put("NbAddonUsed", tournament.path("NbAddonUsed").asInt());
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

    /**
     * A request about the tournament refused: the player is told (ERROR).
     */
    private static void refuse(WebSocket socket, ErrorType errorType, int tournamentId) {
        ObjectNode error = GameSocket.serverMessage(ServerMessageResponseType.ERROR);
        error.put("ErrorCode", errorType.getValue());
        error.put("IdTournament", tournamentId);
        send(socket, error);
    }

    private static void send(WebSocket socket, ObjectNode message) {
        if (socket != null) {
            GameSocket.send(socket, ResponseType.SERVER_MESSAGE.getValue(), message);
        }
    }
}
