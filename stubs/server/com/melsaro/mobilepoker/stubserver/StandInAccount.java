package com.melsaro.mobilepoker.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.communication.server.messages.enums.MemberStatus;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.ServerMessageResponseType;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.WebSocket;

/**
 * The stand-in's player account: profile, avatar, password, self-exclusion, and the cashier (gateways,
 * deposit, withdrawal, transfer to another player, transaction history, identity documents).
 * Its settings, stubs/server/standin-account.json, are added at the start to what the server sends: to the
 * game settings ("settings", "skinSettings": the cashier tabs, self-exclusion, verification before a
 * withdrawal, the password rule; they override standin-server.json's values), to the users ("users": dave,
 * who must change his password at his next login) and to every profile (the editable form,
 * "profileForm"); they also hold the format of a server avatar's name, the players whose uploaded
 * pictures are approved at once and the address each is then served at, the gateways announced at
 * login, the deposit page and the daily transfer limit (server units).
 * The stand-in plays the gateways too: a deposit is paid in and a withdrawal paid out at once. Every
 * balance change reaches the player as a balance message (1003) and his transaction history.
 */
class StandInAccount implements StandInArea {
    private static final String SETTINGS = "stubs/server/standin-account.json";
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final String COMPLETED = "Completed";

    private final StandInGameServer server;
    private final JsonNode settings;
    /**
     * Each player's transactions, the newest first.
     */
    private final Map<String, ArrayNode> histories = new ConcurrentHashMap<>();
    /**
     * What each player transferred on a day, by "username/date".
     */
    private final Map<String, Long> transferredOn = new ConcurrentHashMap<>();
    private final AtomicInteger transactionIds = new AtomicInteger();

    StandInAccount(StandInGameServer server) {
        this.server = server;
        try {
            settings = StandInGameServer.MAPPER.readTree(Paths.get(SETTINGS).toFile());
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read " + SETTINGS, e);
        }
        for (JsonNode user : settings.path("users")) {
            server.addUser(user.deepCopy());
        }
        JsonNode gameSettings = server.settings();
        ((ObjectNode) gameSettings.path("settings")).setAll((ObjectNode) settings.path("settings"));
        ((ObjectNode) gameSettings.path("skinSettings")).setAll((ObjectNode) settings.path("skinSettings"));
        for (JsonNode user : gameSettings.path("users")) {
            ((ObjectNode) user.path("profile")).set("ProfileFormElements", settings.path("profileForm").deepCopy());
        }
    }

    /**
     * At login the player learns the payment gateways.
     */
    @Override
    public void connected(WebSocket socket, JsonNode user) {
        GameSocket.send(socket, ResponseType.GATEWAYS_INFO.getValue(), settings.path("gateways"));
    }

    @Override
    public boolean serve(WebSocket socket, JsonNode user, RequestType type, JsonNode request) {
        if (user == null) {
            return false;
        }
        String username = user.path("profile").path("Username").asText();
        switch (type) {
            case CHANGE_PASSWORD:
                changePassword(socket, (ObjectNode) user.path("profile"), request.path("Password").asText());
                return true;
            case UPDATE_PROFILE:
                updateProfile(socket, (ObjectNode) user.path("profile"), request);
                return true;
            case AVATAR_UPLOAD:
                changeAvatar(socket, (ObjectNode) user.path("profile"), request);
                return true;
            case IMAGE_UPLOAD:
                uploadIdentity(socket, (ObjectNode) user.path("profile"), request);
                return true;
            case SELF_EXCLUDE:
                selfExclude(socket, username, request.path("Days").asInt());
                return true;
            case DEPOSIT:
                deposit(socket, username, request);
                return true;
            case WITHDRAWAL:
                withdraw(socket, user, request);
                return true;
            case TRANSFER_MONEY:
                transfer(socket, username, request);
                return true;
            case TRANSACTION_HISTORY:
                GameSocket.send(socket, ResponseType.TRANSACTIONS_HISTORY.getValue(), history(username));
                return true;
            default:
                return false;
        }
    }

