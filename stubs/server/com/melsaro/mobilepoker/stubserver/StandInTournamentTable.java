package com.melsaro.mobilepoker.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.ServerMessageResponseType;

import java.util.Map;

import okhttp3.WebSocket;

/**
 * A table of a running tournament (Sit & Go, Spin & Go or tournament) as one player plays it: dealt as
 * StandInTable deals a ring table, but with the tournament's chips, which StandInTournaments keeps, not
 * cash. Its seats are the tournament's players at the table with their chips: the player, and the others
 * as bots. Its summary is the tournament's with the table's Id and the IdTournament.
 * - Joining the table or asking for its details brings the table information, the blind level (52) and
 *   the tournament information (each player's chips, rebuys and bounty); then the hands are dealt.
 * - The blinds rise by the tournament's structure (StandInTournaments.blinds): a level every
 *   "handsPerLevel" hands of the table (the stand-in's clock is the hands, not PeriodDuration's minutes),
 *   each announced (BLIND_LEVEL 52) before its first hand; its ante is posted by everyone dealt in.
 * - After every BreakEvery levels a break of "breakSeconds" (GAME_PAUSE 53, with its end) in which no
 *   hand is dealt; the first one offers the add-on of a tournament with HasAddOn (61) until it ends,
 *   or, while a rebuy offer is open, once that offer is closed with the player still in (offered after
 *   the break, it stays open until he answers it): only one offer is open at a time.
 * - After each hand StandInTournaments takes its chips (handEnded): players without chips are out, and
 *   the player may be offered a rebuy (59); no hand is dealt until he answers or "rebuySeconds" pass.
 *   While the add-on is open the offer waits until he answers it, and comes then if he may still
 *   rebuy; without chips he gets no hand meanwhile.
 * - A mixed tournament (Variant2 100) deals each hand in a variant of its "mix" rotation (the variants,
 *   each with its Limit, for RotateEvery hands in turn): the rotation's state (MixTableVariantUpdate)
 *   follows the table information and comes before each hand.
 */
class StandInTournamentTable extends StandInTable {
    private static final int SECOND = 1000;

    private final StandInTournaments tournaments;
    private final ObjectNode tournament;
    private final JsonNode user;
    private final int tableId;
    private final JsonNode rotation;
    private WebSocket socket;
    private int handsStarted;
    private int level;
    /**
     * The chips of each player when the hand in play started.
     */
    private Map<Integer, Long> before;
    /**
     * When the hands wait (a break, a rebuy offer) and until when; the end of the tournament stops them.
     */
    private long heldUntil;
    private long breakEnd;
    private boolean addOnOpen;
    private boolean addOnOffered;
    /**
     * The break's add-on waits for the rebuy offer open at the break to close.
     */
    private boolean addOnWaiting;
    /**
     * The add-on was offered after the break: the end of a wait does not close it.
     */
    private boolean addOnLate;
    private boolean rebuyOpen;
    /**
     * The rebuy offer waits for the add-on open at the hand's end to be answered.
     */
    private boolean rebuyWaiting;
    private boolean stopped;

    StandInTournamentTable(StandInGameServer server, StandInTournaments tournaments, ObjectNode tournament,
                           int tableId, JsonNode user) {
        super(server, summary(tournament, tableId), user);
        this.tournaments = tournaments;
        this.tournament = tournament;
        this.user = user;
        this.tableId = tableId;
        JsonNode mix = tournaments.play(tournament, "mix");
        this.rotation = mix.isMissingNode() ? null : mix;
        level = 1;
        long[] blinds = tournaments.blinds(tournament, level);
        setBlinds(blinds[0], blinds[1]);
    }

    private static JsonNode summary(ObjectNode tournament, int tableId) {
        ObjectNode summary = tournament.deepCopy();
        summary.put("Id", tableId);
        summary.put("IdTournament", tournament.path("Id").asInt());
        summary.put("MaxPlayers", tournament.path("TournamentNbSeatsPerTable").asInt());
        return summary;
    }

    ObjectNode tournament() {
        return tournament;
    }

    JsonNode user() {
        return user;
    }

    int tableId() {
        return tableId;
    }

    int level() {
        return level;
    }

    int playerId() {
        return user.path("profile").path("Id").asInt();
    }

    synchronized WebSocket socket() {
        return socket;
    }

