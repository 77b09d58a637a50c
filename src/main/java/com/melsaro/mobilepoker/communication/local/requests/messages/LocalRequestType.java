/*
 * Names each kind of local message with a fixed string and maps between the two: each constant
 * carries its string, a static map built once when the enum loads indexes the constants by that
 * string, getByValue turns a string back into its constant, and getValue gives the string for a
 * constant.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages;

import java.util.HashMap;
import java.util.Map;

public enum LocalRequestType {
    LOCAL_CHANGE_CURRENCY("LocalMsgChangeCurrency"),
    LOCAL_JOIN_TABLE("LocalMsgJoinTable"),
    LOCAL_JOIN_PLAY_NOW_TABLE("LocalMsgJoinPlayNowTable"),
    LOCAL_LOGOUT("LocalMsgLogout"),
    LOCAL_SWITCH_TABLE("LocalMsgSwitchTable"),
    LOCAL_FETCH_TABLES("LocalMsgTables"),
    LOCAL_LEAVE_TABLE("LocalMsgLeaveTable"),
    LOCAL_USER_INTERACTION("LocalMsgUserInteractionData"),
    LOCAL_KILL_APP("LocalMsgKillApp"),
    LOCAL_OPEN_TABLE_DETAILS("LocalMsgOpenTableDetails"),
    LOCAL_USER_NAVIGATE_ACTION("LocalMsgUserInteractionNavigation"),
    LOCAL_USER_PERFORM_ACTION("LocalMsgUserInteractionPerform"),
    LOCAL_USER_JOINED_LEFT_CLUB("LocalMsgUserJoinedLeftClub"),
    LOCAL_SEND_EMOTICON_MESSAGE("LocalMsgSendEmoticonMessage"),
    LOCAL_CARD_SORT("LocalMsgCardSort"),
    LOCAL_TRANSFER_MESSAGE("LocalMsgTransfer"),
    LOCAL_UPDATE_FILTER_MESSAGE("LocalMsgUpdateFilter"),
    LOCAL_GET_FILTERS_MESSAGE("LocalMsgGetFilter"),
    LOCAL_SHOW_EMPTY_SEATS_MESSAGE("LocalMsgShowEmptySeats"),
    LOCAL_SHOW_MACK_COMMANDS_MESSAGE("LocalMsgShowMackCommands"),
    LOCAL_HAND_REPLAY_PLAY_PAUSE_MESSAGE("LocalMsgHandReplayPlayPause"),
    LOCAL_HAND_REPLAY_STOP_MESSAGE("LocalMsgHandReplayStop"),
    LOCAL_HAND_REPLAY_SKIP_NEXT_MESSAGE("LocalMsgHandReplaySkipNext"),
    LOCAL_OPEN_BUY_CHIPS_DIALOG_MESSAGE("LocalMsgOpenBuyChipsDialog"),
    LOCAL_TABLE_SWIPE_MESSAGE("LocalMsgTableSwipe"),
    LOCAL_TABLE_SWIPE_STATUS_MESSAGE("LocalMsgTableSwipeStatus"),
    LOCAL_SET_TABLE_PASSWORD_MESSAGE("LocalMsgSetTablePassword"),
    LOCAL_CUSTOMIZE_SKIN_MESSAGE("LocalMsgCustomizeSkin"),
    LOCAL_PLAY_NOW_FILTERS_UPDATE_MESSAGE("LocalMsgPlayNowFiltersUpdate"),
    LOCAL_PLAYER_INFO_MESSAGE("LocalMsgPlayerInfo"),
    LOCAL_DISCARD_COUNT_MESSAGE("LocalMsgDiscardCount"),
    LOCAL_DISCARD_CARDS_MESSAGE("LocalMsgDiscardCards"),
    LOCAL_CARD_SELECTED("LocalMsgCardSelected"),
    LOCAL_CHECK_IF_USER_IS_LOGGED_IN("LocalMsgCheckIfUserIsLoggedIn"),
    LOCAL_PLAYER_SHOW_FOLDED_CARDS("LocalMsgPlayerShowFoldedCards"),
    LOCAL_NOTIFICATION_PLAYER_TURN("LocalMsgNotificationPlayerTurn"),
    LOCAL_ERROR("LocalError"),
    LOCAL_OPEN_TOURNAMENT_TABLE("LocalOpenTournamentTable"),
    LOCAL_BUY_TICKET("LocalBuyTicket"),
    LOCAL_BUY_CURRENCY_PACKAGE("EmoticonsInfo"),
    LOCAL_SHOP_CURRENCY_CHANGE("LocalShopCurrencyChange"),
    LOCAL_BBS_RING_STATUS("LocalBBsRingStatus"),
    LOCAL_BBS_TOURNAMENT_STATUS("LocalBBsTournamentStatus"),
    LOCAL_CACHE_CUSTOMIZATION("LocalMsgCacheCustomization"),
    LOCAL_RESET_PLAYER_REBUY_DATA("LocalResetPlayerRebuyData"),
    LOCAL_ADD_ON_CONSUMED("LocalMsgAddOnConsumed"),
    LOCAL_RUN_2_TIMES_STATE("LocalRun2TimesState");

    /**
     * Filled by the static block below, because enum constructors run before this field is
     * initialized and so cannot register themselves here.
     */
    private static final Map<String, LocalRequestType> byValue = new HashMap<String, LocalRequestType>();

    static {
        // Walks the constants in declaration order; if two constants ever shared a string, the
        // later one would replace the earlier in the map.
        for (LocalRequestType localRequestType : LocalRequestType.class.getEnumConstants()) {
            byValue.put(localRequestType.value, localRequestType);
        }
    }

    private final String value;

    private LocalRequestType(String value) {
        this.value = value;
    }

    /**
     * Exact, case-sensitive lookup; a string with no matching constant, such as "LocalMsgUnknown",
     * or a null argument yields null, so callers must handle that result.
     */
    public static LocalRequestType getByValue(String value) {
        return byValue.get(value);
    }

    /**
     * The string this constant was declared with, e.g. "LocalRun2TimesState" for
     * LOCAL_RUN_2_TIMES_STATE; passing it to getByValue returns the same constant.
     */
    public String getValue() {
        return value;
    }
}
