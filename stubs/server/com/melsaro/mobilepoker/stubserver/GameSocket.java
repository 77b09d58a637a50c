package com.melsaro.mobilepoker.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.ServerMessageResponseType;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * One websocket connection of the stand-in server: reads each request's "Request" code and answers
 * as {"Response": name, name: payload}; pushed events are "ServerMsg" replies with an "Action" code.
 * Table play goes to the player's StandInTable: join, table details (TableInformation, action 0), take
 * seat, buy chips (a tournament's rebuy), player status, bid, replace cards and leave table. The other
 * requests go to the server's areas (StandInArea, the live lobby subscription to StandInLiveLobby);
 * those none serves are printed and ignored.
 */
class GameSocket extends WebSocketListener {
    /**
     * The player balance event (DefaultController.handleAction: PlayerBalanceData).
     */
    static final int PLAYER_BALANCE = 1003;
    private static final int NORMAL_CLOSURE = 1000;

    private final StandInGameServer server;
    /**
     * The token of the player connected on this socket and the player; null before the connect and
     * after a logout.
     */
    private String token;
    private JsonNode user;

    GameSocket(StandInGameServer server) {
        this.server = server;
    }

    @Override
    public void onOpen(WebSocket socket, Response response) {
        StandInGameServer.log("websocket open");
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        StandInGameServer.log("<- " + text);
        JsonNode request;
        try {
            request = StandInGameServer.MAPPER.readTree(text);
        } catch (IOException e) {
            StandInGameServer.log("not JSON, ignored");
            return;
        }
        server.requests.add(request);
        RequestType type = RequestType.getByValue(request.path("Request").asInt(-1));
        if (type == null) {
            for (StandInArea area : server.areas()) {
                if (area.serveCode(socket, user, request.path("Request").asInt(-1), request)) {
                    return;
                }
            }
            StandInGameServer.log("unknown request, ignored");
            return;
        }
        switch (type) {
            case CONNECT_WITH_AUTH_TOKEN:
                connect(socket, request.path("AuthToken").asText(null));
                break;
            case GET_TABLES:
                int tableType = request.path("TableType").asInt();
                ArrayNode list = server.tables(tableType, request.path("Currency").asInt(),
                        request.path("ShowPrivate").asBoolean());
                for (StandInArea area : server.areas()) {
                    list = area.tables(user, list);
                }
                send(socket, summariesName(tableType), list);
                break;
            case GET_TABLE_FILTERS:
                int currency = request.path("Currency").asInt();
                if (currency != CurrencyData.ALL_CURRENCIES) {
                    send(socket, ResponseType.TABLE_FILTERS.getValue(), server.filters(currency));
                    break;
                }
                for (JsonNode currencyData : server.currencies()) {
                    send(socket, ResponseType.TABLE_FILTERS.getValue(), server.filters(currencyData.path("Id").asInt()));
                }
                break;
            case SUBSCRIBE_LIVE_LOBBY_SELECTED:
                JsonNode table = server.table(request.path("IdTable").asInt());
                if (request.path("Subscribe").asBoolean() && table != null) {
                    ObjectNode selected = StandInGameServer.MAPPER.createObjectNode();
                    selected.put("IdTable", table.path("Id").asInt());
                    selected.set("WaitingListName", table.has("WaitingListName")
                            ? table.get("WaitingListName") : StandInGameServer.MAPPER.createArrayNode());
                    send(socket, ResponseType.LIVE_LOBBY_SELECTED.getValue(), selected);
                }
                break;
            case JOIN_TABLE:
            case GET_TABLE_DETAILS:
            case TAKE_SEAT:
            case BUY_CHIPS:
            case CHANGE_PLAYER_STATUS:
            case BID:
            case REPLACE_CARDS:
                playTable(socket, type, request);
                break;
            case LEAVE_TABLE:
                if (user != null) {
                    server.leavePlayTable(user, request.path("IdTable").asInt());
                }
                break;
            case LOGOUT:
                if (token != null) {
                    server.leavePlayTables(user);
                    server.endSession(token);
                    token = null;
                    user = null;
                }
                break;
            default:
                for (StandInArea area : server.areas()) {
                    if (area.serve(socket, user, type, request)) {
                        return;
                    }
                }
                StandInGameServer.log("not served, ignored");
        }
    }

    /**
     * Connect (2001) with the player's id, or with LOGIN_USER_NOT_FOUND for a token it did not issue;
     * after a good one the profile, the game settings with his own for a user who has some (his club),
     * currencies, balances and app ready (2002).
     */
    private void connect(WebSocket socket, String authToken) {
        JsonNode user = server.userForToken(authToken);
        ObjectNode connect = serverMessage(ServerMessageResponseType.CONNECT_RESPONSE);
        connect.put("IdPlayer", user == null ? 0 : user.path("profile").path("Id").asInt());
        connect.put("Value", 0);
        connect.put("ErrorCode", user == null ? ErrorType.LOGIN_USER_NOT_FOUND.getValue() : 0);
        send(socket, ResponseType.SERVER_MESSAGE.getValue(), connect);
        if (user == null) {
            return;
        }
        token = authToken;
        this.user = user;
        server.connected(user.path("profile").path("Username").asText(), socket);
        send(socket, ResponseType.MEMBER_PROFILE.getValue(), user.path("profile"));
        if (user.has("settings")) {
            send(socket, ResponseType.SETTINGS.getValue(), server.settingsData(user));
        }
        send(socket, ResponseType.CURRENCIES_INFO.getValue(), server.currencies());
        for (JsonNode balance : server.balances(user.path("profile").path("Username").asText())) {
            sendBalance(socket, (ObjectNode) balance);
        }
        for (StandInArea area : server.areas()) {
            area.connected(socket, user);
        }
        send(socket, ResponseType.SERVER_MESSAGE.getValue(),
                serverMessage(ServerMessageResponseType.APP_READY_TO_USE_RESPONSE));
    }

    /**
     * A request on a ring table: joining or asking for details opens the player's copy of it (take
     * seat too), the others need it open.
     */
    private void playTable(WebSocket socket, RequestType type, JsonNode request) {
        boolean opens = type == RequestType.JOIN_TABLE || type == RequestType.GET_TABLE_DETAILS
                || type == RequestType.TAKE_SEAT;
        StandInTable table = user == null ? null : server.playTable(user, request.path("IdTable").asInt(), opens);
        if (table == null) {
            for (StandInArea area : server.areas()) {
                if (area.serve(socket, user, type, request)) {
                    return;
                }
            }
            StandInGameServer.log("no ring table in play, ignored");
            return;
        }
        table.attach(socket);
        switch (type) {
            case JOIN_TABLE:
                table.joined();
                break;
            case GET_TABLE_DETAILS:
                table.sendTableInformation();
                break;
            case TAKE_SEAT:
                table.takeSeat(request.path("Seat").asInt());
                break;
            case BUY_CHIPS:
                if (request.path("Rebuy").asInt() == 0) {
                    table.buyChips(request.path("Amount").asLong());
                } else {
                    table.rebuy(request.path("Rebuy").asInt());
                }
                break;
            case REPLACE_CARDS:
                List<Integer> cards = new ArrayList<>();
                for (JsonNode card : request.path("Cards")) {
                    cards.add(card.path("Number").asInt() * 4 + card.path("Suit").asInt());
                }
                table.replaceCards(request.path("HandNumber").asInt(), cards);
                break;
            case CHANGE_PLAYER_STATUS:
                table.changeStatus(request.path("Status").asInt());
                break;
            default:
                table.bid(request.path("HandNumber").asInt(), request.path("Amount").asLong(),
                        request.path("Fold").asBoolean());
        }
    }

    /**
     * The reply name of a table list: ring (and play now) tables come as TableSummaries, the
     * tournament kinds under their own names.
     */
    private static String summariesName(int tableType) {
        if (tableType == TableType.SIT_N_GO.getValue()) {
            return ResponseType.SIT_N_GO.getValue();
        } else if (tableType == TableType.SPIN_N_GO.getValue()) {
            return ResponseType.SPIN_N_GO.getValue();
        } else if (tableType == TableType.TOURNAMENT.getValue()) {
            return ResponseType.TOURNAMENTS.getValue();
        }
        return ResponseType.TABLES.getValue();
    }

    static ObjectNode serverMessage(int action) {
        return StandInGameServer.MAPPER.createObjectNode().put("Action", action);
    }

    /**
     * The player balance event (1003) of a balance.
     */
    static ObjectNode balanceMessage(ObjectNode balance) {
        ObjectNode message = serverMessage(PLAYER_BALANCE);
        message.setAll(balance);
        return message;
    }

    static void sendBalance(WebSocket socket, ObjectNode balance) {
        send(socket, ResponseType.SERVER_MESSAGE.getValue(), balanceMessage(balance));
    }

    static void send(WebSocket socket, String name, JsonNode payload) {
        ObjectNode reply = StandInGameServer.MAPPER.createObjectNode();
        reply.put("Response", name);
        reply.set(name, payload);
        String json = reply.toString();
        StandInGameServer.log("-> " + json);
        socket.send(json);
    }

    @Override
    public void onClosing(WebSocket socket, int code, String reason) {
        StandInGameServer.log("<- websocket closing " + code);
        server.closed(socket);
        socket.close(NORMAL_CLOSURE, null);
    }

    @Override
    public void onFailure(WebSocket socket, Throwable t, Response response) {
        StandInGameServer.log("websocket failed: " + t);
    }
}