    synchronized Map<Integer, Long> before() {
        return before;
    }

    @Override
    synchronized void attach(WebSocket socket) {
        this.socket = socket;
        super.attach(socket);
    }

    @Override
    synchronized void joined() {
        sendTableInformation();
    }

    /**
     * The table information, the blind level, the rotation's state and the tournament's information;
     * then the hands go on unless they wait.
     */
    @Override
    synchronized void sendTableInformation() {
        super.sendTableInformation();
        deliver(blindLevel());
        if (rotation != null) {
            reply(ResponseType.MIX_TABLE_VARIANT_UPDATE.getValue(), variantUpdate());
        }
        tournaments.sendInformation(socket, tournament);
        if (heldUntil > 0 && System.currentTimeMillis() >= heldUntil) {
            resume();
        } else {
            pause(heldUntil > 0 || stopped);
        }
    }

    /**
     * The player stays in the tournament when he leaves the table or logs out: the table only stops
     * sending to him.
     */
    @Override
    synchronized void leaveSeat() {
        attach(null);
    }

    @Override
    boolean cashTable() {
        return false;
    }

    @Override
    int variant() {
        if (rotation == null) {
            return super.variant();
        }
        return rotation.path("Tables").path(rotationIndex()).path("Variant").asInt();
    }

    private int rotationIndex() {
        return Math.max(handsStarted - 1, 0) / rotation.path("RotateEvery").asInt() % rotation.path("Tables").size();
    }

    /**
     * The hand's level (a new one is announced) and, at a mixed table, its variant.
     */
    @Override
    void handStarting() {
        handsStarted++;
        before = stacks();
        int handLevel = 1 + (handsStarted - 1) / handsPerLevel();
        if (handLevel != level) {
            level = handLevel;
            long[] blinds = tournaments.blinds(tournament, level);
            setBlinds(blinds[0], blinds[1]);
            deliver(blindLevel());
        }
        if (rotation != null) {
            reply(ResponseType.MIX_TABLE_VARIANT_UPDATE.getValue(), variantUpdate());
        }
    }

    /**
     * The tournament takes the hand's result; at the end of a level the break may come.
     */
    @Override
    void handEnded() {
        tournaments.handEnded(this);
        int breakEvery = tournament.path("BreakEvery").asInt();
        if (!stopped && handsStarted % handsPerLevel() == 0 && breakEvery > 0 && level % breakEvery == 0) {
            long seconds = tournaments.play(tournament, "breakSeconds").asLong();
            breakEnd = System.currentTimeMillis() + seconds * SECOND;
            ObjectNode gamePause = message(ServerMessageResponseType.GAME_PAUSE);
            gamePause.put("IdTournament", tournament.path("Id").asInt());
            gamePause.put("GamePauseEndTimestamp", breakEnd);
            deliver(gamePause);
            if (tournament.path("HasAddOn").asBoolean() && !addOnOffered) {
                addOnOffered = true;
                addOnWaiting = rebuyOpen;
                if (!rebuyOpen) {
                    offerAddOn();
                }
            }
            hold(seconds * SECOND);
        }
    }

    private void offerAddOn() {
        addOnOpen = true;
        ObjectNode addOn = message(ServerMessageResponseType.ASK_PLAYER_ADD_ON);
        addOn.put("IdTournament", tournament.path("Id").asInt());
        addOn.put("IdPlayer", playerId());
        deliver(addOn);
    }

    /**
     * The rebuy offer is closed with the player still in: the add-on waiting for it is offered.
     */
    private void offerWaitingAddOn() {
        if (addOnWaiting) {
            addOnWaiting = false;
            addOnLate = System.currentTimeMillis() >= breakEnd;
            offerAddOn();
        }
    }

    /**
     * The add-on is answered: the rebuy offer waiting for it comes if the player may still rebuy, else
     * after a break the hands go on.
     */
    private void addOnAnswered() {
        addOnOpen = false;
        boolean rebuy = rebuyWaiting && tournaments.canRebuy(this, 1);
        rebuyWaiting = false;
        if (rebuy) {
            offerRebuy();
        } else if (System.currentTimeMillis() >= breakEnd) {
            resume();
        }
    }

    private int handsPerLevel() {
        return Math.max(1, tournaments.play(tournament, "handsPerLevel").asInt());
    }

