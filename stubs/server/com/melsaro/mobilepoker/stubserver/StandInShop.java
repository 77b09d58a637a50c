/*
 * Handles a logged-in player's shop, gift and casino requests. The constructor reads the JSON
 * settings once, merges them into the server's shared game settings, and seeds each configured
 * user's balances, gift list, ticket counts and bought-emoticon set. serve dispatches on the
 * request type and returns false for a missing user or any type it does not handle. Each purchase
 * finds its entry by "Id", compares the server balance with the price, applies the debit and
 * credit through changeBalance, and sends the resulting balance nodes. Replies and refusals travel
 * as SERVER_MESSAGE envelopes, and a refusal carries its ErrorType value as "ErrorCode". A
 * player's gift array is shared by sendGifts, sendRafBonuses and unlockGift, and each of them
 * locks on that array. Tickets are built once from the tables the server lists for each settings
 * ticket's type, matched by tournament name, so one settings ticket yields one entry per currency
 * its tournament runs in.
 */
package com.melsaro.mobilepoker.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.ServerMessageResponseType;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.AccountType;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.WebSocket;

/**
 * The stand-in's shop (emotiken packages, currency packages, tournament tickets, locked emoticons),
 * gifts and casino.
 * Its settings, stubs/server/standin-shop.json, are added at the start to what the server sends: the
 * virtual currency (emotikens, id 255) to the currencies, its casinos to the game settings'
 * "CasinoInfoList", its "settings"/"skinSettings" (emotikens, tickets, the gift tabs, rakeback and
 * its level structures) to the game settings, and each player's emotikens (a cash balance in the
 * virtual currency) and points (POINTS balances) to his balances. A player's gifts, referral bonuses
 * (with the referrer's gift that pays one), tickets and rakeback level status reach him at login, and the
 * game settings' emoticons (EmoticonsInfo) with those he bought, which the stand-in keeps, unlocked.
 * Every purchase is paid from the cash balance in the currency of its price (tickets, and the locked
 * emoticons its "emoticons" price, in emotikens) and refused with the client's purchase error type
 * when that balance is too low; a currency package's "CurrencyToBuyCount" is in whole units of the
 * bought currency (times its multiplier). A gift is unlocked for its points: its amount goes to the
 * cash balance of its currency. The casino takes the buy-in when it gives a token and gives it back
 * when the token is returned (no game is played).
 */
class StandInShop implements StandInArea {
    static final String SETTINGS = "stubs/server/standin-shop.json";

    private final StandInGameServer server;
    private final JsonNode settings;
    private final int virtualCurrency;
    /**
     * The tickets on sale: one for each tournament a settings ticket names, in each currency it is
     * played in; a ticket's id is its tournament's id.
     */
    private final ArrayNode tickets = StandInGameServer.MAPPER.createArrayNode();
    /**
     * Each player's gifts not yet unlocked in full, by username.
     */
    private final Map<String, ArrayNode> gifts = new ConcurrentHashMap<>();
    /**
     * How many of each ticket (by id) each player owns, by username.
     */
    private final Map<String, Map<Integer, Integer>> ownedTickets = new ConcurrentHashMap<>();
    /**
     * The ids of the locked emoticons each player bought, by username.
     */
    private final Map<String, Set<Integer>> boughtEmoticons = new ConcurrentHashMap<>();
    /**
     * The casino tokens given out and not returned: {"Username", "Currency", "BuyIn"} by token.
     */
    private final Map<String, ObjectNode> casinoSessions = new ConcurrentHashMap<>();

