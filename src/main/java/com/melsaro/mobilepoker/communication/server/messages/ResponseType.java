/*
 * Names each response kind by its string label and resolves a label back to its constant through a
 * map built once when the class loads. Labels need not mirror the constant names: TABLE_OPEN
 * carries "TableSummary" while TABLES carries "TableSummaries".
 */
package com.melsaro.mobilepoker.communication.server.messages;

import java.util.HashMap;
import java.util.Map;

public enum ResponseType {
    SERVER_MESSAGE("ServerMsg"),
    MEMBER_PROFILE("MemberProfile"),
    MEMBER_PREFERENCE("MemberPreference"),
    TABLES("TableSummaries"),
    GIFTS("Gifts"),
    RAF_BONUSES("RAFBonuses"),
    SIT_N_GO("SitNGoSummaries"),
    TOURNAMENTS("TournamentsSummaries"),
    SPIN_N_GO("SpinNGoSummaries"),
    SETTINGS("Settings"),
    SERVER_CONFIG("ServerConfig"),
    TRANSACTIONS_HISTORY("TransactionsHistory"),
    TOURNAMENT_INFORMATION("TournamentInformation"),
    TABLE_OPEN("TableSummary"),
    TOURNAMENT_OPEN("TournamentSummary"),
    LIVE_LOBBY_TOURNAMENT("LiveLobbyTournament"),
    LIVE_LOBBY_SELECTED("LiveLobbyRingSelected"),
    LIVE_LOBBY_RING("LiveLobbyRing"),
    TOURNAMENT_SUMMARY_UPDATED("TournamentSummaryUpdated"),
    HAND_REPLAY_DATA("HandReplayData"),
    AVATAR_UPLOAD_RESPONSE("AvatarUploadResponse"),
    CURRENCIES_INFO("CurrenciesInfo"),
    CASINOS_INFO("CasinosInfo"),
    TICKETS("Tickets"),
    HAND_HISTORY("HandHistory"),
    BLIND_INFORMATION("BlindInformation"),
    APP_UPDATE("AppUpdate"),
    PLAYER_LEVEL_STATUS("PlayerLevelStatus"),
    GIFT_UNLOCKED("GiftUnlocked"),
    MIX_TABLE_VARIANT_UPDATE("MixTableVariantUpdate"),
    MIX_TABLE_DETAILS("MixTablesDetails"),
    WITHDRAW_COMPLETED("WithdrawalCompleted"),
    DEPOSIT_COMPLETED("DepositCompleted"),
    VERSION_LOGS("VersionLogs"),
    GATEWAYS_INFO("GatewaysInfo"),
    SKINS_INFO("SkinsInfo"),
    SKIN_COLORS("SkinColors"),
    EMOTICONS_INFO("EmoticonsInfo"),
    JACKPOTS_INFO("JackPotsInfo"),
    JACKPOTS_UPDATE_INFO("JackPotsUpdateInfo"),
    ANTI_BOT_QUESTION("AntiBotQuestion"),
    PLAYER_CALL_TIME_STATUS("CallTimeStatus"),
    HIDE_SHOW_POINTS("HideShowPoints"),
    ASK_QUESTION("AskQuestion"),
    TABLE_FILTERS("TableFilters"),
    UNKNOWN("Unknown");

    /**
     * Filled in the static block because enum constructors cannot reach non-constant static
     * fields. Keys are the exact labels and are compared case-sensitively.
     */
    private static final Map<String, ResponseType> byValue = new HashMap<>();

    static {
        for (ResponseType e : ResponseType.class.getEnumConstants()) {
            byValue.put(e.value, e);
        }
    }

    private final String value;

    ResponseType(String value) {
        this.value = value;
    }

    /**
     * An unknown or differently cased label yields null, not UNKNOWN, so a caller that wants the
     * fallback constant must substitute it. A null argument also yields null, since HashMap
     * accepts a null key on lookup.
     */
    public static ResponseType getByValue(String value) {
        return byValue.get(value);
    }

    public String getValue() {
        return value;
    }
}