    /**
     * Value 1 when the password changed, which ends a forced change (ForceChangePassword); an empty one
     * or the current one is refused (0).
     */
    private void changePassword(WebSocket socket, ObjectNode profile, String password) {
        String username = profile.path("Username").asText();
        boolean changed = !password.trim().isEmpty() && !password.equals(server.password(username));
        if (changed) {
            server.setPassword(username, password);
            synchronized (profile) {
                profile.remove("ForceChangePassword");
            }
        }
        ObjectNode answer = GameSocket.serverMessage(ServerMessageResponseType.ACCOUNT_PASSWORD_CHANGE_RESPONSE);
        answer.put("Value", changed ? 1 : 0);
        GameSocket.send(socket, ResponseType.SERVER_MESSAGE.getValue(), answer);
    }

    /**
     * Takes each editable form field the request brings when it fits the field's rules, and answers
     * with the profile as it is now.
     */
    private void updateProfile(WebSocket socket, ObjectNode profile, JsonNode request) {
        synchronized (profile) {
            for (JsonNode field : profile.path("ProfileFormElements")) {
                String name = field.path("Element").asText();
                String value = request.path(name).asText(null);
                if (value != null && !field.path("ReadOnly").asBoolean() && fits(field, value.trim())) {
                    profile.put(name, value.trim());
                }
            }
            GameSocket.send(socket, ResponseType.MEMBER_PROFILE.getValue(), profile.deepCopy());
        }
    }

    private static boolean fits(JsonNode field, String value) {
        String regex = field.path("Regex").asText();
        return !(field.path("Mandatory").asBoolean() && value.isEmpty())
                && (regex.isEmpty() || value.matches(regex));
    }

    /**
     * A server avatar (one of the pictures StandInFiles serves) is taken at once, and the answer
     * names it. An uploaded picture of a player the settings approve ("approvedUploads") is kept and
     * served at its own address ("uploadedAvatar", named by the player and the picture), which
     * becomes his avatar; another player's waits for an approval that the stand-in never gives, so
     * the profile keeps its avatar.
     */
    private void changeAvatar(WebSocket socket, ObjectNode profile, JsonNode request) {
        String username = profile.path("Username").asText();
        String avatar = null;
        if (request.hasNonNull("ServerAvatar")) {
            avatar = String.format(settings.path("serverAvatar").asText(), request.path("ServerAvatar").asInt());
        } else if (approvesUploads(username) && !request.path("Image").asText().isEmpty()) {
            byte[] picture = Base64.getDecoder().decode(request.path("Image").asText());
            avatar = String.format(settings.path("uploadedAvatar").asText(),
                    username + "-" + Integer.toHexString(Arrays.hashCode(picture)));
            server.keepFile(avatar, picture);
        }
        ObjectNode answer = StandInGameServer.MAPPER.createObjectNode().put("Approved", avatar != null);
        if (avatar != null) {
            synchronized (profile) {
                profile.put("Avatar", avatar);
                GameSocket.send(socket, ResponseType.MEMBER_PROFILE.getValue(), profile.deepCopy());
                answer.put("Avatar", avatar);
            }
        } else {
            StandInGameServer.log("avatar picture of " + username + " waits for approval");
        }
        GameSocket.send(socket, ResponseType.AVATAR_UPLOAD_RESPONSE.getValue(), answer);
    }