    StandInShop(StandInGameServer server) {
        this.server = server;
        try {
            settings = StandInGameServer.MAPPER.readTree(Paths.get(SETTINGS).toFile());
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read " + SETTINGS, e);
        }
        virtualCurrency = settings.path("virtualCurrency").path("Id").asInt();
        JsonNode gameSettings = server.settings();
        ((ArrayNode) gameSettings.path("currencies")).add(settings.path("virtualCurrency"));
        ((ArrayNode) gameSettings.path("casinos")).addAll((ArrayNode) settings.path("casinos"));
        ((ObjectNode) gameSettings.path("settings")).setAll((ObjectNode) settings.path("settings"));
        ((ObjectNode) gameSettings.path("skinSettings")).setAll((ObjectNode) settings.path("skinSettings"));
        for (JsonNode user : gameSettings.path("users")) {
            String username = user.path("profile").path("Username").asText();
            JsonNode player = settings.path("players").path(username);
            server.changeBalance(username, virtualCurrency, player.path("emotikens").asLong());
            for (JsonNode points : player.path("points")) {
                server.changeBalance(username, points.path("Currency").asInt(), AccountType.POINTS.getValue(),
                        points.path("Value").asLong());
            }
            gifts.put(username, player.path("gifts").isArray()
                    ? (ArrayNode) player.path("gifts").deepCopy() : StandInGameServer.MAPPER.createArrayNode());
            ownedTickets.put(username, new ConcurrentHashMap<>());
            boughtEmoticons.put(username, ConcurrentHashMap.newKeySet());
        }
        for (JsonNode ticket : settings.path("tickets")) {
            for (JsonNode tournament : server.tables(ticket.path("Type").asInt(), CurrencyData.ALL_CURRENCIES, true)) {
                if (tournament.path("Name").asText().equals(ticket.path("Tournament").asText())) {
                    tickets.addObject().put("Id", tournament.path("Id").asInt())
                            .put("Name", ticket.path("Name").asText())
                            .put("Currency", tournament.path("Currency").asInt())
                            .put("Value", tournament.path("EntryFee").asLong())
                            .put("EmotikenValue", ticket.path("EmotikenValue").asLong())
                            .put("MaxPerPlayer", ticket.path("MaxPerPlayer").asInt())
                            .put("ExpirationDate", ticket.path("ExpirationDate").asText());
                }
            }
        }
    }

    /**
     * At login the player learns his gifts, his referral bonuses, the tickets he owns, his rakeback
     * level status ("levelStatus" of his settings, when he has one) and the emoticons, those he bought
     * unlocked.
     */
    @Override
    public void connected(WebSocket socket, JsonNode user) {
        String username = user.path("profile").path("Username").asText();
        ArrayNode emoticons = server.settings().path("emoticons").deepCopy();
        for (JsonNode emoticon : emoticons) {
            if (boughtEmoticons.get(username).contains(emoticon.path("Id").asInt())) {
                ((ObjectNode) emoticon).put("Locked", false);
            }
        }
        GameSocket.send(socket, ResponseType.EMOTICONS_INFO.getValue(), emoticons);
        sendGifts(socket, username);
        sendRafBonuses(socket, username);
        sendOwnedTickets(socket, username);
        JsonNode levelStatus = settings.path("players").path(username).path("levelStatus");
        if (levelStatus.isObject()) {
            GameSocket.send(socket, ResponseType.PLAYER_LEVEL_STATUS.getValue(), ((ObjectNode) levelStatus.deepCopy())
                    .put("IdPlayer", user.path("profile").path("Id").asInt()));
        }
    }

    /**
     * A referral bonus's "ReferrerGift" names one of the player's gifts (a referrer gift, type 5),
     * which the bonus carries as it is now; once it is unlocked in full the bonus is unlocked and
     * carries it settled.
     */
    private void sendRafBonuses(WebSocket socket, String username) {
        ArrayNode list = StandInGameServer.MAPPER.createArrayNode();
        ArrayNode playerGifts = gifts.get(username);
        for (JsonNode rafBonus : settings.path("players").path(username).path("rafBonuses")) {
            ObjectNode bonus = list.addObject();
            bonus.setAll((ObjectNode) rafBonus);
            if (rafBonus.has("ReferrerGift")) {
                int giftId = rafBonus.path("ReferrerGift").asInt();
                JsonNode gift;
                synchronized (playerGifts) {
                    gift = byId(playerGifts, giftId);
                }
                ObjectNode referrerGift = bonus.putObject("ReferrerGift");
                if (gift != null) {
                    referrerGift.setAll(progress(gift));
                } else {
                    referrerGift.setAll((ObjectNode) byId(settings.path("players").path(username).path("gifts"), giftId));
                    referrerGift.put("AmountRemaining", 0).put("Progress", 100);
                    bonus.put("Unlocked", true);
                }
            }
        }
        GameSocket.send(socket, ResponseType.RAF_BONUSES.getValue(), list);
    }