    /**
     * No hand until the given time from now (or a later one already set), then the hands go on.
     */
    private void hold(long millis) {
        heldUntil = Math.max(heldUntil, System.currentTimeMillis() + millis);
        pause(true);
        schedule(heldUntil - System.currentTimeMillis(), this::resume);
    }

    /**
     * The wait is over: the add-on offered in the break is no longer offered, a rebuy offer not taken
     * by a player without chips puts him out (else the add-on waiting for the offer comes), and the
     * hands go on.
     */
    private void resume() {
        heldUntil = 0;
        addOnOpen &= addOnLate;
        if (rebuyOpen) {
            rebuyOpen = false;
            if (stacks().getOrDefault(playerId(), 0L) == 0) {
                tournaments.out(this);
            } else {
                offerWaitingAddOn();
            }
        }
        pause(stopped);
    }

    /**
     * The rebuy offer (59) for the player, answered within "rebuySeconds"; while the add-on is open it
     * waits (a player without chips is dealt no hand meanwhile).
     */
    synchronized void offerRebuy() {
        if (addOnOpen) {
            rebuyWaiting = true;
            return;
        }
        long seconds = tournaments.play(tournament, "rebuySeconds").asLong();
        rebuyOpen = true;
        ObjectNode offer = message(ServerMessageResponseType.ASK_PLAYER_REBUY);
        offer.putArray("PlayerIdList").add(playerId());
        offer.put("PauseDuration", seconds);
        deliver(offer);
        hold(seconds * SECOND);
    }

    synchronized boolean addOnOpen() {
        return addOnOpen;
    }

    /**
     * Chips of a rebuy or of the add-on; the offer is answered, and after a break the hands go on.
     */
    synchronized void bought(long chips, boolean addOn) {
        addChips(chips);
        if (addOn) {
            addOnAnswered();
            return;
        }
        rebuyOpen = false;
        offerWaitingAddOn();
        if (System.currentTimeMillis() >= breakEnd) {
            resume();
        }
    }

    /**
     * BUY_CHIPS of a kind: 1 rebuy (or the add-on while it is offered), 2 double rebuy, 3 no thanks to
     * the offer open (a player without chips is out when the wait is over).
     */
    @Override
    synchronized void rebuy(int kind) {
        if (kind == StandInTournaments.DECLINE) {
            if (!rebuyOpen && addOnOpen) {
                addOnAnswered();
                return;
            }
            boolean answered = rebuyOpen;
            if (stacks().getOrDefault(playerId(), 0L) > 0) {
                rebuyOpen = false;
                offerWaitingAddOn();
            }
            if (answered && System.currentTimeMillis() >= breakEnd) {
                resume();
            }
            return;
        }
        tournaments.rebuy(this, kind);
    }

    /**
     * The end of the tournament for this table: no more hands.
     */
    synchronized void stop() {
        stopped = true;
        pause(true);
    }

    private ObjectNode blindLevel() {
        long[] blinds = tournaments.blinds(tournament, level);
        ObjectNode blindLevel = message(ServerMessageResponseType.BLIND_LEVEL);
        blindLevel.put("IdTournament", tournament.path("Id").asInt());
        blindLevel.put("BlindLevel", level);
        blindLevel.put("SmallBlindAmount", blinds[0]);
        blindLevel.put("AnteAmount", blinds[1]);
        return blindLevel;
    }

    /**
     * The rotation's variant, its limit and the blinds, and the hand within it (0 before the first).
     */
    private ObjectNode variantUpdate() {
        int rotateEvery = rotation.path("RotateEvery").asInt();
        JsonNode variant = rotation.path("Tables").path(rotationIndex());
        long[] blinds = tournaments.blinds(tournament, level);
        ObjectNode update = StandInGameServer.MAPPER.createObjectNode();
        update.put("IdTable", tableId);
        update.put("CurrentVariant", variant.path("Variant").asInt());
        update.put("Limit", variant.path("Limit").asInt());
        update.put("Blind", blinds[0]);
        update.put("Ante", blinds[1]);
        update.put("RotateIndex", rotationIndex());
        update.put("HandNumber", handsStarted == 0 ? 0 : (handsStarted - 1) % rotateEvery + 1);
        update.put("RotateEvery", rotateEvery);
        return update;
    }
}
