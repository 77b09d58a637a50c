package com.melsaro.mobilepoker.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.ServerMessageResponseType;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.AccountType;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.WebSocket;

/**
 * The stand-in's play now, private tables, mixed-game table, jackpots, anti-bot check, questions and
 * broadcasts. Its settings, stubs/server/standin-lobby-extras.json, turn play now on in the game
 * settings and list its tables ("tables": added once in each currency the client sees, played by
 * StandInExtrasTable; a player's copy of each ring one is put in play at his login, so that opening the
 * table opens it).
 * - Play now (JOIN_PLAY_NOW_TABLE): a play-now table (Type 5) the player is not at yet, paid from his
 *   balance in its currency: he sits at its first seat with the table's default buy-in and plays, then
 *   the table opens (TableSummary) and his balance follows (1003). Already at it:
 *   PLAY_NOW_ALREADY_SITTING_ON_TABLE_FOR_FILTERS; a balance below the buy-in: NOT_ENOUGH_FUNDS_ERROR.
 * - Private tables ("passwords", a password by table name): listed with HasPassword and locked
 *   (IsLocked) for a player until his PRIVATE_TABLE_PASSWORD gives the right one; each password sent
 *   is answered with the verdict (48, Locked). The settings show private tables in the main lobby.
 * - Mixed table (Variant2 100): its rotation ("mix") answers REQUEST_MIX_TABLE_DETAILS (MixTablesDetails)
 *   with the table's blind; the table sends where the rotation stands (StandInExtrasTable).
 * - Jackpots ("jackpots", each in one currency, on the area's tables it names): listed at login
 *   (JackPotsInfo); each hand at a jackpot table that does not hit it adds its Contribution to the pool
 *   (JackPotsUpdateInfo to everyone online). The rule: a showdown lost holding MinHand (a HandType value)
 *   or better; the loser takes LoserShare percent of the pool and the pot's winners the rest, the
 *   player's share goes to his balance (1003); the table announces it (160), every player online gets a
 *   broadcast (MessageInfo 1403) and the pool starts again from its Seed.
 * - Anti-bot ("antiBot"): after afterHands hands at the tables it names, the player is asked the next of
 *   its questions (AntiBotQuestion) and has TimeForAnswer seconds; a wrong or late answer (ANTI_BOT_ANSWER)
 *   sits him out at those tables.
 * - Questions ("questions", answered with their Callback code and the table): at a hand's end at one of
 *   the area's tables with the player's stack below the default buy-in, at a play-now table "topUp" (yes
 *   buys the difference), at a ring table "topUpAmount", a text question (the chips he adds, as the
 *   currency shows them: up to the difference buys them, another answer is asked again); sitting out
 *   there, "keepSeat" (no leaves the seat, the chips back to the balance). A question's Text may name
 *   the difference (%s). An answer to a question not asked, or after its Timeout (milliseconds; 0:
 *   none), is refused.
 */
class StandInLobbyExtras implements StandInArea {
    static final String SETTINGS = "stubs/server/standin-lobby-extras.json";
    private static final int MIXED_VARIANT = 100;
    private static final String TOP_UP = "topUp";
    private static final String KEEP_SEAT = "keepSeat";
    private static final String TOP_UP_AMOUNT = "topUpAmount";

    private final StandInGameServer server;
    private final JsonNode settings;
    /**
     * The tables the area added, by id.
     */
    private final Map<Integer, JsonNode> ownTables = new ConcurrentHashMap<>();
    /**
     * The jackpots as the client gets them ({"Id", "Name", "Description", "PrizePool"}), by id; each
     * guarded by itself.
     */
    private final Map<Integer, ObjectNode> jackpots = new TreeMap<>();
    /**
     * The settings entry of the jackpot at each jackpot table, by table id.
     */
    private final Map<Integer, JsonNode> tableJackpots = new ConcurrentHashMap<>();
    /**
     * The player's copies of the area's tables, by username.
     */
    private final Map<String, Set<StandInExtrasTable>> playerTables = new ConcurrentHashMap<>();
    private final Map<String, Integer> handsSinceAntiBot = new ConcurrentHashMap<>();
    /**
     * Each player's anti-bot question not answered yet: {"Answer", "Deadline"} by username.
     */
    private final Map<String, ObjectNode> antiBotQuestions = new ConcurrentHashMap<>();
    private final AtomicInteger antiBotAsked = new AtomicInteger();
    /**
     * Each question asked and not answered, {"Deadline", "Amount" (a top-up's)} by
     * "username/callback/table id".
     */
    private final Map<String, ObjectNode> openQuestions = new ConcurrentHashMap<>();
    /**
     * The tables each player gave the password of, "username/table id".
     */
    private final Set<String> unlocked = ConcurrentHashMap.newKeySet();