    @Override
    public boolean serve(WebSocket socket, JsonNode user, RequestType type, JsonNode request) {
        if (user == null) {
            return false;
        }
        String username = user.path("profile").path("Username").asText();
        switch (type) {
            case EMOTIKENS_GET_PACKAGES:
                ObjectNode packages = GameSocket.serverMessage(ServerMessageResponseType.EMOTIKEN_PACKAGES);
                packages.set("EmotikenPackages", settings.path("emotikenPackages"));
                push(socket, packages);
                return true;
            case EMOTIKENS_BUY_PACKAGE:
                buyEmotikens(socket, username, request.path("IdPackage").asInt());
                return true;
            case GET_CURRENCY_PACKAGES:
                ObjectNode currencyPackages = GameSocket.serverMessage(ServerMessageResponseType.CURRENCY_PACKAGES_RESPONSE);
                currencyPackages.set("CurrencyPackages",
                        inCurrency(settings.path("currencyPackages"), request.path("Currency").asInt()));
                push(socket, currencyPackages);
                return true;
            case BUY_CURRENCY_PACKAGE:
                buyCurrencyPackage(socket, username, request.path("IdPackage").asInt());
                return true;
            case GET_TICKETS:
                ObjectNode ticketList = GameSocket.serverMessage(ServerMessageResponseType.TICKETS_RESPONSE);
                ticketList.set("Tickets", owned(username, inCurrency(tickets, request.path("Currency").asInt())));
                push(socket, ticketList);
                return true;
            case BUY_TICKET:
                buyTicket(socket, username, request.path("IdTicket").asInt());
                return true;
            case BUY_EMOTICON:
                buyEmoticon(socket, username, request.path("IdEmoticon").asInt());
                return true;
            case GIFT_UNLOCK:
                unlockGift(socket, username, request.path("IdGift").asInt(), request.path("Amount").asLong());
                return true;
            case CASINO_GET_AUTH_TOKEN:
                openCasino(socket, username, request);
                return true;
            case CASINO_INVALIDATE_AUTH_TOKEN:
                closeCasino(socket, username, request.path("Token").asText());
                return true;
            default:
                return false;
        }
    }

    /**
     * Paid in the package's currency, the default one (the first), in which the client's package
     * dialog prices it; the answer (155) carries both new balances.
     */
    private void buyEmotikens(WebSocket socket, String username, int packageId) {
        JsonNode emotikenPackage = byId(settings.path("emotikenPackages"), packageId);
        if (emotikenPackage == null) {
            refuse(socket, ErrorType.UNKNOWN);
            return;
        }
        int currency = emotikenPackage.path("Currency").asInt();
        long cost = emotikenPackage.path("Cost").asLong();
        if (server.balance(username, currency) < cost) {
            refuse(socket, ErrorType.BUY_EMOTICON_NO_MONEY);
            return;
        }
        ObjectNode paid = server.changeBalance(username, currency, -cost);
        ObjectNode emotikens = server.changeBalance(username, virtualCurrency, emotikenPackage.path("EmotikenCount").asLong());
        ObjectNode answer = GameSocket.serverMessage(ServerMessageResponseType.EMOTIKEN_BUY_PACKAGE);
        answer.put("Currency", currency);
        answer.put("NewEmoticonBalance", emotikens.path("Value").asLong());
        answer.put("NewRealMoneyBalance", paid.path("Value").asLong());
        push(socket, answer);
        GameSocket.sendBalance(socket, paid);
        GameSocket.sendBalance(socket, emotikens);
    }

    private void buyCurrencyPackage(WebSocket socket, String username, int packageId) {
        JsonNode currencyPackage = byId(settings.path("currencyPackages"), packageId);
        if (currencyPackage == null) {
            refuse(socket, ErrorType.UNKNOWN);
            return;
        }
        int currency = currencyPackage.path("Currency").asInt();
        long cost = currencyPackage.path("CostAmount").asLong();
        if (server.balance(username, currency) < cost) {
            refuse(socket, currency == virtualCurrency ? ErrorType.BUY_EMOTICON_NO_MONEY : ErrorType.NOT_ENOUGH_FUNDS_ERROR);
            return;
        }
        int bought = currencyPackage.path("CurrencyToBuyId").asInt();
        ObjectNode paid = server.changeBalance(username, currency, -cost);
        ObjectNode received = server.changeBalance(username, bought,
                currencyPackage.path("CurrencyToBuyCount").asLong() * multiplier(bought));
        ObjectNode answer = GameSocket.serverMessage(ServerMessageResponseType.BUY_CURRENCY_PACKAGE_RESPONSE);
        push(socket, answer.put("IdPackage", packageId));
        GameSocket.sendBalance(socket, paid);
        GameSocket.sendBalance(socket, received);
    }

