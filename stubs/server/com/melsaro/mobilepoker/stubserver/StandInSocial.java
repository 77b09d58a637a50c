/*
 * Adds each socket to the set on its first request from a logged-in user, and sends the online
 * counts to everyone at that moment. serve handles chat, preferences, mutes and hand history
 * itself. It passes table actions to the player's StandInTable, which it gets from the server, and
 * only logs when that table is not open. A preference change is applied and copied under a lock on
 * the user node, so the MemberPreference reply is one snapshot. Hand ids come from a single
 * counter shared by all tables. handPlayed, seatChanged, muted, emoticonsPerTable and runItTwice
 * are the calls the tables make back, and trimming a history also drops those hands' replays. The
 * constructor marks the straddle tables in the server's table list and then calls
 * StandInTable.setUp.
 */
package com.melsaro.mobilepoker.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.ServerMessageResponseType;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.model.NoteColor;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import okhttp3.WebSocket;

/**
 * The stand-in's chat, players online, notes, mutes, hand history and replay, and the table settings a
 * player sends. Its settings, stubs/server/standin-social.json, are added to the game settings ("settings":
 * the lobby chat on, extra emoticons charged) and name the ring tables that offer a straddle; they also
 * give the emoticons a player may send at a table, how many lobby chat messages are kept and how many
 * hands a hand history lists.
 * - Lobby chat (a chat at table 0): kept, and sent as chat 1001 to every player with a session; the history
 *   request is answered with the kept messages, one 1001 each.
 * - Table chat and emoticons (a chat at a table id) go to the player's copy of the table (StandInTable.chat).
 * - Players online (1002): the players with a session, those of them seated at a ring table, none in a
 *   tournament (the stand-in plays none) and the rest idle; sent when asked, and to everyone when a player
 *   comes (his first request on a new socket) or takes or leaves a seat.
 * - The player's preferences live in his profile ("PreferencesMessageData"), so the next connect brings
 *   them: notes and note colours on other players, auto muck, jump to table and run it twice without a
 *   table. Each change is answered with the preferences (MemberPreference).
 * - Muting another player's emoticons at a table where he sits, and unmuting (148, 149; StandInTable sends
 *   150 and 151).
 * - Hand history: the ids of the player's last hands, latest first. The replay of one of them holds what
 *   his table sent him in that hand (recorded by StandInTable); any other hand is refused with
 *   HAND_REPLAY_START_ERROR (1300).
 * - Run it twice at a table (named by its id, or at a tournament's table by the tournament's id, as the
 *   client sends it there), straddle and paying the big blind next hand go to the player's StandInTable, as
 *   do showing or mucking cards, rabbit hunting, dealer tips, call time and the wait list; the tables' own
 *   settings (StandInTable.SETTINGS) are read at the start with these.
 */
class StandInSocial implements StandInArea {
    static final String SETTINGS = "stubs/server/standin-social.json";
    private static final String PREFERENCES = "PreferencesMessageData";
    private static final String NOTES = "PlayerNotes";
    private static final String NOTE_COLORS = "PlayerColor";
    private static final String RUN_IT_TWICE = "RunItTwice";

    private final StandInGameServer server;
    private final JsonNode settings;
    /**
     * The sockets the players sent requests on.
     */
    private final Set<WebSocket> sockets = ConcurrentHashMap.newKeySet();
    /**
     * The lobby chat messages (1001) kept, oldest first; guarded by itself.
     */
    private final Deque<ObjectNode> lobbyChat = new ArrayDeque<>();
    /**
     * The ring tables the players sit at, as "username/table id".
     */
    private final Set<String> seats = ConcurrentHashMap.newKeySet();
    /**
     * The players whose emoticons each player muted, by username.
     */
    private final Map<String, Set<Integer>> mutes = new ConcurrentHashMap<>();
    /**
     * Each player's last hands, latest first (each guarded by itself), and their replays by hand id.
     */
    private final Map<String, Deque<Integer>> handHistories = new ConcurrentHashMap<>();
    private final Map<Integer, ObjectNode> replays = new ConcurrentHashMap<>();
    private final AtomicInteger handIds = new AtomicInteger();