    StandInLobbyExtras(StandInGameServer server) {
        this.server = server;
        try {
            settings = StandInGameServer.MAPPER.readTree(Paths.get(SETTINGS).toFile());
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read " + SETTINGS, e);
        }
        ((ObjectNode) server.settings().path("settings")).setAll((ObjectNode) settings.path("settings"));
        for (JsonNode currency : server.currencies()) {
            if (!currency.path("IsVisibleToClient").asBoolean()) {
                continue;
            }
            for (JsonNode template : settings.path("tables")) {
                ObjectNode table = template.deepCopy();
                table.put("Currency", currency.path("Id").asInt());
                ownTables.put(server.addTable(table), table);
            }
        }
        for (JsonNode jackpot : settings.path("jackpots")) {
            int id = jackpot.path("Id").asInt();
            jackpots.put(id, StandInGameServer.MAPPER.createObjectNode().put("Id", id)
                    .put("Name", jackpot.path("Name").asText()).put("Description", jackpot.path("Description").asText())
                    .put("PrizePool", jackpot.path("PrizePool").asLong()));
            for (JsonNode table : ownTables.values()) {
                if (table.path("Currency").asInt() == jackpot.path("Currency").asInt()
                        && names(jackpot.path("Tables")).contains(table.path("Name").asText())) {
                    ((ObjectNode) table).putArray("JackPotIds").add(id);
                    tableJackpots.put(table.path("Id").asInt(), jackpot);
                }
            }
        }
    }

    @Override
    public void connected(WebSocket socket, JsonNode user) {
        for (JsonNode table : ownTables.values()) {
            if (table.path("Type").asInt() == TableType.RING.getValue()) {
                prepare(user, table);
            }
        }
        ArrayNode list = StandInGameServer.MAPPER.createArrayNode();
        for (ObjectNode jackpot : jackpots.values()) {
            synchronized (jackpot) {
                list.add(jackpot.deepCopy());
            }
        }
        GameSocket.send(socket, ResponseType.JACKPOTS_INFO.getValue(), list);
    }

    @Override
    public boolean serve(WebSocket socket, JsonNode user, RequestType type, JsonNode request) {
        if (user == null) {
            return false;
        }
        switch (type) {
            case JOIN_PLAY_NOW_TABLE:
                joinPlayNow(socket, user, request.path("IdTable").asInt());
                return true;
            case REQUEST_MIX_TABLE_DETAILS:
                mixTableDetails(socket, request.path("IdTable").asInt());
                return true;
            case ANTI_BOT_ANSWER:
                antiBotAnswer(user, request.path("Answer").asText(""));
                return true;
            case PRIVATE_TABLE_PASSWORD:
                checkPassword(socket, user, request);
                return true;
            default:
                return false;
        }
    }

    /**
     * The tables of "passwords" have a password, and are locked for a player until he gave it.
     */
    @Override
    public ArrayNode tables(JsonNode user, ArrayNode tables) {
        ArrayNode marked = StandInGameServer.MAPPER.createArrayNode();
        for (JsonNode table : tables) {
            if (settings.path("passwords").has(table.path("Name").asText())) {
                marked.add(((ObjectNode) table.deepCopy()).put("HasPassword", true)
                        .put("IsLocked", user == null || !unlocked.contains(username(user) + "/" + table.path("Id").asInt())));
            } else {
                marked.add(table);
            }
        }
        return marked;
    }

