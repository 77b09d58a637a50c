/*
 * Maps integer error and status codes to constants and back; getByValue looks codes up in a map
 * built once when the enum is initialised. The codes form one flat sequence from 1 to 51. It
 * covers connection events, login refusals, tournament registration, payments, transfers and
 * account errors, with UNKNOWN last.
 */
package com.melsaro.mobilepoker.communication.server.websocket;

import java.util.HashMap;
import java.util.Map;

/**
 * Error and status codes, as the server sends them in an error code (or value) and as the client
 * raises them locally. 0 is no error and has no constant. Constants ending in _UI are the
 * connection states shown to the player.
 */
public enum ErrorType {
    /**
     * The game socket is connected (again).
     */
    RECONNECTED(1),
    /**
     * The game socket failed or closed without the client asking.
     */
    CONNECTION_LOST(2),
    /**
     * The server ended the session; cached data is dropped.
     */
    DISCONNECTED_BY_SERVER(3),
    NETWORK_AVAILABLE(4),
    CONNECTION_RETRIEVED_UI(5),
    CONNECTION_LOST_UI(6),
    DISCONNECTED_BY_SERVER_UI(7),
    ACCOUNT_NOT_VERIFIED(8),
    CONNECTION_FROM_ANOTHER_DEVICE(9),
    LOGIN_CONNECTION_DETECTED_IN_ANOTHER_DEVICE(10),
    LOGIN_BLACK_LIST(11),
    LOGIN_USER_NOT_FOUND(12),
    DEVICE_USED_WITH_ANOTHER_ACCOUNT(13),
    LOGIN_RESTRICTED_ACCOUNT(14),
    LOGIN_SKIN_MISMATCH(15),
    LOGIN_WRONG_PASSWORD(16),
    PASSWORD_MISMATCH(17),
    LOGIN_ACCOUNT_LOCKED(18),
    LOGIN_BLOCKED_COUNTRY(19),
    LOGIN_EMAIL_NOT_CONFIRMED(20),
    LOGIN_SELF_EXCLUSION(21),
    SAME_IP_AS_USER_PLAYING(22),
    COLLUSION_RESTRICTION(23),
    REBUY_WHILE_PLAYING(24),
    PLAY_NOW_ALREADY_SITTING_ON_TABLE_FOR_FILTERS(25),
    /**
     * Raised by the client when the balance cannot cover a play-now buy-in.
     */
    NOT_ENOUGH_FUNDS_ERROR(26),
    HAND_REPLAY_START_ERROR(27),
    TOURNAMENT_REGISTRATION_REQUIRES_RAKEBACK(28),
    TOURNAMENT_REGISTRATION_NOT_ENOUGH_FUNDS(29),
    TOURNAMENT_REGISTRATION_PRIVATE(30),
    TOURNAMENT_REGISTRATION_DEPOSIT_REQUIRED(31),
    TOURNAMENT_REGISTRATION_REQUIRES_TICKET(32),
    WITHDRAWAL_IN_PROGRESS(33),
    WITHDRAW_REQUEST_SENT(34),
    WITHDRAWAL_MAX_AMOUNT(35),
    WITHDRAWAL_MIN_AMOUNT(36),
    DEPOSIT_REQUEST_RESTRICTED(37),
    DEPOSIT_REQUEST_AMOUNT_TOO_SMALL(38),
    DEPOSIT_REQUEST_AMOUNT_TOO_BIG(39),
    TRANSFER_P2P_DISABLED(40),
    TRANSFER_P2P_LIMIT_EXCEEDING(41),
    TRANSFER_P2P_USER_NOT_FOUND(42),
    BUY_TICKET_NO_TICKET(43),
    BUY_TICKET_NO_MONEY(44),
    BUY_TICKET_EXCEEDED_MAX_TICKETS_PER_PLAYER(45),
    BUY_EMOTICON_NO_MONEY(46),
    GIFT_UNLOCK_ERROR(47),
    /**
     * Change-password outcomes (action 1104), raised by the client from the server's value.
     */
    CHANGE_PASSWORD_SUCCESS(48),
    CHANGE_PASSWORD_FAIL(49),
    ACCOUNT_REFERRAL_ERROR(50),
    /**
     * Has its own value, 51, and only getByValue(51) returns it; an unmatched code gives null, not
     * UNKNOWN.
     */
    UNKNOWN(51);

    /**
     * Static and shared by every lookup; the static block fills it once and afterwards it is only
     * read.
     */
    private static final Map<Integer, ErrorType> byValue = new HashMap<>();

    static {
        // This runs after every constant exists, because enum constants are created before the
        // class's other static fields and blocks. If two constants had the same value, only the
        // later one would stay in the map.
        for (ErrorType e : values()) {
            byValue.put(e.value, e);
        }
    }

    private final int value;

    ErrorType(int value) {
        this.value = value;
    }

    /**
     * Null for a code that is no error type (0 included).
     */
    public static ErrorType getByValue(int value) {
        // The int is boxed to an Integer key; getByValue(16) returns LOGIN_WRONG_PASSWORD, while 0
        // or 52 return null.
        return byValue.get(value);
    }

    public int getValue() {
        return value;
    }
}
