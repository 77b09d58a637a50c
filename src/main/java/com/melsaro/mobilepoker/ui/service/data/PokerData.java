/*
 * Declares the client-side store for a poker session as a single interface of setters, getters and
 * lookups. It holds the tables the user has open and one active table id, lobby and tournament
 * summaries, the member profile and settings, currencies with balances, tickets, packages and
 * gifts, emoticons, jackpots and themes. Most members come in setter and getter pairs keyed by
 * table id, tournament id, currency id or table type. Per-table state is added and dropped by
 * table id, and summaries are addressed by table type together with an id.
 */
package com.melsaro.mobilepoker.ui.service.data;

import com.melsaro.mobilepoker.communication.server.messages.data.AntiBotQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.data.AppUpdateData;
import com.melsaro.mobilepoker.communication.server.messages.data.CasinoInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyPackage;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.EmotikenPackageData;
import com.melsaro.mobilepoker.communication.server.messages.data.GiftData;
import com.melsaro.mobilepoker.communication.server.messages.data.HandReplayData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfilePreferencesMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.PaymentGatewayData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerLevelStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.PrivateTablePasswordData;
import com.melsaro.mobilepoker.communication.server.messages.data.RAFBonusData;
import com.melsaro.mobilepoker.communication.server.messages.data.RakebackLevelStructure;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerConfigData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.SkinColorsData;
import com.melsaro.mobilepoker.communication.server.messages.data.SkinSettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.data.VersionLog;
import com.melsaro.mobilepoker.communication.server.messages.response.HideShowPointsData;
import com.melsaro.mobilepoker.communication.server.messages.response.JackpotInfo;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.JackpotWonData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StatsPlayerOnlineData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableFiltersData;
import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.lobby.playnow.PlayNowFilters;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTablesData;
import com.melsaro.mobilepoker.ui.table.data.CardSortType;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface PokerData {

    /**
     * Interface fields are implicitly public static final, so this -1 is one shared constant that
     * callers and implementations reach without an instance.
     */
    int NO_ACTIVE_TABLE = -1;

    void removeTable(int tableId);

    /**
     * Summaries are keyed by table type as well as id, as in getTableSummariesData, so removing
     * one needs both parts of that key.
     */
    void removeTableSummary(int tableId, TableType type);

    TableData getTableData(int tableId);

    /**
     * Takes the table's lobby summary next to its id; the wildcard type lets a summary of any
     * table type be passed.
     */
    TableData getTableDataForce(int tableId, TableSummariesData<?> tableSummariesData);

    TableSummariesData<?> getTableSummariesData(TableType tableType, int tableId);

    void dropData();

    boolean hasData();

    void setWithdrawGateways(List<PaymentGatewayData> withdrawGateways);

    void setDepositGateways(List<PaymentGatewayData> depositGateways);

    /**
     * Returns a Set, so each table id appears at most once in the result.
     */
    Set<Integer> getTableIds();

    void setVersionLogsData(List<VersionLog> versionLogs);

    void setCardSortType(CardSortType sortType);

    CardSortType getCardSortType();

    List<VersionLog> getVersionLogs();

    List<PaymentGatewayData> getWithdrawGateways();

    List<PaymentGatewayData> getDepositGateways();

    void setTextEmoticons(List<EmoticonInfoData> textEmoticons);

    void setGifEmoticons(List<EmoticonInfoData> gifEmoticons);

    /**
     * Takes only an id, with no gif or text argument, though both emoticon lists set above hold
     * the same EmoticonInfoData type.
     */
    EmoticonInfoData getEmoticonById(int id);

    /**
     * The boolean picks between the whole list and the unlocked entries only; the text list below
     * takes the same flag.
     */
    List<EmoticonInfoData> getGifEmoticonsList(boolean unlockedOnly);

    List<EmoticonInfoData> getTextEmoticonsList(boolean unlockedOnly);

    void addTable(int tableId, TableData tableData);

    /**
     * Unlike removeTable, which returns nothing, this reports a boolean, so callers that must act
     * on the outcome use it.
     */
    boolean leaveTable(int tableId);

    boolean hasActiveTable();

    int getActiveTableId();

    int getActiveTableSize();

    /**
     * The active table is held as a single int id, set and cleared by these two calls, apart from
     * the tables registered through addTable.
     */
    void setActiveTableId(int tableId);

    void removeActiveTableId();

    <T extends TableSummariesData<?>> void setTableSummaries(List<T> tableSummary);

    /**
     * The ring summaries of the table with this id, or null when none has it.
     */
    RingSummariesData getRingSummaries(int tableId);

    <T extends TableSummariesData<?>> ArrayList<T> getTableSummariesDataList(TableType tableType);

    <T extends TableSummariesData<?>> ArrayList<T> getTableSummariesDataList(TableType tableType, int currencyId);

    /**
     * Returns the full TableData rather than just the id that getActiveTableId gives.
     */
    TableData getActiveTable();

    boolean isAppReadyToLaunch();

    MemberProfileMessageData getMemberProfile();

    void setMemberProfile(MemberProfileMessageData memberProfile);

    void setMemberProfilePreferences(MemberProfilePreferencesMessageData memberProfilePreferences);

    MemberProfilePreferencesMessageData getMemberProfilePreferences();

    /**
     * Tournaments, like ring tables in getRingTablesJson, are handed out here as a String rather
     * than as summary objects.
     */
    String getTournamentsJson();

    void updateTournamentSummary(TournamentSummaries tournamentSummaries);

    void updateSummaryDataIsLocked(PrivateTablePasswordData privateTablePasswordData);

    TournamentSummaries getTournamentSummaries(int tournamentId);

    /**
     * Shares the tournament id signature of getTournamentSummaries; getSitNGoSummaries and
     * getSpinNGoSummaries below add two more lookups of the same shape.
     */
    TournamentSummaries getAnyTournamentSummaries(int tournamentId);

    /**
     * Wait list calls take only a table id and no player, so add, remove and query all concern the
     * current user.
     */
    void addMeToWaitList(int tableId);

    void removeMeFromWaitList(int tableId);

    boolean amIOnWaitList(int tableId);

    List<ChatData> getLobbyChatMessages();

    void addLobbyChatMessage(ChatData chatData);

    /**
     * The map form returns every saved filter at once, keyed by Integer, while the single form and
     * setFilters address one entry by TableType.
     */
    Map<Integer, Filters> getFilters();

    Filters getFilters(TableType tableType);

    void setFilters(Filters filters, TableType tableType);

    Map<Integer,TableFiltersData> getAllTableFilters();

    /**
     * Takes one message with no key argument, unlike the Integer-keyed map that getAllTableFilters
     * returns.
     */
    void setTableFiltersData(TableFiltersData msg);

    /**
     * The return type is a plain int, so a table with no saved seat still yields some int value
     * rather than null.
     */
    int getSeatIdForTable(int tableId);

    void saveSeatIdForTable(int tableId, int seatId);

    String getRingTablesJson();

    void setSettings(SettingsData settings);

    SettingsData getSettings();

    /**
     * The Sit and Go or Spin and Go summaries with this tournament id, or null when none has it.
     */
    TournamentSummaries getSitNGoSummaries(int tournamentId);

    TournamentSummaries getSpinNGoSummaries(int tournamentId);

    void setStatsPlayerOnlineData(StatsPlayerOnlineData statsPlayerOnlineData);

    StatsPlayerOnlineData getPlayerOnline();

    void setServerConfigData(ServerConfigData serverConfigData);

    ServerConfigData getServerConfigData();

    void setCasinosInfoData(List<CasinoInfoData> casinosInfoData);

    List<CasinoInfoData> getCasinosInfo();

    Ticket getTicketForId(int id);

    void setTickets(List<Ticket> tickets);

    List<Ticket> getTickets();

    /**
     * Tickets are stored per currency id; the overloads below read them by that id or by the
     * CurrencyData itself.
     */
    void setTicketsForCurrency(int currencyId, List<Ticket> tickets);

    List<Ticket> getTicketsForCurrency(int currencyId);

    List<Ticket> getTicketsForCurrency(CurrencyData currencyData);

    List<CurrencyData> getAllCurrencies();

    List<CurrencyData> getPlayableCurrencies();

    List<RecentTablesData> getRecentTablesList();

    void onLeaveFromClub();

    /**
     * The new value is passed as to and a boolean comes back, so one call serves both to read and
     * to replace the flag.
     */
    boolean getAndSetJustLoggedIn(boolean to);

    PlayNowFilters getPlayNowFilters();

    void setPlayNowFilters(PlayNowFilters playNowFilters);

    /**
     * Cash and points balances are separate lookups for the same currency id, both returning
     * PlayerBalanceData.
     */
    PlayerBalanceData getCashCurrencyBalance(int currencyId);

    PlayerBalanceData getPointsCurrencyBalance(int currencyId);

    /**
     * A player is found inside a table, so both the table id and the player id are needed.
     */
    PlayerData getPlayer(int tableId, int playerId);

    /**
     * Takes no currency id, unlike the cash and points balance lookups above.
     */
    PlayerBalanceData getEmotikenBalance();

    /**
     * Takes an ArrayList rather than a List, as setGifts does, so callers holding another List
     * type must copy it first.
     */
    void setRAFBonuses(ArrayList<RAFBonusData> rafBonuses);

    List<RAFBonusData> getRAFBonusesForCurrency(int currencyId);

    void setEmoticonUnlocked(int emoticonId);

    /**
     * Answers per currency id; setHideShowPoints below supplies the HideShowPointsData list this
     * relates to.
     */
    boolean shouldShowPointsForCurrency(int currencyId);

    AskQuestionData getAskQuestion();

    void setAskQuestion(AskQuestionData askQuestionData);

    void setSkinSettingsData(SkinSettingsData msg);

    void setSkinColorsData(SkinColorsData msg);

    void setHideShowPoints(List<HideShowPointsData> msg);

    void setCustomizedSettingsData(CustomizedSettingsData msg);

    CustomizedSettingsData getCustomizedSettingsData();

    void setHandReplayData(HandReplayData handReplayData);

    HandReplayData getHandReplayData();

    EmotikenPackageData getEmotikenPackageById(int packageId);

    List<EmotikenPackageData> getEmotikenPackages();

    void setJackpotWonData(JackpotWonData data);

    void setEmotikenPackages(List<EmotikenPackageData> emotikenPackagesData);

    List<EmotikenPackageData> getAllEmotikenPackages();

    void setThemes(List<PokerTheme> themes);

    List<PokerTheme> getThemes();

    PokerTheme getThemeForCurrency(int currencyId);

    void setUserIsInClub(boolean userIsInClub);

    boolean isUserInClub();

    void saveJackpotsInfo(List<JackpotInfo> jackpotsInfo);

    /**
     * Takes a list of table ids, so jackpots for several tables come back in one call.
     */
    List<JackpotInfo> getJackpotsInfoForTable(List<Integer> tableIds);

    List<JackpotInfo> getJackpotsInfo();

    JackpotInfo getJackpotInfoById(int jackpotId);

    void addBalance(PlayerBalanceData msg);

    void setAppUpdateData(AppUpdateData appUpdateData);

    AppUpdateData getAppUpdateData();

    void setExternalAlignmentActive(boolean isAlignmentActive);

    boolean isExternalAlignmentActive();

    void setAntiBotQuestionData(AntiBotQuestionData antiBotQuestionData);

    AntiBotQuestionData getAntiBotQuestionData();

    /**
     * The single and list forms share the currency id key; the list form can return several gifts
     * for one currency.
     */
    GiftData getGiftForCurrency(int currencyId);

    List<GiftData> getGiftsForCurrency(int currencyId);

    void setGifts(ArrayList<GiftData> giftsList);

    CurrencyData getVirtualCurrency();

    CurrencyData getEmotikenCurrency();

    /**
     * Returns only an int id, while getVirtualCurrency and getEmotikenCurrency return whole
     * CurrencyData objects.
     */
    int getWorldCurrencyId();

    List<TableData> getTablesByTournamentId(int tournamentId);

    void setDefaultCurrency(CurrencyData currencyData);

    CurrencyData getDefaultCurrency();

    void setCurrencies(List<CurrencyData> currencies);

    List<PlayerBalanceData> getPlayerBalanceList();

    CurrencyData getCurrencyForId(int currencyId);

    /**
     * Player level status is saved and read per currency id, so each currency keeps its own
     * status.
     */
    void savePlayerLevelStatusForCurrency(int currencyId, PlayerLevelStatusData playerLevelStatusData);

    PlayerLevelStatusData getPlayerLevelStatusForCurrency(int currencyId);

    List<CurrencyPackage> getCurrencyPackagesForCurrency(int currencyId);

    void setCurrencyPackagesForCurrency(int currencyId, List<CurrencyPackage> currencyPackages);

    /**
     * Looks a package up by its own id, with no currency id, whereas the list getter and setter
     * above are keyed by currency.
     */
    CurrencyPackage getCurrencyPackageForId(int packageId);

    /**
     * Takes no key and returns the whole list of rakeback level structures.
     */
    List<RakebackLevelStructure> getRakebackLevelStructures();
}