    /**
     * The answer to a question of the area: the request's code is the question's Callback.
     */
    @Override
    public boolean serveCode(WebSocket socket, JsonNode user, int code, JsonNode request) {
        for (String name : new String[]{TOP_UP, KEEP_SEAT, TOP_UP_AMOUNT}) {
            if (user != null && settings.path("questions").path(name).path("Callback").asInt() == code) {
                answer(user, name, request);
                return true;
            }
        }
        return false;
    }

    /**
     * The player's copy of one of the area's ring tables (mixed, jackpot) is ready in play from his
     * login, so that opening it opens this one; after he leaves it a new one is made (left).
     */
    private void prepare(JsonNode user, JsonNode table) {
        server.ownPlayTable(user, table.path("Id").asInt(), () -> track(new StandInExtrasTable(server, this, table, user,
                table.path("Variant2").asInt() == MIXED_VARIANT ? settings.path("mix") : null)));
    }

    private StandInExtrasTable track(StandInExtrasTable table) {
        playerTables.computeIfAbsent(username(table.user()), unused -> ConcurrentHashMap.newKeySet()).add(table);
        return table;
    }

    private void joinPlayNow(WebSocket socket, JsonNode user, int tableId) {
        JsonNode table = ownTables.get(tableId);
        if (table == null || table.path("Type").asInt() != TableType.PLAY_NOW.getValue()) {
            StandInGameServer.log("play now refused: no play-now table " + tableId);
            return;
        }
        if (server.playTable(user, tableId, false) != null) {
            refuse(socket, ErrorType.PLAY_NOW_ALREADY_SITTING_ON_TABLE_FOR_FILTERS);
            return;
        }
        StandInExtrasTable playNow = new StandInExtrasTable(server, this, table, user, null);
        int currency = table.path("Currency").asInt();
        if (server.balance(username(user), currency) < playNow.defaultBuyIn()) {
            refuse(socket, ErrorType.NOT_ENOUGH_FUNDS_ERROR);
            return;
        }
        // Seated and playing before the table opens: its table information then shows it all.
        playNow.takeSeat(0);
        playNow.buyChips(playNow.defaultBuyIn());
        playNow.changeStatus(PlayerStatus.READY.getValue());
        server.ownPlayTable(user, tableId, () -> track(playNow));
        playNow.attach(socket);
        playNow.send(ResponseType.TABLE_OPEN.getValue(), playNow.tableSummary());
        for (JsonNode balance : server.balances(username(user))) {
            if (balance.path("Currency").asInt() == currency
                    && balance.path("Type").asInt() == AccountType.CASH.getValue()) {
                playNow.send(ResponseType.SERVER_MESSAGE.getValue(), GameSocket.balanceMessage((ObjectNode) balance));
            }
        }
    }

    /**
     * The password of a table (a ring or play-now table by IdTable, a tournament by IdTournament): the
     * verdict (48) says whether the table stays locked; a right one unlocks it for the player.
     */
    private void checkPassword(WebSocket socket, JsonNode user, JsonNode request) {
        int tableType = request.path("TableType").asInt();
        boolean byTableId = tableType == TableType.RING.getValue() || tableType == TableType.PLAY_NOW.getValue();
        int id = request.path(byTableId ? "IdTable" : "IdTournament").asInt();
        JsonNode table = server.table(id);
        JsonNode password = table == null ? null : settings.path("passwords").get(table.path("Name").asText());
        boolean locked = table == null || password != null && !password.asText().equals(request.path("Password").asText());
        if (!locked) {
            unlocked.add(username(user) + "/" + id);
        }
        ObjectNode verdict = GameSocket.serverMessage(ServerMessageResponseType.PRIVATE_TABLE_PASSWORD);
        verdict.put("IdTable", byTableId ? id : 0);
        verdict.put("IdTournament", byTableId ? 0 : id);
        verdict.put("TableType", tableType);
        verdict.put("Locked", locked);
        GameSocket.send(socket, ResponseType.SERVER_MESSAGE.getValue(), verdict);
    }