    StandInSocial(StandInGameServer server) {
        this.server = server;
        try {
            settings = StandInGameServer.MAPPER.readTree(Paths.get(SETTINGS).toFile());
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read " + SETTINGS, e);
        }
        ((ObjectNode) server.settings().path("settings")).setAll((ObjectNode) settings.path("settings"));
        for (JsonNode table : server.tables(TableType.RING.getValue(), CurrencyData.ALL_CURRENCIES, true)) {
            for (JsonNode name : settings.path("straddleTables")) {
                if (name.asText().equals(table.path("Name").asText())) {
                    ((ObjectNode) table).put("IsStraddle", true);
                }
            }
        }
        StandInTable.setUp(server);
    }

    @Override
    public boolean serve(WebSocket socket, JsonNode user, RequestType type, JsonNode request) {
        if (user == null) {
            return false;
        }
        if (sockets.add(socket)) {
            sendStats();
        }
        switch (type) {
            case CHAT:
                chat(user, request);
                return true;
            case GET_CHAT_LOBBY_HISTORY:
                List<ObjectNode> messages;
                synchronized (lobbyChat) {
                    messages = new ArrayList<>(lobbyChat);
                }
                for (ObjectNode message : messages) {
                    send(socket, message);
                }
                return true;
            case GET_STATS_PLAYER_ONLINE:
                send(socket, stats());
                return true;
            case SET_PLAYER_NOTE:
                setNote(socket, user, request.path("IdPlayer").asInt(), request.path("Note").asText("").trim());
                return true;
            case SET_PLAYER_NOTE_COLOR:
                setNoteColor(socket, user, request.path("IdPlayer").asInt(), request.path("Color").asText());
                return true;
            case SET_AUTO_MUCK:
                changePreferences(socket, user, preferences -> preferences.put("AutoMuck", request.path("Value").asBoolean()));
                return true;
            case SET_JUMP_TO_TABLE:
                changePreferences(socket, user, preferences -> preferences.put("JumpToTable", request.path("Value").asBoolean()));
                return true;
            case SET_RUN_IT_TWICE:
                StandInTable tournamentTable = server.tournamentTable(user, request.path("IdTable").asInt());
                if (request.path("IdTable").asInt() == 0) {
                    changePreferences(socket, user, preferences -> preferences.put(RUN_IT_TWICE, request.path("Value").asInt()));
                } else if (tournamentTable != null) {
                    tournamentTable.setRunItTwice(request.path("Value").asInt());
                } else {
                    atTable(user, request, table -> table.setRunItTwice(request.path("Value").asInt()));
                }
                return true;
            case SET_STRADDLE:
                atTable(user, request, table -> table.setStraddle(request.path("Straddle").asBoolean()));
                return true;
            case PAY_BB_ON_NEXT_HAND:
                atTable(user, request, StandInTable::payBigBlindNextHand);
                return true;
            case MUCK_CARDS:
                atTable(user, request, table -> table.showCards(request.path("HandNumber").asInt(), request.path("Show").asBoolean()));
                return true;
            case RABBIT_HUNTING:
                atTable(user, request, table -> table.rabbitHunt(request.path("HandNumber").asInt()));
                return true;
            case TIP_UPGRADE:
            case TIP_REPLACE:
                atTable(user, request, table -> table.tip(type == RequestType.TIP_UPGRADE, request.path("Amount").asLong()));
                return true;
            case ACTIVATE_PLAYER_CALL_TIME:
                atTable(user, request, StandInTable::activateCallTime);
                return true;
            case TABLE_SET_WAITING:
                atTable(user, request, table -> table.setWaiting(request.path("Waiting").asBoolean()));
                return true;
            case MUTE_PLAYER_EMOTICONS:
            case UNMUTE_PLAYER_EMOTICONS:
                mute(socket, user, request, type == RequestType.MUTE_PLAYER_EMOTICONS);
                return true;
            case HAND_HISTORY:
                ObjectNode history = StandInGameServer.MAPPER.createObjectNode();
                ArrayNode ids = history.putArray("HandIds");
                Deque<Integer> hands = handHistory(user);
                synchronized (hands) {
                    for (int handId : hands) {
                        ids.add(handId);
                    }
                }
                GameSocket.send(socket, ResponseType.HAND_HISTORY.getValue(), history);
                return true;
            case HAND_REPLAY:
                replay(socket, user, request.path("IdHand").asInt());
                return true;
            default:
                return false;
        }
    }