    /**
     * Paid in emotikens, up to the ticket's most per player; the answer (183) carries how many the
     * player now owns, then the tickets he owns.
     */
    private void buyTicket(WebSocket socket, String username, int ticketId) {
        JsonNode ticket = byId(tickets, ticketId);
        Map<Integer, Integer> owned = ownedTickets.get(username);
        ErrorType error = null;
        if (ticket == null) {
            error = ErrorType.BUY_TICKET_NO_TICKET;
        } else if (owned.getOrDefault(ticketId, 0) >= ticket.path("MaxPerPlayer").asInt()) {
            error = ErrorType.BUY_TICKET_EXCEEDED_MAX_TICKETS_PER_PLAYER;
        } else if (server.balance(username, virtualCurrency) < ticket.path("EmotikenValue").asLong()) {
            error = ErrorType.BUY_TICKET_NO_MONEY;
        }
        if (error != null) {
            refuse(socket, error);
            return;
        }
        ObjectNode paid = server.changeBalance(username, virtualCurrency, -ticket.path("EmotikenValue").asLong());
        int quantity = owned.merge(ticketId, 1, Integer::sum);
        GameSocket.sendBalance(socket, paid);
        ObjectNode answer = GameSocket.serverMessage(ServerMessageResponseType.BUY_TICKET_RESPONSE);
        answer.put("IdTicket", ticketId);
        answer.put("Quantity", quantity);
        push(socket, answer);
        sendOwnedTickets(socket, username);
    }

    /**
     * The answer (156) carries the emoticon's id and the new emotiken balance; the emoticon stays the
     * player's. One he bought already is not charged again.
     */
    private void buyEmoticon(WebSocket socket, String username, int emoticonId) {
        JsonNode emoticon = byId(settings.path("emoticons"), emoticonId);
        if (emoticon == null) {
            refuse(socket, ErrorType.UNKNOWN);
            return;
        }
        boolean owned = boughtEmoticons.get(username).contains(emoticonId);
        long price = owned ? 0 : emoticon.path("Price").asLong();
        if (server.balance(username, virtualCurrency) < price) {
            refuse(socket, ErrorType.BUY_EMOTICON_NO_MONEY);
            return;
        }
        long balance = owned ? server.balance(username, virtualCurrency)
                : server.changeBalance(username, virtualCurrency, -price).path("Value").asLong();
        boughtEmoticons.get(username).add(emoticonId);
        ObjectNode answer = GameSocket.serverMessage(ServerMessageResponseType.EMOTICON_UNLOCK);
        answer.put("IdEmoticon", emoticonId);
        answer.put("NewEmotikenBalance", balance);
        push(socket, answer);
    }

    /**
     * Takes the player's points the gift requires and pays what is left of its amount, at most the
     * amount asked; a gift unlocked in full leaves the list.
     */
    private void unlockGift(WebSocket socket, String username, int giftId, long amount) {
        ArrayNode playerGifts = gifts.get(username);
        ObjectNode paid;
        ObjectNode points;
        long released;
        synchronized (playerGifts) {
            ObjectNode gift = (ObjectNode) byId(playerGifts, giftId);
            long required = gift == null ? 0 : gift.path("PointsRequired").asLong();
            released = gift == null ? 0 : Math.min(amount, gift.path("AmountRemaining").asLong());
            if (gift == null || released <= 0 || points(username, gift.path("Currency").asInt()) < required) {
                refuse(socket, ErrorType.GIFT_UNLOCK_ERROR);
                return;
            }
            int currency = gift.path("Currency").asInt();
            points = server.changeBalance(username, currency, AccountType.POINTS.getValue(), -required);
            paid = server.changeBalance(username, currency, released);
            gift.put("AmountRemaining", gift.path("AmountRemaining").asLong() - released);
            if (gift.path("AmountRemaining").asLong() == 0) {
                playerGifts.remove(indexOf(playerGifts, gift));
            }
        }
        GameSocket.sendBalance(socket, points);
        GameSocket.sendBalance(socket, paid);
        sendGifts(socket, username);
        sendRafBonuses(socket, username);
        ObjectNode unlocked = StandInGameServer.MAPPER.createObjectNode();
        unlocked.put("IdGift", giftId);
        unlocked.put("Amount", released);
        GameSocket.send(socket, ResponseType.GIFT_UNLOCKED.getValue(), unlocked);
    }

    /**
     * The buy-in (what the player typed, in whole units of the casino's currency) must be covered by
     * his cash balance; it leaves the balance while the token is out.
     */
    private void openCasino(WebSocket socket, String username, JsonNode request) {
        JsonNode casino = null;
        for (JsonNode candidate : settings.path("casinos")) {
            if (candidate.path("IdCasino").asInt() == request.path("IdCasino").asInt()) {
                casino = candidate;
            }
        }
        JsonNode parameters = request.path("CasinoInfoParametersData");
        if (casino == null || !username.equals(parameters.path("Username").asText())) {
            refuse(socket, ErrorType.UNKNOWN);
            return;
        }
        int currency = casino.path("Currency").asInt();
        long buyIn;
        try {
            buyIn = new BigDecimal(parameters.path("BuyInAmount").asText().replace(",", ""))
                    .multiply(BigDecimal.valueOf(multiplier(currency))).longValue();
        } catch (NumberFormatException e) {
            buyIn = 0;
        }
        if (buyIn <= 0 || server.balance(username, currency) < buyIn) {
            refuse(socket, ErrorType.NOT_ENOUGH_FUNDS_ERROR);
            return;
        }
        String token = UUID.randomUUID().toString();
        casinoSessions.put(token, StandInGameServer.MAPPER.createObjectNode()
                .put("Username", username).put("Currency", currency).put("BuyIn", buyIn));
        GameSocket.sendBalance(socket, server.changeBalance(username, currency, -buyIn));
        ObjectNode answer = GameSocket.serverMessage(ServerMessageResponseType.CASINO_AUTH_TOKEN_RESPONSE);
        push(socket, answer.put("Token", token));
    }