    private void mixTableDetails(WebSocket socket, int tableId) {
        JsonNode table = ownTables.get(tableId);
        if (table == null || table.path("Variant2").asInt() != MIXED_VARIANT) {
            StandInGameServer.log("mixed table details refused: no mixed table " + tableId);
            return;
        }
        ObjectNode details = StandInGameServer.MAPPER.createObjectNode();
        details.put("IdTable", tableId);
        details.put("RotateEvery", settings.path("mix").path("RotateEvery").asInt());
        ArrayNode variants = details.putArray("Tables");
        for (JsonNode variant : settings.path("mix").path("Tables")) {
            variants.addObject().put("Variant", variant.path("Variant").asInt()).put("Limit", variant.path("Limit").asInt())
                    .put("Blind", table.path("Blind").asLong()).put("Ante", 0).put("BringIn", 0);
        }
        GameSocket.send(socket, ResponseType.MIX_TABLE_DETAILS.getValue(), details);
    }

    /**
     * The pool of the jackpot played for at a table, 0 at a table without one.
     */
    long jackpotPool(int tableId) {
        JsonNode jackpot = tableJackpots.get(tableId);
        if (jackpot == null) {
            return 0;
        }
        ObjectNode info = jackpots.get(jackpot.path("Id").asInt());
        synchronized (info) {
            return info.path("PrizePool").asLong();
        }
    }

    /*
     * What the area's tables (StandInExtrasTable) tell.
     */

    /**
     * A hand at one of the area's tables ended, with the pot results it sent.
     */
    void handEnded(StandInExtrasTable table, List<JsonNode> potResults) {
        jackpotHand(table, potResults);
        antiBotHand(table);
        long stack = table.stack();
        if (stack > 0 && stack < table.defaultBuyIn()) {
            boolean ring = table.listed().path("Type").asInt() == TableType.RING.getValue();
            ask(table, ring ? TOP_UP_AMOUNT : TOP_UP, table.defaultBuyIn() - stack);
        }
    }

    /**
     * The player left his seat at one of the area's tables; when he left the table too, a ring table
     * gets a new copy.
     */
    void left(StandInExtrasTable table) {
        if (table.listed().path("Type").asInt() == TableType.RING.getValue()
                && server.playTable(table.user(), table.tableId(), false) == null) {
            prepare(table.user(), table.listed());
        }
    }

    /**
     * The player sits out at one of the area's tables.
     */
    void satOut(StandInExtrasTable table) {
        ask(table, KEEP_SEAT, 0);
    }

    private void jackpotHand(StandInExtrasTable table, List<JsonNode> potResults) {
        JsonNode jackpot = tableJackpots.get(table.tableId());
        if (jackpot == null) {
            return;
        }
        JsonNode hit = null;
        for (JsonNode pot : potResults) {
            for (JsonNode loser : pot.path("LosersResult")) {
                if (hit == null && loser.path("HandResult").asInt() >= jackpot.path("MinHand").asInt()
                        && pot.path("WinnersResult").size() > 0) {
                    hit = pot;
                }
            }
        }
        ObjectNode info = jackpots.get(jackpot.path("Id").asInt());
        long prize;
        synchronized (info) {
            prize = info.path("PrizePool").asLong();
            info.put("PrizePool", hit == null ? prize + jackpot.path("Contribution").asLong() : jackpot.path("Seed").asLong());
        }
        if (hit != null) {
            payJackpot(table, jackpot, hit, prize);
        }
        ArrayNode update = StandInGameServer.MAPPER.createArrayNode();
        update.addObject().put("Id", jackpot.path("Id").asInt()).put("PrizePool", jackpotPool(table.tableId()));
        server.sendToEveryone(ResponseType.JACKPOTS_UPDATE_INFO.getValue(), update);
    }