    private boolean approvesUploads(String username) {
        for (JsonNode name : settings.path("approvedUploads")) {
            if (name.asText().equals(username)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An unverified player's two identity pictures make him PENDING (until someone checks them).
     */
    private void uploadIdentity(WebSocket socket, ObjectNode profile, JsonNode request) {
        synchronized (profile) {
            boolean accepted = profile.path("Status").asInt() == MemberStatus.UNVERIFIED.getValue()
                    && !request.path("Image1").asText().isEmpty() && !request.path("Image2").asText().isEmpty();
            if (accepted) {
                profile.put("Status", MemberStatus.PENDING.getValue());
            }
            ObjectNode answer = GameSocket.serverMessage(ServerMessageResponseType.ACCOUNT_SUBMIT_GOV_ID_RESPONSE);
            GameSocket.send(socket, ResponseType.SERVER_MESSAGE.getValue(), answer.put("Success", accepted));
            if (accepted) {
                GameSocket.send(socket, ResponseType.MEMBER_PROFILE.getValue(), profile.deepCopy());
            }
        }
    }

    /**
     * The player may not log in for the given days.
     */
    private void selfExclude(WebSocket socket, String username, int days) {
        if (days <= 0) {
            StandInGameServer.log("no exclusion period, ignored");
            return;
        }
        server.selfExclude(username, System.currentTimeMillis() + TimeUnit.DAYS.toMillis(days));
        GameSocket.send(socket, ResponseType.SERVER_MESSAGE.getValue(),
                GameSocket.serverMessage(ServerMessageResponseType.SELF_EXCLUDE_RESPONSE));
    }

    /**
     * "IdAmount" is the currency of the amount. Within the gateway's limits the answer brings the
     * payment page, and the amount is paid in.
     */
    private void deposit(WebSocket socket, String username, JsonNode request) {
        String gatewayName = request.path("Gateway").asText();
        JsonNode gateway = gateway(settings.path("gateways").path("DepositResponse").path("DepositGateways"), gatewayName);
        int currencyId = request.path("IdAmount").asInt();
        JsonNode currency = server.currency(currencyId);
        long amount = request.path("Amount").asLong();
        ErrorType error = null;
        if (gateway == null || currency == null || !takes(gateway, currencyId)) {
            error = ErrorType.DEPOSIT_REQUEST_RESTRICTED;
        } else if (amount <= 0 || amount < limit(gateway, "DepositMin", currency)) {
            error = ErrorType.DEPOSIT_REQUEST_AMOUNT_TOO_SMALL;
        } else if (limit(gateway, "DepositMax", currency) > 0 && amount > limit(gateway, "DepositMax", currency)) {
            error = ErrorType.DEPOSIT_REQUEST_AMOUNT_TOO_BIG;
        }
        ObjectNode answer = GameSocket.serverMessage(ServerMessageResponseType.DEPOSIT_INITIATE_RESPONSE);
        if (error != null) {
            GameSocket.send(socket, ResponseType.SERVER_MESSAGE.getValue(), answer.put("ErrorCode", error.getValue()));
            return;
        }
        answer.put("ErrorCode", 0);
        answer.put("DepositUrl", settings.path("depositPage").asText() + "?transaction=" + transactionIds.incrementAndGet());
        GameSocket.send(socket, ResponseType.SERVER_MESSAGE.getValue(), answer);
        changeBalance(socket, username, currencyId, amount, "Deposit (" + gatewayName + ")");
    }

    /**
     * Within the gateway's limits, from a verified player when the settings want it, and no more than
     * the balance: paid out at once.
     */
    private void withdraw(WebSocket socket, JsonNode user, JsonNode request) {
        String username = user.path("profile").path("Username").asText();
        String gatewayName = request.path("Gateway").asText();
        JsonNode gateway = gateway(settings.path("gateways").path("WithdrawResponse").path("WithdrawGateways"), gatewayName);
        int currencyId = request.path("Currency").asInt();
        JsonNode currency = server.currency(currencyId);
        long amount = request.path("Amount").asLong();
        boolean verificationRequired = !"False".equals(server.settings().path("settings")
                .path("WithdrawalRequireVerification").asText(null));
        ObjectNode answer = GameSocket.serverMessage(ServerMessageResponseType.REQUEST_WITHDRAWAL_RESPONSE);
        if (gateway == null || currency == null || !takes(gateway, currencyId)) {
            refuse(answer, ErrorType.UNKNOWN, "This gateway does not pay out in this currency.");
        } else if (verificationRequired
                && user.path("profile").path("Status").asInt() != MemberStatus.VERIFIED.getValue()) {
            refuse(answer, ErrorType.ACCOUNT_NOT_VERIFIED, "Your account is not verified.");
        } else if (amount <= 0 || amount < limit(gateway, "WithdrawMin", currency)) {
            refuse(answer, ErrorType.WITHDRAWAL_MIN_AMOUNT, "The amount is below the minimum.");
        } else if (limit(gateway, "WithdrawMax", currency) > 0 && amount > limit(gateway, "WithdrawMax", currency)) {
            refuse(answer, ErrorType.WITHDRAWAL_MAX_AMOUNT, "The amount is above the maximum.");
        } else if (amount > server.balance(username, currencyId)) {
            refuse(answer, ErrorType.NOT_ENOUGH_FUNDS_ERROR, "Not enough funds.");
        } else {
            answer.put("ErrorCode", 0);
        }
        GameSocket.send(socket, ResponseType.SERVER_MESSAGE.getValue(), answer);
        if (answer.path("ErrorCode").asInt() == 0) {
            changeBalance(socket, username, currencyId, -amount, "Withdrawal (" + gatewayName + ")");
        }
    }

    private static void refuse(ObjectNode answer, ErrorType error, String message) {
        answer.put("ErrorCode", error.getValue());
        answer.put("ErrorMessage", message);
    }

    /**
     * "IdGame" is the currency. The money goes to another existing player, within the sender's
     * balance and the daily limit.
     */
    private void transfer(WebSocket socket, String username, JsonNode request) {
        String recipient = request.path("UserName").asText().trim();
        int currencyId = request.path("IdGame").asInt();
        long amount = request.path("Amount").asLong();
        String day = username + "/" + LocalDate.now(ZoneOffset.UTC);
        long dailyLimit = settings.path("transferDailyLimit").asLong();
        ObjectNode answer = GameSocket.serverMessage(ServerMessageResponseType.TRANSFER_MONEY_RESPONSE);
        synchronized (transferredOn) {
            long sentToday = transferredOn.getOrDefault(day, 0L);
            if (server.user(recipient) == null || recipient.equals(username)) {
                answer.put("ErrorCode", ErrorType.TRANSFER_P2P_USER_NOT_FOUND.getValue()).put("Text", "User not found.");
            } else if (amount <= 0 || server.currency(currencyId) == null) {
                answer.put("ErrorCode", ErrorType.UNKNOWN.getValue()).put("Text", "Invalid amount.");
            } else if (amount > server.balance(username, currencyId)) {
                answer.put("ErrorCode", ErrorType.NOT_ENOUGH_FUNDS_ERROR.getValue()).put("Text", "Not enough funds.");
            } else if (sentToday + amount > dailyLimit) {
                answer.put("ErrorCode", ErrorType.TRANSFER_P2P_LIMIT_EXCEEDING.getValue())
                        .put("DailyLimit", dailyLimit).put("YouAlreadySent", sentToday);
            } else {
                transferredOn.put(day, sentToday + amount);
                answer.put("ErrorCode", 0);
            }
        }
        GameSocket.send(socket, ResponseType.SERVER_MESSAGE.getValue(), answer);
        if (answer.path("ErrorCode").asInt() == 0) {
            changeBalance(socket, username, currencyId, -amount, "Transfer to " + recipient);
            server.changeBalance(recipient, currencyId, amount);
            record(recipient, "Transfer from " + username, amount, currencyId);
        }
    }

    /**
     * Changes the player's cash balance, keeps the transaction and tells him the new balance.
     */
    private void changeBalance(WebSocket socket, String username, int currencyId, long delta, String what) {
        ObjectNode balance = server.changeBalance(username, currencyId, delta);
        record(username, what, Math.abs(delta), currencyId);
        GameSocket.sendBalance(socket, balance);
    }

    private void record(String username, String what, long amount, int currencyId) {
        ObjectNode entry = StandInGameServer.MAPPER.createObjectNode();
        entry.put("Date", DATE.format(ZonedDateTime.now(ZoneOffset.UTC)));
        entry.put("Type", what);
        entry.put("Amount", amount);
        entry.put("Currency", currencyId);
        entry.put("Status", COMPLETED);
        ArrayNode history = histories.computeIfAbsent(username, unused -> StandInGameServer.MAPPER.createArrayNode());
        synchronized (history) {
            history.insert(0, entry);
        }
    }

    private ArrayNode history(String username) {
        ArrayNode history = histories.computeIfAbsent(username, unused -> StandInGameServer.MAPPER.createArrayNode());
        synchronized (history) {
            return history.deepCopy();
        }
    }

    private static JsonNode gateway(JsonNode gateways, String name) {
        for (JsonNode gateway : gateways) {
            if (gateway.path("Name").asText().equals(name)) {
                return gateway;
            }
        }
        return null;
    }

    /**
     * A gateway in currency -1 takes any currency.
     */
    private static boolean takes(JsonNode gateway, int currencyId) {
        int gatewayCurrency = gateway.path("Currency").asInt(-1);
        return gatewayCurrency == -1 || gatewayCurrency == currencyId;
    }

    /**
     * A gateway limit, given in the currency's units as shown, in server units; 0 for none.
     */
    private static long limit(JsonNode gateway, String name, JsonNode currency) {
        return (long) (gateway.path(name).asDouble() * currency.path("Multiplier").asLong(1));
    }
}