    /**
     * The player's own token only; its buy-in comes back to his balance.
     */
    private void closeCasino(WebSocket socket, String username, String token) {
        ObjectNode session = casinoSessions.get(token);
        if (session == null || !username.equals(session.path("Username").asText())
                || !casinoSessions.remove(token, session)) {
            StandInGameServer.log("unknown casino token, ignored");
            return;
        }
        GameSocket.sendBalance(socket, server.changeBalance(username, session.path("Currency").asInt(), session.path("BuyIn").asLong()));
    }

    private void sendGifts(WebSocket socket, String username) {
        ArrayNode playerGifts = gifts.get(username);
        ArrayNode list = StandInGameServer.MAPPER.createArrayNode();
        synchronized (playerGifts) {
            for (JsonNode gift : playerGifts) {
                list.add(progress(gift));
            }
        }
        GameSocket.send(socket, ResponseType.GIFTS.getValue(), list);
    }

    /**
     * A copy of the gift with its "Progress": the percent of its amount unlocked.
     */
    private static ObjectNode progress(JsonNode gift) {
        ObjectNode copy = gift.deepCopy();
        long total = gift.path("AmountTotal").asLong();
        return copy.put("Progress", total == 0 ? 100 : (total - gift.path("AmountRemaining").asLong()) * 100 / total);
    }

    /**
     * The "Tickets" reply: the tickets the player owns, in every currency.
     */
    private void sendOwnedTickets(WebSocket socket, String username) {
        ArrayNode list = StandInGameServer.MAPPER.createArrayNode();
        for (JsonNode ticket : owned(username, tickets)) {
            if (ticket.path("Quantity").asInt() > 0) {
                list.add(ticket);
            }
        }
        GameSocket.send(socket, ResponseType.TICKETS.getValue(), list);
    }

    /**
     * Copies of the tickets with how many of each the player owns.
     */
    private ArrayNode owned(String username, JsonNode ticketList) {
        ArrayNode list = StandInGameServer.MAPPER.createArrayNode();
        Map<Integer, Integer> owned = ownedTickets.get(username);
        for (JsonNode ticket : ticketList) {
            list.add(((ObjectNode) ticket.deepCopy()).put("Quantity", owned.getOrDefault(ticket.path("Id").asInt(), 0)));
        }
        return list;
    }

    private long points(String username, int currency) {
        for (JsonNode balance : server.balances(username)) {
            if (balance.path("Currency").asInt() == currency
                    && balance.path("Type").asInt() == AccountType.POINTS.getValue()) {
                return balance.path("Value").asLong();
            }
        }
        return 0;
    }

    private int multiplier(int currency) {
        JsonNode currencyData = server.currency(currency);
        return currencyData == null ? 1 : currencyData.path("Multiplier").asInt(1);
    }

    /**
     * The entries (packages, tickets) priced in a currency.
     */
    private static ArrayNode inCurrency(JsonNode list, int currency) {
        ArrayNode result = StandInGameServer.MAPPER.createArrayNode();
        for (JsonNode entry : list) {
            if (entry.path("Currency").asInt() == currency) {
                result.add(entry);
            }
        }
        return result;
    }

    private static JsonNode byId(JsonNode list, int id) {
        for (JsonNode entry : list) {
            if (entry.path("Id").asInt() == id) {
                return entry;
            }
        }
        return null;
    }

    private static int indexOf(ArrayNode list, JsonNode entry) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == entry) {
                return i;
            }
        }
        return -1;
    }

    private static void refuse(WebSocket socket, ErrorType error) {
        ObjectNode message = GameSocket.serverMessage(ServerMessageResponseType.ERROR);
        push(socket, message.put("ErrorCode", error.getValue()));
    }

    private static void push(WebSocket socket, ObjectNode message) {
        GameSocket.send(socket, ResponseType.SERVER_MESSAGE.getValue(), message);
    }
}