    /**
     * The losers of the pot share LoserShare percent of the prize, its winners the rest (the first of
     * each the odd chips).
     */
    private void payJackpot(StandInExtrasTable table, JsonNode jackpot, JsonNode pot, long prize) {
        long losersPrize = prize * jackpot.path("LoserShare").asLong() / 100;
        List<ObjectNode> shares = shares(pot.path("LosersResult"), losersPrize);
        shares.addAll(shares(pot.path("WinnersResult"), prize - losersPrize));
        int currency = table.listed().path("Currency").asInt();
        ObjectNode won = GameSocket.serverMessage(ServerMessageResponseType.JACKPOT_WON);
        won.put("IdTable", table.tableId());
        won.put("DisplayAnimationTime", settings.path("jackpotAnimationSeconds").asInt());
        ArrayNode winners = won.putArray("JackpotWinners");
        for (ObjectNode share : shares) {
            int playerId = share.path("IdPlayer").asInt();
            winners.addObject().put("Name", playerName(table, playerId)).put("Prize", share.path("Prize").asLong());
            if (playerId == table.user().path("profile").path("Id").asInt()) {
                table.send(ResponseType.SERVER_MESSAGE.getValue(),
                        GameSocket.balanceMessage(server.changeBalance(username(table.user()), currency, share.path("Prize").asLong())));
            }
        }
        table.send(ResponseType.SERVER_MESSAGE.getValue(), won);
        JsonNode text = settings.path("jackpotBroadcast");
        ObjectNode broadcast = GameSocket.serverMessage(ServerMessageResponseType.MESSAGE_INFO);
        broadcast.put("Title", text.path("Title").asText());
        broadcast.put("Message", String.format(text.path("Message").asText(), winners.path(0).path("Name").asText(),
                amount(winners.path(0).path("Prize").asLong(), currency), jackpot.path("Name").asText(),
                table.listed().path("Name").asText()));
        server.sendToEveryone(ResponseType.SERVER_MESSAGE.getValue(), broadcast);
    }

    /**
     * A total shared by the players of a pot's results, the first the odd chips: {"IdPlayer", "Prize"} each.
     */
    private static List<ObjectNode> shares(JsonNode results, long total) {
        List<ObjectNode> shares = new ArrayList<>();
        for (JsonNode result : results) {
            long share = total / results.size() + (shares.isEmpty() ? total % results.size() : 0);
            shares.add(StandInGameServer.MAPPER.createObjectNode().put("IdPlayer", result.path("IdPlayer").asInt())
                    .put("Prize", share));
        }
        return shares;
    }

    private String playerName(StandInExtrasTable table, int playerId) {
        JsonNode profile = table.user().path("profile");
        return playerId == profile.path("Id").asInt() ? profile.path("Username").asText()
                : server.playSettings().path("bot").path("Name").asText();
    }

    /**
     * An amount as the currency shows it, e.g. 300660 chips of a multiplier of 100: "3006 PLAY".
     */
    private String amount(long value, int currencyId) {
        JsonNode currency = server.currency(currencyId);
        if (currency == null) {
            return String.valueOf(value);
        }
        return BigDecimal.valueOf(value).divide(BigDecimal.valueOf(currency.path("Multiplier").asLong()))
                .setScale(currency.path("NbDecimalVisible").asInt(), RoundingMode.DOWN).toPlainString()
                + " " + currency.path("Code").asText();
    }

    private void antiBotHand(StandInExtrasTable table) {
        JsonNode antiBot = settings.path("antiBot");
        String username = username(table.user());
        if (!names(antiBot.path("tables")).contains(table.listed().path("Name").asText())
                || handsSinceAntiBot.merge(username, 1, Integer::sum) < antiBot.path("afterHands").asInt()
                || antiBotQuestions.containsKey(username)) {
            return;
        }
        handsSinceAntiBot.put(username, 0);
        JsonNode questions = antiBot.path("questions");
        JsonNode question = questions.get(antiBotAsked.getAndIncrement() % questions.size());
        long seconds = antiBot.path("TimeForAnswer").asLong();
        antiBotQuestions.put(username, StandInGameServer.MAPPER.createObjectNode()
                .put("Answer", question.path("Answer").asText())
                .put("Deadline", System.currentTimeMillis() + seconds * 1000));
        ObjectNode ask = StandInGameServer.MAPPER.createObjectNode();
        ask.put("Question", question.path("Question").asText());
        ask.put("TimeForAnswer", seconds);
        table.send(ResponseType.ANTI_BOT_QUESTION.getValue(), ask);
    }

