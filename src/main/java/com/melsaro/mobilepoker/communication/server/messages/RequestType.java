/*
 * Pairs each request kind with an integer code and turns a code back into its constant. Each
 * constant keeps its code in value. A static map, built once when the class loads, indexes every
 * constant by that code, so getByValue is a single hash lookup rather than a scan. Blank lines
 * split the codes into spaced groups.
 */
package com.melsaro.mobilepoker.communication.server.messages;

import java.util.HashMap;
import java.util.Map;

public enum RequestType {
    RETROFIT(-100),

    LOGIN(0X01),
    LOGOUT(0X02),
    CHECKIN(0X03),
    REGISTER(0X05),
    CONNECT_WITH_AUTH_TOKEN(0X06),
    UPDATE_PROFILE(0X08),
    TAKE_SEAT(0X0A),
    CHANGE_PLAYER_STATUS(0X0B),
    BUY_CHIPS(0X0C),
    BID(0X0D),
    MUCK_CARDS(0X0E),
    PAY_BB_ON_NEXT_HAND(0X0F),
    TIP_UPGRADE(0X18),
    TIP_REPLACE(0X19),
    SET_RUN_IT_TWICE(0X10),
    CHAT(0X14),
    TABLE_SET_WAITING(0X15),
    REPLACE_CARDS(0X1B),
    RABBIT_HUNTING(0X1C),
    ACTIVATE_PLAYER_CALL_TIME(0X1E),
    ANTI_BOT_ANSWER(0X32),

    GET_TABLES(0X64),
    GET_TOURNAMENT_SUMMARY(0X66),
    GET_TABLE_DETAILS(0X67),
    JOIN_TABLE(0X68),
    LEAVE_TABLE(0X69),
    PRIVATE_TABLE_PASSWORD(0X6A),
    JOIN_PLAY_NOW_TABLE(0X6B),
    GET_STATS_PLAYER_ONLINE(0X6F),
    MTT_VIEW(0X78),
    TOURNAMENT_REGISTRATION(0X79),
    SUBSCRIBE_LIVE_LOBBY(0X7D),
    SUBSCRIBE_LIVE_LOBBY_SELECTED(0X7E),
    GET_BLIND_INFORMATION(0X7F),
    REQUEST_MIX_TABLE_DETAILS(0X80),
    GET_CHAT_LOBBY_HISTORY(0X81),
    GET_TABLE_FILTERS(0X82),
    MUTE_PLAYER_EMOTICONS(0X96),
    UNMUTE_PLAYER_EMOTICONS(0X97),
    EMOTIKENS_GET_PACKAGES(0X99),
    EMOTIKENS_BUY_PACKAGE(0X9A),
    BUY_EMOTICON(0X9B),
    GET_CURRENCY_PACKAGES(0XA0),
    BUY_CURRENCY_PACKAGE(0XA1),
    GET_TICKETS(0XA2),
    BUY_TICKET(0XA3),
    HAND_START_ORIENTATION(0XAA),

    VERIFY_USER_NAME(0XC8),
    VERIFY_EMAIL(0XC9),
    ACCOUNT_REQUEST_CODE(0XCA),
    CHANGE_PASSWORD(0XCB),
    IMAGE_UPLOAD(0XCC),
    VERIFY_PHONE_NUMBER(0XCD),
    AVATAR_UPLOAD(0XCE),
    VERIFY_REFERRAL_CODE(0XCF),
    VERIFY_PROMO_CODE(0XD2),
    ACCOUNT_SET_REFERRAL(0XD7),

    DEPOSIT(0X141),
    WITHDRAWAL(0X142),
    CANCEL_WITHDRAWAL(0X143),
    TRANSACTION_HISTORY(0X14C),
    TRANSFER_MONEY(0X18F),

    HAND_REPLAY(0X191),
    HAND_HISTORY(0X192),
    HAND_STRENGTH(0X193),
    GIFT_UNLOCK(0X136),
    SET_AUTO_MUCK(0X259),
    SET_JUMP_TO_TABLE(0X25A),
    SET_PLAYER_NOTE(0X25B),
    SELF_EXCLUDE(0X25E),
    SET_STRADDLE(0X25F),
    SET_PLAYER_NOTE_COLOR(0X260),

    CASINO_GET_AUTH_TOKEN(0X384),
    CASINO_INVALIDATE_AUTH_TOKEN(0X385),
    INITIATE_EXTERNAL_ALIGNMENT(0X386);

    /**
     * Keyed by code. An enum constructor may not read a non-constant static field such as this
     * one, so the map is filled in the static block below, once every constant already exists.
     */
    private static final Map<Integer, RequestType> byValue = new HashMap<>();

    static {
        // If two constants ever shared a code, put would keep the one declared later.
        for (RequestType e : RequestType.class.getEnumConstants()) {
            byValue.put(e.value, e);
        }
    }

    private final int value;

    RequestType(int value) {
        this.value = value;
    }

    /**
     * Returns null rather than throwing for a code with no constant, e.g. 0x04, which no constant
     * uses, so callers must check the result.
     */
    public static RequestType getByValue(int value) {
        return byValue.get(value);
    }

    public int getValue() {
        return value;
    }
}
