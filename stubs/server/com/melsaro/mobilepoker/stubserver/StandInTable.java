package com.melsaro.mobilepoker.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.Run2TimesState;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.ServerMessageResponseType;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RabbitHuntingPrizeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.GameStatus;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.HandType;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.WebSocket;

/**
 * A ring table of the stand-in server as one player plays it: Hold'em or Omaha against bots, one bot
 * heads-up unless the table's settings seat more (bettingBots). Each player has his own copy of a table
 * (StandInGameServer.playTable), so what one player does shows nowhere else. The seats are general:
 * a hand deals in the seated players that are READY with chips (the list "hand", by seat), and the
 * dealer, the blinds and the turns go round it clockwise (next).
 * - Take seat: the player sits at the seat asked for, in status CASHIER with no chips (46), and the
 *   bots sit at the next free seats with TakeSeatDefault big blinds (46). Buy chips moves money from
 *   the player's cash balance (42, 1003; during a hand it comes in before the next one); status READY
 *   (44) starts the hands, which then follow one another without a pause until the player sits out,
 *   has no chips left (status CASHIER) or leaves.
 * - "Blind" is the small blind and the big blind twice it, as the client reads them. The first dealer
 *   is the player, then the button moves to the next seat dealt in; heads-up the dealer posts the small
 *   blind and acts first before the flop, else the two seats after him post the blinds and the seat
 *   after the big blind acts first. Bets go into side pots by what the all-in players put in.
 * - A bid's amount is the total the player's bet of the betting round comes to, as the client sends
 *   the turn's MinimumBet, MinimumRaise and MaximumRaise: up to the highest bet checks or calls, above
 *   it bets or raises (at least the minimum raise), the whole stack is all-in. The bot checks when it
 *   can and calls otherwise.
 * - Hand n of a table is dealt from a deck shuffled with new Random(play.seed + n) of the settings; its
 *   id (IdHand, the HandNumber bids name) is the server's next hand id (StandInSocial).
 * - A table whose summary has IsStraddle offers the straddle (the hand start's Straddle): with the
 *   player's straddle on (49), as dealer he straddles to two big blinds (45) and the big blind acts first
 *   before the flop.
 * - Back from sitting out (READY after SIT_OUT) at a table where he played, heads-up the player pays the
 *   big blind in the next hand, as after asking to pay it (PAY_BB_ON_NEXT_HAND): the seat before his
 *   blinds deals that hand. With more bots, when the next hand's big blind is not his he is told
 *   (SKIP_NEXT_HAND, 39) and is dealt in when the big blind comes to him, or after he asks to pay it.
 * - Run it twice: the player's choice at the table, else his choice for all tables (StandInSocial). When
 *   it is ON and a player is all-in before the river, the board is run twice (28, then community cards
 *   29 with both series) and each run wins half the pot (30 and the winners for each run).
 * - Chat: the player's lines and emoticons (1001) come back to him; an emoticon costs one of his
 *   emoticons at the table (153). With none left, when the game settings' ChargeExtraEmoticon is on, one
 *   more costs ExtraEmoticonCost of his emotikens while he has that many (CanSendExtraEmoticon of 153,
 *   sent again when his emotikens change; the charge: 157). The table information is followed by the
 *   emoticons left (153), his straddle (49) and the seated players he muted (150); a muted bot sitting
 *   down is announced (151).
 * - Each hand is recorded as its replay shows it (the messages of the hand, after a table information,
 *   addressed to the replay table) and handed to the player's hand history at its end.
 * - Hand strength: the player's best hand is sent (70) when his cards come and after each street; a
 *   board run twice sends the second run's too (74).
 * - Showdown: the cards of an all-in are face up (24 for each); otherwise the winners show and a loser
 *   may muck: a bot mucks, the player is asked (40) and shows (24) or mucks (MUCK_CARDS, or no answer
 *   within secondsToShowCards) before the pot goes to the winner. A mucked hand's result holds its hand
 *   type but no cards.
 * - The end of the hand (81) follows its pot results after secondsToShowWinners, with the board, the
 *   hands shown and the winners on the table; a hand ended because the player left ends at once.
 * - A hand of 2-7 triple draw (variant 17: a tournament's, or a mixed one's turn) deals five cards each;
 *   between its four betting rounds (game status 6, 8, 10, 12) come draw rounds (7, 9, 11): each player
 *   not folded in turn from the dealer's left (38) replaces cards (the player gets his new ones, 22; then
 *   the count, 41): a bot those above eight and those pairing another, the player those he sends
 *   (REPLACE_CARDS). The lowest hand wins (aces high, straights and flushes count).
 * - A hand of Omaha (variant 10) deals four cards each; a hand is made of exactly two of them and three
 *   cards of the board (before the flop, two of them alone).
 * - At a pot-limit table (Limit 2, or a mixed table's pot-limit turn) a bet or raise comes to no more
 *   than the pot after a call (at least the minimum raise): the turn's MaximumRaise, and the most a bid
 *   takes.
 * - A subclass (StandInExtrasTable, StandInTournamentTable) may change the blinds and the ante (setBlinds;
 *   an ante is posted by everyone dealt in, 11, and goes to the pot), seat players with their chips
 *   (seatAtStart) and take them off (unseat), hold the hands (pause), deal another variant (variant), and
 *   hears of each hand's start and end (handStarting, handEnded).
 * The extras of stubs/server/standin-table.json (SETTINGS, see setUp), each for the tables it names:
 * - rabbitHunting (IsRabbitHunting): after a hand folded before the river the player is offered (71)
 *   the cards that would have come; the next hand waits "seconds" for it. Asked for that hand, the next
 *   cards of the hand's deck come as community cards (29, flagged RabbitHunting) after the start (72);
 *   the first "freeRequests" at the table are free (77), then each costs a big blind of the cash balance
 *   (76). The table information brings the price (83) and the free requests left (77); the end of the
 *   wait hides the offer (75).
 * - timeBank: the player has the turn time of the game settings (TimeToPlayFast or TimeToPlayNormal)
 *   and then his time bank of "seconds" (8 when he sits down, 9 when it starts); what he uses of it is
 *   gone (8 when he acts). When both run out he checks when he can, else he folds.
 * - dealerTips (CanTip): the table's dealer (one of "dealers", at a level of "levels", its picture
 *   "image" at the stand-in's address (StandInFiles) and the prices, 62) is upgraded or replaced by a
 *   tip of "upgradeBigBlinds" or "replaceBigBlinds" big blinds from the player's chips (1224, 1225,
 *   then 62).
 * - callTime (CallTimeConfiguration): the seated player starts a call time of "seconds" (CallTimeStatus);
 *   until it ends he cannot leave his seat.
 * - bettingBots: the table seats its "bots" instead, each playing a rule drawn from the table's seed
 *   (new Random(play.seed + table id + bot id)): how often it bets or raises (the minimum, once a
 *   street) with a pair or better (before the flop: a pair or two cards of ten and up), a quarter as
 *   often without one, and how often it folds such a hand to a bet. The hand's draws come from new
 *   Random(play.seed * 31 + n). A hand the player is not dealt into goes at "secondsToAct" a bot.
 * - waitList: the table is full with the bot and "regular"; the player not seated joins or leaves the
 *   wait list (1047 and LiveLobbySelected); "secondsToFreeSeat" after he joined, the regular leaves (43)
 *   and the player gets his seat (46).
 *
 * A hand, in order: hand start 3, dealer 20, game status 4 (PRE_FLOP), blinds 12 and 13, cards 22 of
 * each player (the bots' hidden); then for each action a turn change 21 and the bid echoed (10, 14 to
 * 18); at the end of a street move to pot 27 (and 26 for an uncalled bet), game status 4 with the new
 * cards and community cards 29. After the last but one folds: pot result 30 and winner by fold 31; at a
 * showdown: game status 4 (SHOWDOWN), reveal 24 of each player showing, then for each pot (IndexPot)
 * pot result 30 and winner 32 (33 for each player of a split). Then end of hand 81.
 */