    private void antiBotAnswer(JsonNode user, String answer) {
        String username = username(user);
        ObjectNode question = antiBotQuestions.remove(username);
        if (question == null) {
            StandInGameServer.log("anti-bot answer refused: no question asked");
            return;
        }
        if (question.path("Deadline").asLong() >= System.currentTimeMillis()
                && question.path("Answer").asText().equalsIgnoreCase(answer.trim())) {
            StandInGameServer.log("anti-bot answer right");
            return;
        }
        StandInGameServer.log("anti-bot answer wrong or late: " + username + " sits out");
        for (StandInExtrasTable table : playerTables.getOrDefault(username, ConcurrentHashMap.newKeySet())) {
            if (server.playTable(user, table.tableId(), false) == table
                    && names(settings.path("antiBot").path("tables")).contains(table.listed().path("Name").asText())) {
                table.changeStatus(PlayerStatus.SIT_OUT.getValue());
            }
        }
    }

    /**
     * Asks the player a question at the table, unless it is open there already; amount: what a
     * top-up buys at most.
     */
    private void ask(StandInExtrasTable table, String name, long amount) {
        JsonNode question = settings.path("questions").path(name);
        String key = questionKey(table.user(), name, table.tableId());
        long now = System.currentTimeMillis();
        ObjectNode open = openQuestions.get(key);
        if (open != null && open.path("Deadline").asLong() > now) {
            return;
        }
        long timeout = question.path("Timeout").asLong();
        openQuestions.put(key, StandInGameServer.MAPPER.createObjectNode()
                .put("Deadline", timeout > 0 ? now + timeout : Long.MAX_VALUE).put("Amount", amount));
        ObjectNode ask = StandInGameServer.MAPPER.createObjectNode();
        ask.put("IdTable", table.tableId());
        ask.setAll((ObjectNode) question);
        ask.put("Text", String.format(question.path("Text").asText(), amount(amount, table.listed().path("Currency").asInt())));
        table.send(ResponseType.ASK_QUESTION.getValue(), ask);
    }

    private void answer(JsonNode user, String name, JsonNode request) {
        int tableId = request.path("IdTable").asInt();
        boolean yes = request.path("Value2").asInt() == 1;
        ObjectNode question = openQuestions.remove(questionKey(user, name, tableId));
        StandInTable table = server.playTable(user, tableId, false);
        if (question == null || question.path("Deadline").asLong() < System.currentTimeMillis()
                || !(table instanceof StandInExtrasTable)) {
            StandInGameServer.log("answer refused: the question was not asked at the table, or is out of time");
            return;
        }
        StandInExtrasTable own = (StandInExtrasTable) table;
        if (name.equals(TOP_UP) && yes) {
            own.buyChips(question.path("Amount").asLong());
        } else if (name.equals(KEEP_SEAT) && !yes) {
            own.leaveSeat();
        } else if (name.equals(TOP_UP_AMOUNT)) {
            long chips = chips(request.path("Str1").asText(), own.listed().path("Currency").asInt());
            if (chips > 0 && chips <= question.path("Amount").asLong()) {
                own.buyChips(chips);
            } else {
                ask(own, TOP_UP_AMOUNT, question.path("Amount").asLong());
            }
        }
    }

    /**
     * An amount the player typed, as the currency shows it, in server units; -1 for one that is none.
     */
    private long chips(String typed, int currencyId) {
        try {
            return new BigDecimal(typed.trim()).multiply(BigDecimal.valueOf(server.currency(currencyId)
                    .path("Multiplier").asLong())).longValueExact();
        } catch (NumberFormatException | ArithmeticException e) {
            return -1;
        }
    }

    private String questionKey(JsonNode user, String name, int tableId) {
        return username(user) + "/" + settings.path("questions").path(name).path("Callback").asInt() + "/" + tableId;
    }

    private static void refuse(WebSocket socket, ErrorType errorType) {
        ObjectNode error = GameSocket.serverMessage(ServerMessageResponseType.ERROR);
        error.put("ErrorCode", errorType.getValue());
        GameSocket.send(socket, ResponseType.SERVER_MESSAGE.getValue(), error);
    }

    private static List<String> names(JsonNode list) {
        List<String> names = new ArrayList<>();
        for (JsonNode name : list) {
            names.add(name.asText());
        }
        return names;
    }

    private static String username(JsonNode user) {
        return user.path("profile").path("Username").asText();
    }
}