    /**
     * Does something at the player's copy of the request's table; refused when he has it not open.
     */
    private void atTable(JsonNode user, JsonNode request, Consumer<StandInTable> action) {
        StandInTable table = server.playTable(user, request.path("IdTable").asInt(), false);
        if (table == null) {
            StandInGameServer.log("refused: the table is not open");
            return;
        }
        action.accept(table);
    }

    /**
     * A chat at table 0 is the lobby's and needs the lobby chat on; at a table, an emoticon must be one of
     * the game settings'. A line needs some text.
     */
    private void chat(JsonNode user, JsonNode request) {
        String text = request.path("MessageText").asText("").trim();
        int emoticonId = request.path("IdEmoticon").asInt();
        if (request.path("IdTable").asInt() != 0) {
            JsonNode emoticon = emoticon(emoticonId);
            if (emoticonId != 0 && emoticon == null || emoticonId == 0 && text.isEmpty()) {
                StandInGameServer.log("chat refused: no such emoticon or no text");
            } else {
                atTable(user, request, table -> table.chat(text, emoticon));
            }
            return;
        }
        if (!server.settings().path("settings").path("ChatLobbyEnable").asBoolean() || text.isEmpty()) {
            StandInGameServer.log("lobby chat refused: the lobby chat is off or the line has no text");
            return;
        }
        ObjectNode chat = GameSocket.serverMessage(ServerMessageResponseType.CHAT_RESPONSE);
        chat.put("IdTable", 0);
        chat.put("IdPlayer", playerId(user));
        chat.put("MessageText", text);
        synchronized (lobbyChat) {
            lobbyChat.add(chat);
            while (lobbyChat.size() > settings.path("lobbyChatKept").asInt()) {
                lobbyChat.removeFirst();
            }
        }
        sendToEveryone(chat);
    }

    private JsonNode emoticon(int id) {
        for (JsonNode emoticon : server.settings().path("emoticons")) {
            if (emoticon.path("Id").asInt() == id) {
                return emoticon;
            }
        }
        return null;
    }

    /**
     * An empty note removes the note and its colour. No note on oneself.
     */
    private void setNote(WebSocket socket, JsonNode user, int playerId, String note) {
        if (playerId <= 0 || playerId == playerId(user)) {
            StandInGameServer.log("note refused: no player, or the player himself");
            return;
        }
        String key = String.valueOf(playerId);
        changePreferences(socket, user, preferences -> {
            if (note.isEmpty()) {
                object(preferences, NOTES).remove(key);
                object(preferences, NOTE_COLORS).remove(key);
            } else {
                object(preferences, NOTES).put(key, note);
            }
        });
    }

    /**
     * A colour, one of NoteColor's names, goes with a note the player keeps.
     */
    private void setNoteColor(WebSocket socket, JsonNode user, int playerId, String color) {
        NoteColor noteColor = NoteColor.getNoteColorByName(color);
        boolean hasNote;
        synchronized (user) {
            hasNote = object(preferences(user), NOTES).has(String.valueOf(playerId));
        }
        if (!noteColor.getColorName().equalsIgnoreCase(color) || !hasNote) {
            StandInGameServer.log("note colour refused: no such colour, or no note on the player");
            return;
        }
        changePreferences(socket, user,
                preferences -> object(preferences, NOTE_COLORS).put(String.valueOf(playerId), noteColor.getColorName()));
    }

    /**
     * Changes the player's preferences and sends them to him (MemberPreference).
     */
    private void changePreferences(WebSocket socket, JsonNode user, Consumer<ObjectNode> change) {
        ObjectNode preferences;
        synchronized (user) {
            change.accept(preferences(user));
            preferences = preferences(user).deepCopy();
        }
        GameSocket.send(socket, ResponseType.MEMBER_PREFERENCE.getValue(), preferences);
    }

    private static ObjectNode preferences(JsonNode user) {
        return object((ObjectNode) user.path("profile"), PREFERENCES);
    }

    private static ObjectNode object(ObjectNode parent, String name) {
        JsonNode child = parent.get(name);
        return child instanceof ObjectNode ? (ObjectNode) child : parent.putObject(name);
    }