class StandInTable {
    static final String SETTINGS = "stubs/server/standin-table.json";
    /**
     * Where setUp keeps the table settings in the game settings.
     */
    private static final String EXTRAS = "tableExtras";
    /**
     * The table a hand replay is played at (HandReplaySummariesData).
     */
    private static final int REPLAY_TABLE_ID = -11;
    private static final int SECOND = 1000;
    private static final int TRIPLE_DRAW = 17;
    private static final int OMAHA = 10;
    private static final int POT_LIMIT = 2;
    /**
     * Turn time, time bank and the waits of every table.
     */
    private static final ScheduledExecutorService CLOCK = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "standin-table-clock");
        thread.setDaemon(true);
        return thread;
    });

    private final StandInGameServer server;
    private final JsonNode summary;
    private final JsonNode user;
    private final int tableId;
    private long smallBlind;
    private long bigBlind;
    /**
     * Posted by each player dealt in before the blinds, when above 0 (setBlinds).
     */
    private long ante;
    private final long seed;
    /**
     * The extras of the table's settings, each null when the table has it not.
     */
    private final JsonNode rabbitHunting;
    private final JsonNode timeBank;
    private final JsonNode dealerTips;
    private final JsonNode callTime;
    private final JsonNode waitList;
    private final JsonNode bettingBots;
    private WebSocket socket;

    private Seat player;
    private final List<Seat> bots = new ArrayList<>();
    /**
     * The player who leaves a full table's seat to the wait list; null once gone.
     */
    private Seat regular;
    private Seat dealer;
    private Seat toAct;
    private boolean handRunning;
    private int handId;
    /**
     * The hands dealt at this table, which seeds the deck.
     */
    private int handsDealt;
    /**
     * The hand in play as its replay shows it; null between hands.
     */
    private ArrayNode replay;
    private int emoticonsLeft;
    private boolean straddleOn;
    /**
     * The seats dealt into the hand in play (or the last one), by seat.
     */
    private final List<Seat> hand = new ArrayList<>();
    /**
     * The bots' draws in the hand in play.
     */
    private Random draws;
    /**
     * The player posts the big blind in the next hand (the dealer is chosen so).
     */
    private boolean payBigBlind;
    /**
     * The player, back between the blinds, is dealt in when the big blind comes to him.
     */
    private boolean waitsForBigBlind;
    /**
     * Set while a hand is finished at once, without the waits of secondsToAct and secondsToShowWinners.
     */
    private boolean hurry;
    private int runItTwice = Run2TimesState.NOT_SET.getValue();
    private GameStatus status;
    private final List<Integer> deck = new ArrayList<>();
    private final List<Integer> board = new ArrayList<>();
    /**
     * The money moved into the pot in the hand; the bets of the betting round are on the seats.
     */
    private long pot;
    private long highest;
    /**
     * The size of the last bet or raise of the betting round: a raise must add at least as much.
     */
    private long lastRaise;
    /**
     * The runs of the showdown in play (each the cards after the board); the player is asked to show
     * while askingToShow.
     */
    private List<List<Integer>> runs;
    private boolean askingToShow;
    /**
     * The hand whose pots are paid and whose end waits secondsToShowWinners, 0 when none; nothing
     * else asked of the clock cancels that wait.
     */
    private int handEnding;
    /**
     * No hand starts while set: the wait for a rabbit hunt.
     */
    private boolean pausing;
    /**
     * The hand whose rabbit hunt is offered, 0 when none is.
     */
    private int rabbitHand;
    private int freeRabbitHunts;
    /**
     * The player's time bank, and when it started running (0 while it does not).
     */
    private long bankMillis;
    private long bankStarted;
    private int dealerIndex;
    private int dealerLevel;
    /**
     * When the player started his call time, 0 when he did not.
     */
    private long callTimeStarted;
    private boolean waiting;
    /**
     * Counts what the clock is asked to do; a task of an earlier count does nothing.
     */
    private int clock;
    /**
     * In a draw round: the seats still to replace cards, in turn; the hand waits while the player's turn
     * is first.
     */
    private final List<Seat> toReplace = new ArrayList<>();

    StandInTable(StandInGameServer server, JsonNode summary, JsonNode user) {
        this.server = server;
        this.summary = summary;
        this.user = user;
        this.tableId = summary.path("Id").asInt();
        this.smallBlind = summary.path("Blind").asLong();
        this.bigBlind = smallBlind * 2;
        this.seed = server.playSettings().path("seed").asLong();
        this.emoticonsLeft = server.social().emoticonsPerTable();
        this.rabbitHunting = extra("rabbitHunting");
        this.timeBank = extra("timeBank");
        this.dealerTips = extra("dealerTips");
        this.callTime = extra("callTime");
        this.waitList = extra("waitList");
        this.bettingBots = extra("bettingBots");
        if (rabbitHunting != null) {
            freeRabbitHunts = rabbitHunting.path("freeRequests").asInt();
        }
        if (waitList != null) {
            bots.add(newBot(server.playSettings().path("bot"), 0));
            JsonNode regularSettings = waitList.path("regular");
            regular = new Seat(regularSettings.path("Id").asInt(), regularSettings.path("Name").asText(), null, 1);
            regular.status = PlayerStatus.READY.getValue();
            regular.stack = botBuyIn();
        }
    }

    /**
     * Reads the table settings at the start: their "settings" join the game settings, their "tables" are
     * added to the lobby in each currency, and the ring tables they name get the summary flags of
     * their extras.
     */
    static void setUp(StandInGameServer server) {
        JsonNode settings;
        try {
            settings = StandInGameServer.MAPPER.readTree(Paths.get(SETTINGS).toFile());
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read " + SETTINGS, e);
        }
        ObjectNode gameSettings = (ObjectNode) server.settings();
        ((ObjectNode) gameSettings.path("settings")).setAll((ObjectNode) settings.path("settings"));
        gameSettings.set(EXTRAS, settings);
        for (JsonNode currency : server.currencies()) {
            for (JsonNode template : settings.path("tables")) {
                server.addTable(((ObjectNode) template.deepCopy()).put("Currency", currency.path("Id").asInt()));
            }
        }
        for (JsonNode table : server.tables(TableType.RING.getValue(), CurrencyData.ALL_CURRENCIES, true)) {
            String name = table.path("Name").asText();
            if (names(settings.path("rabbitHunting"), name)) {
                ((ObjectNode) table).put("IsRabbitHunting", true);
            }
            if (names(settings.path("dealerTips"), name)) {
                ((ObjectNode) table).put("CanTip", true);
            }
            if (names(settings.path("callTime"), name)) {
                ((ObjectNode) table).putObject("CallTimeConfiguration").put("CallTime", true);
            }
        }
    }

    private static boolean names(JsonNode extra, String tableName) {
        for (JsonNode name : extra.path("tables")) {
            if (name.asText().equals(tableName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An extra of the table settings when it names this table, else null.
     */
    private JsonNode extra(String name) {
        JsonNode extra = server.settings().path(EXTRAS).path(name);
        return names(extra, summary.path("Name").asText()) ? extra : null;
    }

    /**
     * The connection the table's messages go to from now on.
     */
    synchronized void attach(WebSocket socket) {
        this.socket = socket;
    }

    /**
     * What joining the table brings: its summary (TableSummary).
     */
    synchronized void joined() {
        reply(ResponseType.TABLE_OPEN.getValue(), tableSummary());
    }

    /**
     * The table's summary ("TableSummary"), as the player sees it.
     */
    synchronized ObjectNode tableSummary() {
        ObjectNode tableSummary = summary.deepCopy();
        tableSummary.put("PlayerCount", seats().size());
        tableSummary.put("ImSitOnTheTable", player != null);
        return tableSummary;
    }

    /**
     * The table information (action 0), and the turn again when it is the player's; then the
     * emoticons left, the straddle and the seated players muted, and what the table's extras show:
     * the rabbit hunting price and free requests, the dealer, the call time running.
     */
    synchronized void sendTableInformation() {
        deliver(tableInformation());
        if (handRunning && toAct == player) {
            deliver(turn());
        }
        deliver(emoticonCount());
        deliver(privateData());
        ObjectNode muted = message(ServerMessageResponseType.MUTED_PLAYERS);
        ArrayNode mutedIds = muted.putArray("PlayerIds");
        for (int id : seatedPlayers()) {
            if (server.social().muted(user).contains(id)) {
                mutedIds.add(id);
            }
        }
        deliver(muted);
        if (rabbitHunting != null) {
            ObjectNode prize = message(ServerMessageResponseType.RABBIT_HUNTING_PRIZE);
            prize.put("ChargeType", RabbitHuntingPrizeData.ChargeType.BigBlind.name());
            prize.put("Amount", bigBlind);
            prize.put("Currency", summary.path("Currency").asInt());
            deliver(prize);
            deliver(freeRabbitHunts());
        }
        if (dealerTips != null) {
            deliver(dealerTipStatus());
        }
        if (callTimeStarted > 0 && player != null) {
            sendCallTime();
        }
    }

    private ObjectNode tableInformation() {
        ObjectNode information = StandInGameServer.MAPPER.createObjectNode();
        information.put("IdTable", tableId);
        information.put("HandNumber", handId);
        information.put("Status", handRunning ? status.getValue() : 0);
        information.put("CurrentPlayerTurn", toAct == null ? 0 : toAct.id);
        ArrayNode players = information.putArray("Players");
        for (int rank = 0; rank < summary.path("MaxPlayers").asInt(); rank++) {
            Seat seat = seatAt(rank);
            if (seat == null) {
                players.addNull();
            } else {
                players.add(playerData(seat));
            }
        }
        information.set("PublicCards", cards(board));
        information.set("PotDetail", pots());
        information.put("SmallBlind", smallBlind);
        if (summary.has("IdTournament")) {
            information.put("IdTournament", summary.path("IdTournament").asInt());
        }
        ObjectNode message = message(ServerMessageResponseType.INFO);
        message.set("TableInformation", information);
        return message;
    }

    /**
     * A free seat, at a table that plays Hold'em or Omaha.
     */
    synchronized void takeSeat(int rank) {
        int maxPlayers = summary.path("MaxPlayers").asInt();
        if (player != null || rank < 0 || rank >= maxPlayers || seatAt(rank) != null
                || summary.path("Variant2").asInt() != 1 && summary.path("Variant2").asInt() != OMAHA) {
            StandInGameServer.log("take seat refused: seated already, no such free seat or neither Hold'em nor Omaha");
            return;
        }
        seatPlayer(rank);
    }

    /**
     * The player sits down, and the bots at the next free seats when they are not seated yet.
     */
    private void seatPlayer(int rank) {
        JsonNode profile = user.path("profile");
        player = new Seat(profile.path("Id").asInt(), profile.path("Username").asText(),
                profile.path("Avatar").asText(null), rank);
        player.status = PlayerStatus.CASHIER.getValue();
        sendTakeSeat(player, server.playSettings().path("secondsToBuyChips").asInt());
        if (timeBank != null) {
            bankMillis = timeBank.path("seconds").asLong() * SECOND;
            sendTimeBank(ServerMessageResponseType.TIME_BANK_STATUS);
        }
        if (bots.isEmpty()) {
            int botRank = rank;
            JsonNode botsSettings = bettingBots != null ? bettingBots.path("bots")
                    : StandInGameServer.MAPPER.createArrayNode().add(server.playSettings().path("bot"));
            for (JsonNode botSettings : botsSettings) {
                do {
                    botRank = (botRank + 1) % summary.path("MaxPlayers").asInt();
                } while (seatAt(botRank) != null);
                Seat bot = newBot(botSettings, botRank);
                bots.add(bot);
                sendTakeSeat(bot, 0);
                if (server.social().muted(user).contains(bot.id)) {
                    ObjectNode mutedJoins = message(ServerMessageResponseType.MUTED_PLAYER_JOINS);
                    mutedJoins.put("IdPlayer", bot.id);
                    deliver(mutedJoins);
                }
            }
        }
        server.social().seatChanged(user, tableId, true);
    }

    /**
     * A bot of bettingBots gets its rule drawn from the table's seed; the others check and call.
     */
    private Seat newBot(JsonNode botSettings, int rank) {
        Seat seat = new Seat(botSettings.path("Id").asInt(), botSettings.path("Name").asText(), null, rank);
        seat.status = PlayerStatus.READY.getValue();
        seat.stack = botBuyIn();
        if (bettingBots != null) {
            Random rule = new Random(seed + tableId + seat.id);
            seat.aggression = 0.25 + rule.nextDouble() / 2;
            seat.caution = 0.25 + rule.nextDouble() / 2;
        }
        return seat;
    }

    /**
     * Seats a player with his chips, READY, before the table opens (a tournament's table): the user is
     * the player, anyone else a bot.
     */
    synchronized void seatAtStart(int id, String name, int rank, long stack) {
        Seat seat;
        if (id == user.path("profile").path("Id").asInt()) {
            seat = player = new Seat(id, name, user.path("profile").path("Avatar").asText(null), rank);
            seat.status = PlayerStatus.READY.getValue();
        } else {
            seat = newBot(StandInGameServer.MAPPER.createObjectNode().put("Id", id).put("Name", name), rank);
            bots.add(seat);
        }
        seat.stack = stack;
    }

    /**
     * A seated player leaves the table between hands (43).
     */
    synchronized void unseat(int id) {
        for (Seat seat : seats()) {
            if (seat.id == id) {
                sendLeave(seat);
                bots.remove(seat);
                player = seat == player ? null : player;
            }
        }
    }

    /**
     * The chips of each seated player by his id.
     */
    synchronized Map<Integer, Long> stacks() {
        Map<Integer, Long> stacks = new LinkedHashMap<>();
        for (Seat seat : seats()) {
            stacks.put(seat.id, seat.stack + seat.pending);
        }
        return stacks;
    }

    /**
     * The blinds and ante of the hands to come.
     */
    synchronized void setBlinds(long small, long anteAmount) {
        smallBlind = small;
        bigBlind = small * 2;
        ante = anteAmount;
    }

    /**
     * No hand starts while on; off deals on.
     */
    synchronized void pause(boolean on) {
        pausing = on;
        if (!on) {
            play();
        }
    }

    /**
     * Chips come from the cash balance and go back to it: bots short of a big blind buy in again and a
     * player without chips goes to the cashier. Not so at a tournament's table.
     */
    boolean cashTable() {
        return true;
    }

    /**
     * The variant the next hand is dealt in: Hold'em (1), or 2-7 triple draw (17).
     */
    int variant() {
        return summary.path("Variant2").asInt();
    }

    private boolean drawGame() {
        return variant() == TRIPLE_DRAW;
    }

    /**
     * The limit of the next hand: no limit (1) or pot limit (2).
     */
    int limit() {
        return summary.path("Limit").asInt();
    }

    /**
     * The best hand of the hole cards with the board, as the variant makes it.
     */
    private HandValue best(List<Integer> hole, List<Integer> boardCards) {
        return variant() == OMAHA ? HandValue.omaha(hole, boardCards) : HandValue.best(hole, boardCards);
    }

    /**
     * Called before each hand is dealt (its blinds may change then).
     */
    void handStarting() {
    }

    /**
     * Called after the end of each hand (81).
     */
    void handEnded() {
    }

    /**
     * Up to the table's maximum and the player's balance; during a hand the chips come in before
     * the next one.
     */
    synchronized void buyChips(long amount) {
        if (player == null) {
            StandInGameServer.log("buy chips refused: not seated");
            return;
        }
        int currency = summary.path("Currency").asInt();
        long room = summary.path("TakeSeatMax").asLong() * bigBlind - player.stack - player.pending;
        long value = Math.min(amount, Math.min(room, server.balance(username(), currency)));
        if (value <= 0) {
            StandInGameServer.log("buy chips refused: no amount, no room or no balance");
            return;
        }
        deliver(GameSocket.balanceMessage(server.changeBalance(username(), currency, -value)));
        addChips(value);
    }

    /**
     * Chips for the player, which during a hand come in before the next one.
     */
    synchronized void addChips(long chips) {
        if (handRunning) {
            player.pending += chips;
        } else {
            player.stack += chips;
            sendBuyChips(player);
        }
    }

    /**
     * A tournament's rebuy or add-on (BUY_CHIPS with a Rebuy kind), which a ring table has not.
     */
    synchronized void rebuy(int kind) {
        StandInGameServer.log("rebuy refused: not a tournament table");
    }

    /**
     * READY plays (when the player has chips), SIT_OUT and the sit-out-next statuses sit out (after
     * the hand in play), LEAVE_SEAT leaves the seat (not while his call time runs).
     */
    synchronized void changeStatus(int value) {
        PlayerStatus requested = PlayerStatus.getByValue(value);
        if (player == null || requested == null) {
            StandInGameServer.log("status refused: not seated or unknown status");
            return;
        }
        switch (requested) {
            case READY:
                if (player.stack + player.pending == 0) {
                    StandInGameServer.log("status refused: no chips");
                    return;
                }
                boolean back = player.status == PlayerStatus.SIT_OUT.getValue() && dealer != null;
                setStatus(player, PlayerStatus.READY);
                if (back && bots.size() == 1) {
                    payBigBlind = true;
                } else if (back && bigBlindOf(next(dealer, playing()), playing()) != player) {
                    waitsForBigBlind = true;
                    deliver(message(ServerMessageResponseType.SKIP_NEXT_HAND));
                }
                play();
                break;
            case SIT_OUT:
            case SIT_OUT_NEXT_HAND:
            case SIT_OUT_NEXT_BB:
                if (!handRunning) {
                    setStatus(player, PlayerStatus.SIT_OUT);
                } else {
                    setStatus(player, requested == PlayerStatus.SIT_OUT ? PlayerStatus.SIT_OUT_NEXT_HAND : requested);
                }
                break;
            case LEAVE_SEAT:
                if (callTimeRunning()) {
                    StandInGameServer.log("leave seat refused: the call time runs");
                    return;
                }
                leaveSeat();
                break;
            default:
                StandInGameServer.log("status refused: not one the stand-in serves");
        }
    }

    synchronized void bid(int handNumber, long amount, boolean fold) {
        if (!handRunning || toAct != player || handNumber != handId) {
            StandInGameServer.log("bid refused: not the player's turn in hand " + handNumber);
            return;
        }
        stopTurnClock();
        act(player, amount, fold);
        proceed();
        play();
    }

    /**
     * Folds a hand in play (a showdown waiting for him ends), gives the chips back to the balance and
     * takes the player and the bot off the table (43 for each, then 1003). Not seated, the player
     * leaves the wait list.
     */
    synchronized void leaveSeat() {
        if (player == null) {
            waiting = false;
            clock++;
            return;
        }
        Seat leaving = player;
        bankStarted = 0;
        hurry = true;
        if (handEnding != 0) {
            endHand();
        } else if (askingToShow) {
            askingToShow = false;
            finishShowdown();
        } else if (handRunning) {
            if (live(player)) {
                act(player, 0, true);
            }
            proceed();
        }
        hurry = false;
        clock++;
        player = null;
        pausing = false;
        rabbitHand = 0;
        callTimeStarted = 0;
        sendLeave(leaving);
        for (Seat bot : bots) {
            sendLeave(bot);
        }
        bots.clear();
        hand.clear();
        dealer = null;
        payBigBlind = false;
        waitsForBigBlind = false;
        long chips = leaving.stack + leaving.pending;
        if (chips > 0) {
            deliver(GameSocket.balanceMessage(server.changeBalance(username(), summary.path("Currency").asInt(), chips)));
        }
        server.social().seatChanged(user, tableId, false);
    }

    /**
     * A line or an emoticon of the player, back to him; none of his emoticons left refuses one unless
     * he pays for an extra one.
     */
    synchronized void chat(String text, JsonNode emoticon) {
        ObjectNode chat = message(ServerMessageResponseType.CHAT_RESPONSE);
        chat.put("IdPlayer", user.path("profile").path("Id").asInt());
        if (emoticon == null) {
            chat.put("MessageText", text);
            deliver(chat);
            return;
        }
        if (emoticonsLeft <= 0 && !canPayExtraEmoticon()) {
            StandInGameServer.log("emoticon refused: none left at the table");
            return;
        }
        chat.set("EmoticonInfo", emoticon);
        deliver(chat);
        if (emoticonsLeft > 0) {
            emoticonsLeft--;
        } else {
            ObjectNode charged = message(ServerMessageResponseType.EXTRA_EMOTICON_CHARGED);
            charged.put("Currency", CurrencyData.VIRTUAL_CURRENCY_ID);
            charged.put("AmountLeft", server.changeBalance(username(), CurrencyData.VIRTUAL_CURRENCY_ID,
                    -extraEmoticonCost()).path("Value").asLong());
            deliver(charged);
        }
        deliver(emoticonCount());
    }

    /**
     * The player's emotikens changed: the emoticons left again, with whether he may now pay for an extra one.
     */
    synchronized void emotikensChanged() {
        deliver(emoticonCount());
    }

    private long extraEmoticonCost() {
        return server.settings().path("settings").path("ExtraEmoticonCost").asLong();
    }

    private boolean canPayExtraEmoticon() {
        return server.settings().path("settings").path("ChargeExtraEmoticon").asBoolean()
                && server.balance(username(), CurrencyData.VIRTUAL_CURRENCY_ID) >= extraEmoticonCost();
    }

    /**
     * Only at a table that offers the straddle, for the seated player.
     */
    synchronized void setStraddle(boolean on) {
        if (player == null || !summary.path("IsStraddle").asBoolean()) {
            StandInGameServer.log("straddle refused: not seated or no straddle at the table");
            return;
        }
        straddleOn = on;
        deliver(privateData());
    }

    synchronized void payBigBlindNextHand() {
        if (player == null) {
            StandInGameServer.log("pay big blind refused: not seated");
            return;
        }
        payBigBlind = true;
        waitsForBigBlind = false;
    }

    /**
     * A Run2TimesState value; NOT_SET follows the player's choice for all tables.
     */
    synchronized void setRunItTwice(int value) {
        runItTwice = value;
    }

    /**
     * The ids of the seated players.
     */
    synchronized List<Integer> seatedPlayers() {
        List<Integer> ids = new ArrayList<>();
        for (Seat seat : seats()) {
            ids.add(seat.id);
        }
        return ids;
    }

    /**
     * The player's answer to the offer to show his losing hand (MUCK_CARDS), in the hand asked.
     */
    synchronized void showCards(int handNumber, boolean show) {
        if (!askingToShow || handNumber != handId) {
            StandInGameServer.log("show cards refused: no offer to show in hand " + handNumber);
            return;
        }
        clock++;
        askingToShow = false;
        if (show) {
            reveal(player);
        }
        finishShowdown();
        play();
    }

    /**
     * The cards that would have come in the hand offered for it, once; free while free requests are
     * left, else a big blind of the cash balance.
     */
    synchronized void rabbitHunt(int handNumber) {
        if (player == null || rabbitHand == 0 || handNumber != rabbitHand) {
            StandInGameServer.log("rabbit hunt refused: not offered for hand " + handNumber);
            return;
        }
        int currency = summary.path("Currency").asInt();
        if (freeRabbitHunts > 0) {
            freeRabbitHunts--;
            deliver(freeRabbitHunts());
        } else if (server.balance(username(), currency) < bigBlind) {
            StandInGameServer.log("rabbit hunt refused: the balance does not cover the price");
            return;
        } else {
            server.changeBalance(username(), currency, -bigBlind);
            ObjectNode charged = message(ServerMessageResponseType.CHARGED_RABBIT_HUNTING);
            charged.put("ChargeType", RabbitHuntingPrizeData.ChargeType.BigBlind.name());
            charged.put("Amount", bigBlind);
            charged.put("Currency", currency);
            deliver(charged);
        }
        rabbitHand = 0;
        ObjectNode started = message(ServerMessageResponseType.STARTED_RABBIT_HUNTING);
        started.put("IdPlayer", player.id);
        deliver(started);
        ArrayNode shared = cards(board);
        for (JsonNode card : cards(deck.subList(0, 5 - board.size()))) {
            shared.add(((ObjectNode) card).put("RabbitHunting", true));
        }
        ObjectNode communityCards = message(ServerMessageResponseType.COMMUNITY_CARDS);
        communityCards.set("CardsShared", shared);
        deliver(communityCards);
    }

    /**
     * Upgrades (strips) or replaces the dealer for the tip the dealer's status asks, from the player's
     * chips; the player's amount must be that price.
     */
    synchronized void tip(boolean upgrade, long amount) {
        long price = dealerTips == null ? 0 : upgrade ? upgradePrice() : replacePrice();
        if (player == null || price == 0 || amount != price || player.stack < price) {
            StandInGameServer.log("tip refused: no tips, not seated, not the price or not enough chips");
            return;
        }
        player.stack -= price;
        if (upgrade) {
            dealerLevel++;
        } else {
            dealerIndex = (dealerIndex + 1) % dealerTips.path("dealers").asInt();
            dealerLevel = 0;
        }
        ObjectNode tip = message(upgrade ? ServerMessageResponseType.TIP_UPGRADE_RESPONSE
                : ServerMessageResponseType.TIP_CHANGE_RESPONSE);
        tip.put("IdPlayer", player.id);
        tip.put("AmountTipped", price);
        tip.put("PlayerBalance", player.stack);
        deliver(tip);
        deliver(dealerTipStatus());
    }

    /**
     * Once at a time, for the seated player.
     */
    synchronized void activateCallTime() {
        if (callTime == null || player == null || callTimeRunning()) {
            StandInGameServer.log("call time refused: no call time, not seated or running already");
            return;
        }
        callTimeStarted = System.currentTimeMillis();
        sendCallTime();
    }

    /**
     * Joining needs the table full and the player not seated; leaving needs him on the list.
     */
    synchronized void setWaiting(boolean on) {
        if (waitList == null || player != null || on == waiting || on && regular == null) {
            StandInGameServer.log("wait list refused: no wait list, seated, a free seat, or no change");
            return;
        }
        waiting = on;
        sendWaiting();
        if (on) {
            schedule(waitList.path("secondsToFreeSeat").asLong() * SECOND, this::freeSeat);
        } else {
            clock++;
        }
    }

    /**
     * The regular leaves, and his seat goes to the player waiting.
     */
    private void freeSeat() {
        Seat leaving = regular;
        regular = null;
        sendLeave(leaving);
        waiting = false;
        seatPlayer(leaving.rank);
        sendWaiting();
    }

    /**
     * Starts hands for as long as the player need not act in them.
     */
    private void play() {
        while (!handRunning && !pausing && player != null && player.status == PlayerStatus.READY.getValue()
                && player.stack + player.pending > 0) {
            startHand();
            proceed();
        }
    }

    private void startHand() {
        handStarting();
        if (player.pending > 0) {
            player.stack += player.pending;
            player.pending = 0;
            sendBuyChips(player);
        }
        for (Seat bot : bots) {
            if (bot.stack < bigBlind && cashTable()) {
                bot.stack = botBuyIn();
                sendBuyChips(bot);
            }
        }
        handId = server.social().newHandId();
        handsDealt++;
        replay = StandInGameServer.MAPPER.createArrayNode();
        replay.add(replayed(tableInformation()));
        List<Seat> playing = playing();
        Seat nextDealer = dealer == null ? player : next(dealer, playing);
        if (payBigBlind) {
            for (Seat seat : playing) {
                if (bigBlindOf(seat, playing) == player) {
                    nextDealer = seat;
                }
            }
            waitsForBigBlind = false;
        }
        dealer = nextDealer;
        payBigBlind = false;
        waitsForBigBlind &= bigBlindOf(dealer, playing) != player;
        if (waitsForBigBlind) {
            playing.remove(player);
        }
        hand.clear();
        hand.addAll(playing);
        handRunning = true;
        draws = new Random(seed * 31 + handsDealt);
        deck.clear();
        for (int number = 2; number <= 14; number++) {
            for (int suit = 0; suit < 4; suit++) {
                deck.add(number * 4 + suit);
            }
        }
        Collections.shuffle(deck, new Random(seed + handsDealt));
        board.clear();
        toReplace.clear();
        pot = 0;
        highest = 0;
        lastRaise = bigBlind;
        for (Seat seat : seats()) {
            seat.bet = 0;
            seat.inPot = 0;
            seat.folded = false;
            seat.acted = false;
            seat.raised = false;
            seat.shown = false;
            seat.cards.clear();
        }

        ObjectNode handStart = message(ServerMessageResponseType.HAND_START);
        handStart.put("IdHand", handId);
        handStart.put("PlayerNumber", hand.size());
        handStart.put("Straddle", summary.path("IsStraddle").asBoolean());
        handStart.put("JackPotPrize", 0);
        push(handStart);
        ObjectNode dealerMessage = message(ServerMessageResponseType.DEALER);
        dealerMessage.put("IdPlayer", dealer.id);
        push(dealerMessage);
        status = drawGame() ? GameStatus.TRIPLE_DRAW_BETTING_ROUND_1 : GameStatus.PRE_FLOP;
        sendGameStatus(new ArrayList<>());

        if (ante > 0) {
            for (Seat seat : hand) {
                post(seat, ante, ServerMessageResponseType.BID_ANTE);
            }
            collectBets();
        }
        Seat bigBlindSeat = bigBlindOf(dealer, hand);
        post(previous(bigBlindSeat, hand), smallBlind, ServerMessageResponseType.BID_SMALL_BLIND);
        post(bigBlindSeat, bigBlind, ServerMessageResponseType.BID_BIG_BLIND);
        boolean straddles = straddleOn && dealer == player && live(player) && summary.path("IsStraddle").asBoolean()
                && player.stack > 0;
        if (straddles) {
            long added = Math.min(2 * bigBlind - player.bet, player.stack);
            player.stack -= added;
            player.bet += added;
            highest = Math.max(highest, player.bet);
            lastRaise = player.bet;
            sendBid(ServerMessageResponseType.BID_STRADDLE, player);
        }
        for (int i = 0; i < (drawGame() ? 5 : variant() == OMAHA ? 4 : 2) * hand.size(); i++) {
            Seat seat = hand.get((hand.indexOf(next(dealer, hand)) + i) % hand.size());
            seat.cards.add(deck.remove(0));
        }
        for (Seat seat : hand) {
            ObjectNode hidden = message(ServerMessageResponseType.SEND_CARD_HIDDEN);
            hidden.put("IdPlayer", seat.id);
            hidden.set("CardList", seat == player ? cards(seat.cards) : hiddenCards(seat.cards.size()));
            push(hidden);
        }
        if (live(player)) {
            sendHandStrength(ServerMessageResponseType.HAND_STRENGTH, board);
        }
        toAct = firstToAct(next(straddles ? player : bigBlindSeat, hand));
    }

    /**
     * The seats that play the next hand: READY, with chips.
     */
    private List<Seat> playing() {
        List<Seat> playing = new ArrayList<>();
        for (Seat seat : seats()) {
            if (seat.status == PlayerStatus.READY.getValue() && seat.stack + seat.pending > 0) {
                playing.add(seat);
            }
        }
        return playing;
    }

    /**
     * The big blind of a hand dealt to these seats by this dealer: heads-up the seat after the dealer
     * (who posts the small blind), else the second seat after him.
     */
    private static Seat bigBlindOf(Seat dealer, List<Seat> seats) {
        Seat smallBlindSeat = seats.size() == 2 && seats.contains(dealer) ? dealer : next(dealer, seats);
        return next(smallBlindSeat, seats);
    }

    /**
     * The first of these seats (by seat) clockwise after the given one, which need not be among them.
     */
    private static Seat next(Seat seat, List<Seat> seats) {
        for (Seat candidate : seats) {
            if (candidate.rank > seat.rank) {
                return candidate;
            }
        }
        return seats.get(0);
    }

    private static Seat previous(Seat seat, List<Seat> seats) {
        return seats.get((seats.indexOf(seat) + seats.size() - 1) % seats.size());
    }

    private void post(Seat seat, long blind, int action) {
        long amount = Math.min(blind, seat.stack);
        seat.stack -= amount;
        seat.bet = amount;
        highest = Math.max(highest, amount);
        sendBid(action, seat);
    }

    /**
     * Runs the hand on: the bots' turns and the ends of the streets, until it is the player's turn,
     * the player is asked to show his cards or the hand is over. The player's turn starts his clock; in
     * a hand he is not dealt into, each bot acts after secondsToAct.
     */
    private void proceed() {
        while (handRunning && !askingToShow && handEnding == 0 && toReplace.isEmpty()) {
            if (toAct == null) {
                endStreet();
                continue;
            }
            push(turn());
            if (toAct == player) {
                startTurnClock();
                return;
            }
            long botMillis = bettingBots == null ? 0 : bettingBots.path("secondsToAct").asLong() * SECOND;
            if (!hand.contains(player) && !hurry && botMillis > 0) {
                schedule(botMillis, () -> {
                    botAct(toAct);
                    proceed();
                    play();
                });
                return;
            }
            botAct(toAct);
        }
    }

    /**
     * A bot's turn by its rule: with a draw below its caution it folds a hand without a pair to a bet;
     * below its aggression (a quarter of it without a pair) it raises by the minimum, once a street;
     * else it checks or calls.
     */
    private void botAct(Seat bot) {
        double draw = draws.nextDouble();
        boolean pair = best(bot.cards, board).type != HandType.HIGH_CARD
                || board.isEmpty() && Math.min(bot.cards.get(0), bot.cards.get(1)) / 4 >= 10;
        if (bot.bet < highest && !pair && draw < bot.caution) {
            act(bot, 0, true);
        } else if (!bot.raised && canRaise(bot) && draw < (pair ? bot.aggression : bot.aggression / 4)) {
            bot.raised = true;
            act(bot, minimumRaise(), false);
        } else {
            act(bot, highest, false);
        }
    }

    /**
     * At a table with the time bank: the turn time, then the time bank (9), then the player acts by
     * himself.
     */
    private void startTurnClock() {
        if (timeBank == null) {
            return;
        }
        boolean fast = summary.path("IsFast").asBoolean();
        long turnMillis = server.settings().path("settings").path(fast ? "TimeToPlayFast" : "TimeToPlayNormal").asLong()
                * SECOND;
        schedule(turnMillis, () -> {
            if (bankMillis == 0) {
                actAfterTime();
                return;
            }
            bankStarted = System.currentTimeMillis();
            sendTimeBank(ServerMessageResponseType.TIME_BANK_USING);
            schedule(bankMillis, () -> {
                bankMillis = 0;
                bankStarted = 0;
                sendTimeBank(ServerMessageResponseType.TIME_BANK_STATUS);
                actAfterTime();
            });
        });
    }

    /**
     * The player acted: the time bank he used is gone (8).
     */
    private void stopTurnClock() {
        clock++;
        if (bankStarted > 0) {
            bankMillis = Math.max(0, bankMillis - (System.currentTimeMillis() - bankStarted));
            bankStarted = 0;
            sendTimeBank(ServerMessageResponseType.TIME_BANK_STATUS);
        }
    }

    /**
     * Out of time, the player checks when he can, else folds.
     */
    private void actAfterTime() {
        act(player, player.bet, player.bet < highest);
        proceed();
        play();
    }

    /**
     * Runs a task of the table after a delay, unless something else is asked of the clock before or
     * the player's connection is gone.
     */
    void schedule(long millis, Runnable task) {
        int count = ++clock;
        CLOCK.schedule(() -> {
            synchronized (StandInTable.this) {
                if (count == clock && socket != null) {
                    task.run();
                }
            }
        }, millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Applies a fold or a bid (the total of the seat's bet in the round) and finds who acts next;
     * null when the street is over.
     */
    private void act(Seat seat, long amount, boolean fold) {
        if (fold) {
            seat.folded = true;
            sendBid(ServerMessageResponseType.FOLD, seat);
            if (live().size() == 1) {
                winByFold(live().get(0));
            } else {
                toAct = firstToAct(next(seat, hand));
            }
            return;
        }
        long all = seat.bet + seat.stack;
        long target = amount > highest && canRaise(seat)
                ? Math.min(Math.max(amount, minimumRaise()), maximumBet(seat))
                : Math.min(highest, all);
        long added = target - seat.bet;
        long highestBefore = highest;
        seat.stack -= added;
        seat.bet = target;
        seat.acted = true;
        if (target > highest) {
            lastRaise = Math.max(lastRaise, target - highest);
            highest = target;
        }
        int action;
        if (seat.stack == 0 && added > 0) {
            action = ServerMessageResponseType.BID_ALL_IN;
        } else if (added == 0) {
            action = ServerMessageResponseType.BID_CHECK;
        } else if (target > highestBefore) {
            action = highestBefore == 0 ? ServerMessageResponseType.BID_BET : ServerMessageResponseType.BID_RAISE;
        } else {
            action = ServerMessageResponseType.BID_CALL;
        }
        sendBid(action, seat);
        toAct = firstToAct(next(seat, hand));
    }

    /**
     * The first seat of the hand, from the given one on clockwise, that has to act; null when none has.
     */
    private Seat firstToAct(Seat first) {
        for (int i = 0; i < hand.size(); i++) {
            Seat seat = hand.get((hand.indexOf(first) + i) % hand.size());
            if (mustAct(seat)) {
                return seat;
            }
        }
        return null;
    }

    private boolean mustAct(Seat seat) {
        if (seat.folded || seat.stack == 0) {
            return false;
        }
        if (!othersHaveChips(seat) && seat.bet >= highest) {
            return false;
        }
        return !seat.acted || seat.bet < highest;
    }

    /**
     * Raising makes sense only while another player in the hand has chips behind.
     */
    private boolean canRaise(Seat seat) {
        return seat.bet + seat.stack > highest && othersHaveChips(seat);
    }

    private boolean othersHaveChips(Seat seat) {
        for (Seat other : live()) {
            if (other != seat && other.stack > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The seats of the hand that have not folded, by seat.
     */
    private List<Seat> live() {
        List<Seat> live = new ArrayList<>();
        for (Seat seat : hand) {
            if (!seat.folded) {
                live.add(seat);
            }
        }
        return live;
    }

    private boolean live(Seat seat) {
        return hand.contains(seat) && !seat.folded;
    }

    private long minimumRaise() {
        return highest == 0 ? bigBlind : highest + lastRaise;
    }

    /**
     * The most the seat's bet may come to: all its chips, at pot limit no more than the pot after its
     * call (at least the minimum raise).
     */
    private long maximumBet(Seat seat) {
        long all = seat.bet + seat.stack;
        long potAfterCall = potWithBets() + highest - seat.bet;
        return limit() == POT_LIMIT ? Math.min(all, Math.max(highest + potAfterCall, minimumRaise())) : all;
    }

    /**
     * The pot with the bets of the betting round.
     */
    private long potWithBets() {
        long bets = 0;
        for (Seat inHand : hand) {
            bets += inHand.bet;
        }
        return pot + bets;
    }

    /**
     * Moves the bets into the pot (an uncalled bet goes back), then deals the next street, runs the
     * board twice for an all-in, or shows down after the river.
     */
    private void endStreet() {
        collectBets();
        if (status == GameStatus.RIVER || status == GameStatus.TRIPLE_DRAW_BETTING_ROUND_4) {
            showdown(Collections.singletonList(new ArrayList<>()));
            return;
        }
        if (drawGame()) {
            status = GameStatus.getByValue(status.getValue() + 1);
            sendGameStatus(new ArrayList<>());
            for (int i = 0; i < hand.size(); i++) {
                Seat seat = hand.get((hand.indexOf(next(dealer, hand)) + i) % hand.size());
                if (!seat.folded) {
                    toReplace.add(seat);
                }
            }
            replaceTurns();
            return;
        }
        long withChips = live().stream().filter(seat -> seat.stack > 0).count();
        if (withChips <= 1 && runsItTwice()) {
            runTwice();
            return;
        }
        List<Integer> dealt = new ArrayList<>();
        for (int i = status == GameStatus.PRE_FLOP ? 3 : 1; i > 0; i--) {
            dealt.add(deck.remove(0));
        }
        board.addAll(dealt);
        status = status == GameStatus.PRE_FLOP ? GameStatus.FLOP
                : status == GameStatus.FLOP ? GameStatus.TURN : GameStatus.RIVER;
        sendGameStatus(dealt);
        ObjectNode communityCards = message(ServerMessageResponseType.COMMUNITY_CARDS);
        communityCards.set("CardsShared", cards(board));
        push(communityCards);
        if (live(player)) {
            sendHandStrength(ServerMessageResponseType.HAND_STRENGTH, board);
        }
        toAct = firstToAct(next(dealer, hand));
    }

    /**
     * The draw round's turns (38) up to the player's; a bot replaces its cards above eight and those
     * that pair another. After the last, the next betting round.
     */
    private void replaceTurns() {
        while (!toReplace.isEmpty()) {
            Seat seat = toReplace.get(0);
            ObjectNode turn = message(ServerMessageResponseType.PLAYER_TURN_CARDS_RETURN_CHANGE);
            turn.put("IdPlayer", seat.id);
            push(turn);
            if (seat == player) {
                return;
            }
            List<Integer> discarded = new ArrayList<>();
            List<Integer> ranks = new ArrayList<>();
            for (int card : seat.cards) {
                if (card / 4 > 8 || ranks.contains(card / 4)) {
                    discarded.add(card);
                }
                ranks.add(card / 4);
            }
            replace(seat, discarded);
        }
        status = GameStatus.getByValue(status.getValue() + 1);
        sendGameStatus(new ArrayList<>());
        toAct = firstToAct(next(dealer, hand));
    }

    /**
     * New cards from the deck for those discarded (while it has cards): the player gets his (22), then
     * everyone the count (41).
     */
    private void replace(Seat seat, List<Integer> discarded) {
        toReplace.remove(seat);
        int replaced = 0;
        for (int card : discarded) {
            if (!deck.isEmpty()) {
                seat.cards.set(seat.cards.indexOf(card), deck.remove(0));
                replaced++;
            }
        }
        if (seat == player) {
            ObjectNode newCards = message(ServerMessageResponseType.SEND_CARD_HIDDEN);
            newCards.put("IdPlayer", seat.id);
            newCards.set("CardList", cards(seat.cards));
            push(newCards);
        }
        ObjectNode over = message(ServerMessageResponseType.REPLACE_CARDS_PERIOD_OVER);
        over.put("IdPlayer", seat.id);
        over.put("ReplacedCount", replaced);
        push(over);
    }

    /**
     * The player's cards to replace in his turn of a draw round (none keeps them all); a card not his is
     * left out.
     */
    synchronized void replaceCards(int handNumber, List<Integer> discarded) {
        if (!handRunning || toReplace.isEmpty() || toReplace.get(0) != player || handNumber != handId) {
            StandInGameServer.log("replace refused: not the player's draw in hand " + handNumber);
            return;
        }
        discarded.retainAll(player.cards);
        replace(player, discarded);
        replaceTurns();
        proceed();
        play();
    }

    /**
     * Moves the bets into the pot; what the highest bet has above the next, while another player is
     * in the hand, goes back.
     */
    private void collectBets() {
        Seat high = hand.get(0);
        for (Seat seat : hand) {
            high = seat.bet > high.bet ? seat : high;
        }
        long next = 0;
        for (Seat seat : hand) {
            next = seat != high ? Math.max(next, seat.bet) : next;
        }
        long uncalled = live().size() > 1 ? high.bet - next : 0;
        high.bet -= uncalled;
        high.stack += uncalled;
        long bets = 0;
        for (Seat seat : hand) {
            bets += seat.bet;
        }
        for (Seat seat : seats()) {
            seat.inPot += seat.bet;
            seat.bet = 0;
            seat.acted = false;
            seat.raised = false;
        }
        pot += bets;
        highest = 0;
        lastRaise = bigBlind;
        if (bets > 0 || uncalled > 0) {
            ObjectNode moveToPot = message(ServerMessageResponseType.MOVE_TO_POT);
            moveToPot.set("Pots", pots());
            push(moveToPot);
        }
        if (uncalled > 0) {
            ObjectNode returnBack = message(ServerMessageResponseType.RETURN_BACK_MONEY);
            returnBack.put("IdPlayer", high.id);
            returnBack.put("PlayerBalance", high.stack);
            returnBack.put("ReturnedMoney", uncalled);
            push(returnBack);
        }
    }

    private void winByFold(Seat winner) {
        collectBets();
        long won = pot;
        winner.stack += won;
        ObjectNode result = StandInGameServer.MAPPER.createObjectNode();
        result.put("IdPlayer", winner.id);
        result.put("MoneyWin", won);
        sendPotResult(Collections.singletonList(result), new ArrayList<>(), 0);
        sendWinner(ServerMessageResponseType.WINNER_BY_FOLD, winner, won);
        endHandAfterWait();
    }

    private boolean runsItTwice() {
        if (drawGame()) {
            return false;
        }
        int choice = runItTwice == Run2TimesState.NOT_SET.getValue() ? server.social().runItTwice(user) : runItTwice;
        return choice == Run2TimesState.ON.getValue();
    }

    /**
     * Deals the rest of the board twice, both runs after the board so far.
     */
    private void runTwice() {
        int missing = 5 - board.size();
        List<List<Integer>> twoRuns = new ArrayList<>();
        for (int run = 0; run < 2; run++) {
            twoRuns.add(new ArrayList<>(deck.subList(0, missing)));
            deck.subList(0, missing).clear();
        }
        push(message(ServerMessageResponseType.RUNNING_TWICE));
        ObjectNode communityCards = message(ServerMessageResponseType.COMMUNITY_CARDS);
        communityCards.set("CardsShared", cards(board));
        communityCards.set("CardsFirstSeries", cards(twoRuns.get(0)));
        communityCards.set("CardsSecondSeries", cards(twoRuns.get(1)));
        push(communityCards);
        if (live(player)) {
            sendHandStrength(ServerMessageResponseType.HAND_STRENGTH, runBoard(twoRuns.get(0)));
            sendHandStrength(ServerMessageResponseType.SECOND_HAND_STRENGTH, runBoard(twoRuns.get(1)));
        }
        showdown(twoRuns);
    }

    /**
     * One run, or two (their cards after the board). With an all-in every hand is shown; otherwise
     * the winners of a pot show, a bot mucks a hand that wins nothing and the player is asked
     * whether he shows his.
     */
    private void showdown(List<List<Integer>> showdownRuns) {
        runs = showdownRuns;
        status = GameStatus.SHOWDOWN;
        sendGameStatus(new ArrayList<>());
        boolean allIn = live().stream().anyMatch(seat -> seat.stack == 0);
        for (Seat seat : live()) {
            if (allIn || winsAPot(seat)) {
                reveal(seat);
            }
        }
        if (live(player) && !player.shown) {
            askingToShow = true;
            int seconds = server.settings().path(EXTRAS).path("secondsToShowCards").asInt();
            ObjectNode askShowCard = message(ServerMessageResponseType.ASK_SHOW_CARD);
            askShowCard.put("SecondsToAnswer", seconds);
            deliver(askShowCard);
            schedule((long) seconds * SECOND, () -> {
                askingToShow = false;
                finishShowdown();
                play();
            });
            return;
        }
        finishShowdown();
    }

    private boolean winsAPot(Seat seat) {
        for (Pot sidePot : sidePots()) {
            for (List<Integer> run : runs) {
                if (sidePot.eligible.contains(seat) && winners(sidePot, run).contains(seat)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The players of the pot with the best hand on the run's board.
     */
    private List<Seat> winners(Pot sidePot, List<Integer> run) {
        List<Seat> winners = new ArrayList<>();
        long best = Long.MIN_VALUE;
        for (Seat seat : sidePot.eligible) {
            long score = drawGame() ? -HandValue.lowball(seat.cards) : best(seat.cards, runBoard(run)).score;
            if (score > best) {
                winners.clear();
                best = score;
            }
            if (score == best) {
                winners.add(seat);
            }
        }
        return winners;
    }

    private void reveal(Seat seat) {
        seat.shown = true;
        ObjectNode reveal = message(ServerMessageResponseType.REVEAL_CARD);
        reveal.put("IdPlayer", seat.id);
        reveal.set("CardDataList", cards(seat.cards));
        push(reveal);
    }

    /**
     * Each pot, main pot first, goes to its winners, for each run its share (two runs: half each, the
     * first the odd chip); a split gives the odd chips to the first winners after the dealer. Then the
     * end of the hand, after its wait.
     */
    private void finishShowdown() {
        List<Pot> sidePots = sidePots();
        for (int index = 0; index < sidePots.size(); index++) {
            Pot sidePot = sidePots.get(index);
            for (int run = 0; run < runs.size(); run++) {
                long share = runs.size() == 1 ? sidePot.amount
                        : run == 0 ? sidePot.amount - sidePot.amount / 2 : sidePot.amount / 2;
                List<Seat> winners = winners(sidePot, runs.get(run));
                List<ObjectNode> winnersResult = new ArrayList<>();
                List<ObjectNode> losersResult = new ArrayList<>();
                long[] won = new long[winners.size()];
                for (int i = 0; i < winners.size(); i++) {
                    won[i] = share / winners.size() + (i < share % winners.size() ? 1 : 0);
                    winners.get(i).stack += won[i];
                }
                for (Seat seat : sidePot.eligible) {
                    int winner = winners.indexOf(seat);
                    ObjectNode result = best(seat.cards, runBoard(runs.get(run)))
                            .result(seat.id, winner < 0 ? 0 : won[winner]);
                    if (!seat.shown) {
                        result.remove(Arrays.asList("CardDataList", "BreakersCardList"));
                    }
                    (winner >= 0 ? winnersResult : losersResult).add(result);
                }
                sendPotResult(winnersResult, losersResult, index);
                for (int i = 0; i < winners.size(); i++) {
                    sendWinner(winners.size() > 1 ? ServerMessageResponseType.WINNER_BY_SPLIT
                            : ServerMessageResponseType.WINNER_BY_STRONGEST_HAND, winners.get(i), won[i]);
                }
            }
        }
        endHandAfterWait();
    }

    /**
     * The pots are paid: the hand ends after secondsToShowWinners (at once while hurried), also for a
     * player gone from the table, who finds the next hand when he comes back; then the hands go on.
     */
    private void endHandAfterWait() {
        toAct = null;
        long millis = server.settings().path(EXTRAS).path("secondsToShowWinners").asLong() * SECOND;
        if (hurry || millis == 0) {
            endHand();
            return;
        }
        int ending = handId;
        handEnding = ending;
        CLOCK.schedule(() -> {
            synchronized (StandInTable.this) {
                if (handEnding == ending) {
                    endHand();
                    if (socket != null) {
                        play();
                    }
                }
            }
        }, millis, TimeUnit.MILLISECONDS);
    }

    /**
     * The pot split by what the all-in players put in: the main pot, then each side pot, each with the
     * players not folded that put in as much, clockwise from the dealer (out of position first: the odd
     * chip of a split goes to the first); an empty list before the first bet is in.
     */
    private List<Pot> sidePots() {
        List<Long> levels = new ArrayList<>();
        for (Seat seat : live()) {
            if (seat.stack == 0 && seat.inPot > 0) {
                levels.add(seat.inPot);
            }
        }
        levels.add(Long.MAX_VALUE);
        Collections.sort(levels);
        List<Pot> sidePots = new ArrayList<>();
        long below = 0;
        for (long level : levels) {
            Pot sidePot = new Pot();
            for (int i = 1; i <= hand.size(); i++) {
                Seat seat = hand.get((hand.indexOf(next(dealer, hand)) + i - 1) % hand.size());
                sidePot.amount += Math.max(0, Math.min(seat.inPot, level) - below);
                if (!seat.folded && seat.inPot > below) {
                    sidePot.eligible.add(seat);
                }
            }
            if (sidePot.amount > 0 && level > below) {
                sidePots.add(sidePot);
            }
            below = level;
        }
        return sidePots;
    }

    private List<Integer> runBoard(List<Integer> run) {
        List<Integer> cards = new ArrayList<>(board);
        cards.addAll(run);
        return cards;
    }

    /**
     * End of hand 81, and the hand goes to the player's history; a player leaving the game after it
     * gets SIT_OUT, one without chips CASHIER (44). A hand he was dealt, folded before the river at a
     * rabbit hunting table, is offered for a hunt (71) until the wait ends (75).
     */
    private void endHand() {
        handRunning = false;
        handEnding = 0;
        toAct = null;
        ObjectNode endOfHand = message(ServerMessageResponseType.END_OF_HAND);
        endOfHand.put("IdHand", handId);
        push(endOfHand);
        ObjectNode replayData = StandInGameServer.MAPPER.createObjectNode();
        replayData.put("Currency", summary.path("Currency").asInt());
        replayData.put("TableName", summary.path("Name").asText());
        replayData.put("MaxSeats", summary.path("MaxPlayers").asInt());
        replayData.set("Messages", replay);
        replay = null;
        server.social().handPlayed(user, handId, replayData);
        if (player.stack + player.pending == 0 && cashTable()) {
            setStatus(player, PlayerStatus.CASHIER);
        } else if (player.status == PlayerStatus.SIT_OUT_NEXT_HAND.getValue()
                || player.status == PlayerStatus.SIT_OUT_NEXT_BB.getValue()) {
            setStatus(player, PlayerStatus.SIT_OUT);
        }
        if (rabbitHunting != null && status != GameStatus.SHOWDOWN && board.size() < 5 && hand.contains(player)) {
            rabbitHand = handId;
            pausing = true;
            deliver(message(ServerMessageResponseType.OFFER_RABBIT_HUNTING));
            schedule(rabbitHunting.path("seconds").asLong() * SECOND, () -> {
                rabbitHand = 0;
                pausing = false;
                deliver(message(ServerMessageResponseType.HIDE_RABBIT_HUNTING_BUTTON));
                play();
            });
        }
        handEnded();
    }

    private ObjectNode turn() {
        Seat seat = toAct;
        long all = seat.bet + seat.stack;
        long minimumBet;
        long minimumRaise = 0;
        long maximumRaise = 0;
        if (all < highest) {
            minimumBet = -1;
            maximumRaise = all;
        } else {
            minimumBet = highest;
            if (canRaise(seat)) {
                maximumRaise = maximumBet(seat);
                minimumRaise = minimumRaise() <= all ? minimumRaise() : 0;
            }
        }
        ObjectNode turn = message(ServerMessageResponseType.PLAYER_TURN_CHANGE);
        turn.put("IdPlayer", seat.id);
        turn.put("MinimumBet", minimumBet);
        turn.put("MinimumRaise", minimumRaise);
        turn.put("MaximumRaise", maximumRaise);
        turn.put("PlayerAlreadyBet", seat.bet);
        turn.put("PlayerBalance", seat.stack);
        turn.put("TheHighestBet", highest);
        turn.put("Pot", potWithBets());
        return turn;
    }

    private void sendBid(int action, Seat seat) {
        ObjectNode bid = message(action);
        bid.put("IdPlayer", seat.id);
        bid.put("MoneyBet", seat.bet);
        bid.put("PlayerBalance", seat.stack);
        push(bid);
    }

    private void sendGameStatus(List<Integer> dealt) {
        ObjectNode gameStatus = message(ServerMessageResponseType.GAME_STATUS_CHANGED);
        gameStatus.put("GameStatus", status.getValue());
        gameStatus.set("CardsList", cards(dealt));
        gameStatus.set("AllCardsList", cards(board));
        push(gameStatus);
    }

    private void sendPotResult(List<ObjectNode> winnersResult, List<ObjectNode> losersResult, int index) {
        ObjectNode potData = StandInGameServer.MAPPER.createObjectNode();
        potData.put("IdTable", tableId);
        potData.put("IndexPot", index);
        potData.putArray("WinnersResult").addAll(winnersResult);
        potData.putArray("LosersResult").addAll(losersResult);
        ObjectNode potResult = message(ServerMessageResponseType.POT_RESULT);
        potResult.set("PotData", potData);
        push(potResult);
    }

    private void sendWinner(int action, Seat seat, long won) {
        ObjectNode winner = message(action);
        winner.put("IdPlayer", seat.id);
        winner.put("MoneyWin", won);
        winner.put("Balance", seat.stack);
        push(winner);
    }

    private void sendTakeSeat(Seat seat, int secondsToBuyChips) {
        ObjectNode takeSeat = message(ServerMessageResponseType.PLAYER_TAKE_SEAT);
        takeSeat.put("IdPlayer", seat.id);
        takeSeat.set("PlayerData", playerData(seat));
        takeSeat.put("SecondsToBuyChips", secondsToBuyChips);
        push(takeSeat);
    }

    private void sendLeave(Seat seat) {
        ObjectNode leave = message(ServerMessageResponseType.PLAYER_LEAVE);
        leave.put("IdPlayer", seat.id);
        leave.set("PlayerData", playerData(seat));
        push(leave);
    }

    private void sendBuyChips(Seat seat) {
        ObjectNode buyChips = message(ServerMessageResponseType.PLAYER_BUY_CHIPS);
        buyChips.put("IdPlayer", seat.id);
        buyChips.put("Chips", seat.stack);
        push(buyChips);
    }

    private void setStatus(Seat seat, PlayerStatus playerStatus) {
        seat.status = playerStatus.getValue();
        ObjectNode statusMessage = message(ServerMessageResponseType.PLAYER_STATUS);
        statusMessage.put("IdPlayer", seat.id);
        statusMessage.put("PlayerStatus", seat.status);
        statusMessage.put("Chips", seat.stack);
        push(statusMessage);
    }

    private ObjectNode playerData(Seat seat) {
        ObjectNode playerData = StandInGameServer.MAPPER.createObjectNode();
        playerData.put("IdPlayer", seat.id);
        playerData.put("Name", seat.name);
        if (seat.avatar != null) {
            playerData.put("Avatar", seat.avatar);
        }
        playerData.put("Rank", seat.rank);
        playerData.put("Status", seat.status);
        playerData.put("Money", seat.stack);
        playerData.put("MoneyBid", seat.bet);
        playerData.put("MoneyBidTotal", seat.inPot);
        playerData.put("HasFold", seat.folded);
        playerData.put("Dealer", seat == dealer);
        if (seat == player && timeBank != null) {
            playerData.put("TimeBankBalanceMillis", bankMillis);
            playerData.put("TimeBankStarted", bankStarted);
        }
        if (handRunning && live(seat)) {
            playerData.set("CardDatas", seat == player ? cards(seat.cards) : hiddenCards(seat.cards.size()));
        }
        return playerData;
    }

    private ArrayNode pots() {
        ArrayNode pots = StandInGameServer.MAPPER.createArrayNode();
        for (Pot sidePot : sidePots()) {
            // No rake, so the amount including the rake is the amount itself.
            pots.addObject().put("Amount", sidePot.amount).put("AmountIncludingRake", sidePot.amount);
        }
        return pots;
    }

    ObjectNode message(int action) {
        return GameSocket.serverMessage(action).put("IdTable", tableId);
    }

    /**
     * Sends a message of the table, which the replay of a hand in play shows too.
     */
    private void push(ObjectNode message) {
        if (replay != null) {
            replay.add(replayed(message));
        }
        deliver(message);
    }

    void deliver(ObjectNode message) {
        reply(ResponseType.SERVER_MESSAGE.getValue(), message);
    }

    /**
     * As GameSocket.send; a connection that no longer takes messages is dropped, which stops the
     * table's clock until the player comes back.
     */
    void reply(String name, JsonNode payload) {
        if (socket == null) {
            return;
        }
        ObjectNode reply = StandInGameServer.MAPPER.createObjectNode();
        reply.put("Response", name);
        reply.set(name, payload);
        String json = reply.toString();
        StandInGameServer.log("-> " + json);
        if (!socket.send(json)) {
            StandInGameServer.log("the table's connection is closed");
            socket = null;
        }
    }

    /**
     * A message as a whole "ServerMsg" reply addressed to the replay table.
     */
    private static ObjectNode replayed(ObjectNode message) {
        ObjectNode data = message.deepCopy();
        data.put("IdTable", REPLAY_TABLE_ID);
        for (String inner : new String[]{"TableInformation", "PotData"}) {
            if (data.has(inner)) {
                ((ObjectNode) data.get(inner)).put("IdTable", REPLAY_TABLE_ID);
            }
        }
        ObjectNode reply = StandInGameServer.MAPPER.createObjectNode();
        reply.put("Response", ResponseType.SERVER_MESSAGE.getValue());
        reply.set(ResponseType.SERVER_MESSAGE.getValue(), data);
        return reply;
    }

    private ObjectNode privateData() {
        ObjectNode privateData = message(ServerMessageResponseType.PLAYER_PRIVATE_DATA);
        privateData.put("StraddleOn", straddleOn);
        return privateData;
    }

    private ObjectNode emoticonCount() {
        ObjectNode emoticonCount = message(ServerMessageResponseType.EMOTICON_COUNT);
        emoticonCount.put("Count", emoticonsLeft);
        emoticonCount.put("CanSendExtraEmoticon", canPayExtraEmoticon());
        return emoticonCount;
    }

    private void sendHandStrength(int action, List<Integer> boardCards) {
        if (drawGame()) {
            return;
        }
        HandValue value = best(player.cards, boardCards);
        ObjectNode strength = message(action);
        strength.put("HandResult", value.type.getValue());
        strength.set("CardDataList", cards(value.made));
        deliver(strength);
    }

    private void sendTimeBank(int action) {
        ObjectNode bank = message(action);
        bank.put("IdPlayer", player.id);
        bank.put("TimeBankBalanceMillis", bankMillis);
        deliver(bank);
    }

    private ObjectNode freeRabbitHunts() {
        ObjectNode free = message(ServerMessageResponseType.FREE_RABBIT_HUNTING);
        free.put("NumberOfFreeRequests", freeRabbitHunts);
        return free;
    }

    /**
     * The dealer's picture and the prices to upgrade (none at the top level) and to replace him.
     */
    private ObjectNode dealerTipStatus() {
        ObjectNode tipStatus = message(ServerMessageResponseType.DEALER_TIP_STATUS);
        tipStatus.put("ImageUrl", server.getHttpUrl() + String.format(Locale.US, dealerTips.path("image").asText(),
                dealerIndex + 1, dealerLevel + 1));
        tipStatus.put("UpgradeDealerTipAmount", upgradePrice());
        tipStatus.put("ChangeDealerTipAmount", replacePrice());
        return tipStatus;
    }

    private long upgradePrice() {
        return dealerLevel + 1 < dealerTips.path("levels").asInt() ? dealerTips.path("upgradeBigBlinds").asLong() * bigBlind : 0;
    }

    private long replacePrice() {
        return dealerTips.path("replaceBigBlinds").asLong() * bigBlind;
    }

    private boolean callTimeRunning() {
        return callTimeStarted > 0
                && System.currentTimeMillis() - callTimeStarted < callTime.path("seconds").asLong() * SECOND;
    }

    private void sendCallTime() {
        ArrayNode statuses = StandInGameServer.MAPPER.createArrayNode();
        statuses.addObject().put("IdTable", tableId).put("IdPlayer", player.id).put("MsActivatedTime", callTimeStarted)
                .put("MsTimeDuration", callTime.path("seconds").asLong() * SECOND)
                .put("CanLeaveTable", !callTimeRunning());
        reply(ResponseType.PLAYER_CALL_TIME_STATUS.getValue(), statuses);
    }

    /**
     * The player's place on the wait list (1047), and the list as the table's lobby shows it.
     */
    private void sendWaiting() {
        ObjectNode playerWaiting = message(ServerMessageResponseType.PLAYER_WAITING);
        playerWaiting.put("IdPlayer", user.path("profile").path("Id").asInt());
        playerWaiting.put("PlayerWaiting", waiting);
        deliver(playerWaiting);
        ObjectNode selected = StandInGameServer.MAPPER.createObjectNode();
        selected.put("IdTable", tableId);
        ArrayNode names = selected.putArray("WaitingListName");
        if (waiting) {
            names.add(username());
        }
        reply(ResponseType.LIVE_LOBBY_SELECTED.getValue(), selected);
    }

    private long botBuyIn() {
        return summary.path("TakeSeatDefault").asLong() * bigBlind;
    }

    private String username() {
        return user.path("profile").path("Username").asText();
    }

    private Seat seatAt(int rank) {
        for (Seat seat : seats()) {
            if (seat.rank == rank) {
                return seat;
            }
        }
        return null;
    }

    /**
     * The seated players by seat.
     */
    private List<Seat> seats() {
        List<Seat> seats = new ArrayList<>();
        seats.addAll(bots);
        for (Seat seat : new Seat[]{player, regular}) {
            if (seat != null) {
                seats.add(seat);
            }
        }
        seats.sort(Comparator.comparingInt(seat -> seat.rank));
        return seats;
    }


    /**
     * Cards are numbers: rank (2 to 14, ace) times 4 plus suit (0 to 3).
     */
    private static ArrayNode cards(List<Integer> cards) {
        ArrayNode list = StandInGameServer.MAPPER.createArrayNode();
        for (int card : cards) {
            list.addObject().put("Number", card / 4).put("Suit", card % 4);
        }
        return list;
    }

    private static ArrayNode hiddenCards(int count) {
        ArrayNode list = StandInGameServer.MAPPER.createArrayNode();
        for (int i = 0; i < count; i++) {
            list.addObject().put("Number", 0).put("Suit", 0).put("Hidden", true);
        }
        return list;
    }

    private static final class Seat {
        final int id;
        final String name;
        final String avatar;
        final int rank;
        final List<Integer> cards = new ArrayList<>();
        int status;
        long stack;
        /**
         * Chips bought during a hand, brought in before the next one.
         */
        long pending;
        /**
         * The bet of the betting round.
         */
        long bet;
        long inPot;
        boolean folded;
        boolean acted;
        /**
         * A bot raised in the betting round.
         */
        boolean raised;
        /**
         * A bot's rule: how often it bets or raises with a pair, and folds without one to a bet.
         */
        double aggression;
        double caution;
        /**
         * The cards are shown at the showdown.
         */
        boolean shown;

        Seat(int id, String name, String avatar, int rank) {
            this.id = id;
            this.name = name;
            this.avatar = avatar;
            this.rank = rank;
        }
    }

    private static final class Pot {
        long amount;
        final List<Seat> eligible = new ArrayList<>();
    }

    /**
     * The best five cards out of hole and board cards: the hand type, a score that orders hands
     * (the higher wins, equal scores split), the cards that make the hand type and the kickers.
     */
    static final class HandValue {
        final HandType type;
        final long score;
        final List<Integer> made;
        final List<Integer> kickers;

        private HandValue(HandType type, long score, List<Integer> made, List<Integer> kickers) {
            this.type = type;
            this.score = score;
            this.made = made;
            this.kickers = kickers;
        }

        /**
         * Up to five cards make one hand (the hole cards alone before the flop).
         */
        static HandValue best(List<Integer> hole, List<Integer> board) {
            List<Integer> all = new ArrayList<>(hole);
            all.addAll(board);
            if (all.size() <= 5) {
                return of(all);
            }
            HandValue best = null;
            for (List<Integer> five : subsets(all, 5)) {
                HandValue value = of(five);
                if (best == null || value.score > best.score) {
                    best = value;
                }
            }
            return best;
        }

        /**
         * Omaha: exactly two of the hole cards and three of the board (before the flop, two alone).
         */
        static HandValue omaha(List<Integer> hole, List<Integer> board) {
            HandValue best = null;
            for (List<Integer> two : subsets(hole, 2)) {
                for (List<Integer> three : subsets(board, Math.min(3, board.size()))) {
                    List<Integer> cards = new ArrayList<>(two);
                    cards.addAll(three);
                    HandValue value = of(cards);
                    if (best == null || value.score > best.score) {
                        best = value;
                    }
                }
            }
            return best;
        }

        /**
         * Each choice of that many of the cards, in their order.
         */
        private static List<List<Integer>> subsets(List<Integer> cards, int size) {
            List<List<Integer>> subsets = new ArrayList<>();
            for (int mask = 0; mask < 1 << cards.size(); mask++) {
                if (Integer.bitCount(mask) == size) {
                    List<Integer> subset = new ArrayList<>();
                    for (int i = 0; i < cards.size(); i++) {
                        if ((mask & 1 << i) != 0) {
                            subset.add(cards.get(i));
                        }
                    }
                    subsets.add(subset);
                }
            }
            return subsets;
        }

        /**
         * Fewer than five cards make neither a straight nor a flush.
         */
        static HandValue of(List<Integer> five) {
            List<Integer> cards = new ArrayList<>(five);
            cards.sort((first, second) -> second / 4 - first / 4);
            int[] counts = new int[15];
            boolean flush = cards.size() == 5;
            for (int card : cards) {
                counts[card / 4]++;
                flush &= card % 4 == cards.get(0) % 4;
            }
            // The ranks by how often they come, then from high to low.
            List<Integer> ranks = new ArrayList<>();
            for (int card : cards) {
                if (!ranks.contains(card / 4)) {
                    ranks.add(card / 4);
                }
            }
            ranks.sort((first, second) -> counts[second] != counts[first]
                    ? counts[second] - counts[first] : second - first);
            int straightHigh = 0;
            if (ranks.size() == 5 && ranks.get(0) - ranks.get(4) == 4) {
                straightHigh = ranks.get(0);
            } else if (ranks.size() == 5 && ranks.get(0) == 14 && ranks.get(1) == 5) {
                straightHigh = 5;
            }
            int top = counts[ranks.get(0)];
            int second = ranks.size() > 1 ? counts[ranks.get(1)] : 0;
            HandType type;
            if (straightHigh > 0 && flush) {
                type = straightHigh == 14 ? HandType.ROYAL_FLUSH : HandType.STRAIGHT_FLUSH;
            } else if (top == 4) {
                type = HandType.FOUR_OF_A_KIND;
            } else if (top == 3 && second == 2) {
                type = HandType.FULL_HOUSE;
            } else if (flush) {
                type = HandType.FLUSH;
            } else if (straightHigh > 0) {
                type = HandType.STRAIGHT;
            } else if (top == 3) {
                type = HandType.THREE_OF_A_KIND;
            } else if (top == 2 && second == 2) {
                type = HandType.TWO_PAIRS;
            } else if (top == 2) {
                type = HandType.ONE_PAIR;
            } else {
                type = HandType.HIGH_CARD;
            }
            long score = type.getValue();
            if (straightHigh > 0) {
                score = score << 20 | (long) straightHigh << 16;
            } else {
                for (int i = 0; i < 5; i++) {
                    score = score << 4 | (i < ranks.size() ? ranks.get(i) : 0);
                }
            }
            List<Integer> made = new ArrayList<>();
            List<Integer> kickers = new ArrayList<>();
            for (int card : cards) {
                boolean inGroup = counts[card / 4] >= 2;
                if (straightHigh > 0 || flush || type == HandType.FULL_HOUSE || inGroup
                        || type == HandType.HIGH_CARD && made.isEmpty()) {
                    made.add(card);
                } else {
                    kickers.add(card);
                }
            }
            return new HandValue(type, score, made, kickers);
        }

        /**
         * A 2-7 score of five cards, the lower the better: as of() scores them, but an ace is high only,
         * so ace to five is no straight.
         */
        static long lowball(List<Integer> five) {
            HandValue value = of(five);
            List<Integer> ranks = new ArrayList<>();
            for (int card : five) {
                ranks.add(card / 4);
            }
            if (value.type != HandType.STRAIGHT && value.type != HandType.STRAIGHT_FLUSH || !ranks.contains(14)
                    || !ranks.contains(2)) {
                return value.score;
            }
            long score = value.type == HandType.STRAIGHT ? HandType.HIGH_CARD.getValue() : HandType.FLUSH.getValue();
            for (int rank : new int[]{14, 5, 4, 3, 2}) {
                score = score << 4 | rank;
            }
            return score;
        }

        /**
         * A player's entry of a pot result.
         */
        ObjectNode result(int playerId, long moneyWin) {
            ObjectNode result = StandInGameServer.MAPPER.createObjectNode();
            result.put("IdPlayer", playerId);
            result.put("HandResult", type.getValue());
            result.set("CardDataList", cards(made));
            result.set("BreakersCardList", cards(kickers));
            result.put("MoneyWin", moneyWin);
            return result;
        }
    }
}