    /**
     * A player can be muted at a table where he sits, not the player himself; unmuting works for a muted
     * player.
     */
    private void mute(WebSocket socket, JsonNode user, JsonNode request, boolean mute) {
        int playerId = request.path("IdPlayer").asInt();
        StandInTable table = server.playTable(user, request.path("IdTable").asInt(), false);
        boolean success;
        if (mute) {
            success = table != null && playerId != playerId(user) && table.seatedPlayers().contains(playerId)
                    && muted(user).add(playerId);
        } else {
            success = muted(user).remove(playerId);
        }
        ObjectNode answer = GameSocket.serverMessage(mute ? ServerMessageResponseType.MUTE_PLAYER_RESPONSE
                : ServerMessageResponseType.UNMUTE_PLAYER_RESPONSE);
        answer.put("IdTable", request.path("IdTable").asInt());
        answer.put("IdPlayer", playerId);
        answer.put("Success", success);
        send(socket, answer);
    }

    private void replay(WebSocket socket, JsonNode user, int handId) {
        Deque<Integer> hands = handHistory(user);
        boolean own;
        synchronized (hands) {
            own = hands.contains(handId);
        }
        ObjectNode replay = own ? replays.get(handId) : null;
        if (replay == null) {
            ObjectNode error = GameSocket.serverMessage(ServerMessageResponseType.ERROR);
            error.put("ErrorCode", ErrorType.HAND_REPLAY_START_ERROR.getValue());
            send(socket, error);
            return;
        }
        GameSocket.send(socket, ResponseType.HAND_REPLAY_DATA.getValue(), replay);
    }

    private ObjectNode stats() {
        Set<String> sessions = server.sessionUsers();
        Set<String> seated = new HashSet<>();
        for (String seat : seats) {
            seated.add(seat.substring(0, seat.lastIndexOf('/')));
        }
        seated.retainAll(sessions);
        ObjectNode stats = GameSocket.serverMessage(ServerMessageResponseType.STATS_PLAYER_ONLINE_RESPONSE);
        stats.put("PlayersConnected", sessions.size());
        stats.put("PlayersRing", seated.size());
        stats.put("PlayersTournament", 0);
        stats.put("PlayersIdles", sessions.size() - seated.size());
        return stats;
    }

    private void sendStats() {
        sendToEveryone(stats());
    }

    private void sendToEveryone(ObjectNode message) {
        server.sendToEveryone(ResponseType.SERVER_MESSAGE.getValue(), message);
    }

    private static void send(WebSocket socket, ObjectNode message) {
        GameSocket.send(socket, ResponseType.SERVER_MESSAGE.getValue(), message);
    }

    private Deque<Integer> handHistory(JsonNode user) {
        return handHistories.computeIfAbsent(username(user), unused -> new ArrayDeque<>());
    }

    private static String username(JsonNode user) {
        return user.path("profile").path("Username").asText();
    }

    private static int playerId(JsonNode user) {
        return user.path("profile").path("Id").asInt();
    }

    /*
     * What the players' tables (StandInTable) ask for and tell.
     */

    int newHandId() {
        return handIds.incrementAndGet();
    }

    /**
     * The player played a hand: it leads his history, and the oldest beyond its length can no longer be
     * replayed.
     */
    void handPlayed(JsonNode user, int handId, ObjectNode replay) {
        replays.put(handId, replay);
        Deque<Integer> hands = handHistory(user);
        synchronized (hands) {
            hands.addFirst(handId);
            while (hands.size() > settings.path("handHistoryLength").asInt()) {
                replays.remove(hands.removeLast());
            }
        }
    }

    /**
     * The player took or left his seat at a table: everyone learns the new counts, the live lobby's
     * subscribers the table's.
     */
    void seatChanged(JsonNode user, int tableId, boolean seated) {
        String seat = username(user) + "/" + tableId;
        if (seated ? seats.add(seat) : seats.remove(seat)) {
            sendStats();
            server.liveLobby().seatChanged(tableId, seated);
        }
    }

    /**
     * The players whose emoticons the player muted.
     */
    Set<Integer> muted(JsonNode user) {
        return mutes.computeIfAbsent(username(user), unused -> ConcurrentHashMap.newKeySet());
    }

    int emoticonsPerTable() {
        return settings.path("emoticonsPerTable").asInt();
    }

    /**
     * The player's run it twice choice for tables without their own (a Run2TimesState value, OFF when unset).
     */
    int runItTwice(JsonNode user) {
        synchronized (user) {
            return preferences(user).path(RUN_IT_TWICE).asInt();
        }
    }
}
