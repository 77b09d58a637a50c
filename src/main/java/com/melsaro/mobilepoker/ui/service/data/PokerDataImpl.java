/*
 * Keeps the client's in-memory copy of poker session state from server messages: profile,
 * balances, currencies, settings, open tables, lobby summaries, tickets, gifts, payment gateways,
 * emoticons and jackpots. Setters replace or merge incoming data. Query methods derive views from
 * it, such as lobby lists filtered by currency, the shared ALL filters and stake bands, or gateway
 * lists filtered by trust level, verification and the default currency. Open tables live in a map
 * keyed by table id, one of them marked active, and dataCallback hears when the active table
 * changes or a table is requested. dropData clears the session state, and onLeaveFromClub clears
 * only table and summary state.
 */
package com.melsaro.mobilepoker.ui.service.data;

import com.melsaro.mobilepoker.communication.server.messages.data.AntiBotQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.data.AppUpdateData;
import com.melsaro.mobilepoker.communication.server.messages.data.CasinoInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyPackage;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyStakesInfo;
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
import com.melsaro.mobilepoker.communication.server.messages.data.SitNGoSummariesComparator;
import com.melsaro.mobilepoker.communication.server.messages.data.SkinColorsData;
import com.melsaro.mobilepoker.communication.server.messages.data.SkinSettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.TableSummariesComparator;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummariesComparator;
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
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.AccountType;
import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;
import com.melsaro.mobilepoker.model.PokerDataSet;
import com.melsaro.mobilepoker.model.PokerPlayerBalanceDataSetComparator;
import com.melsaro.mobilepoker.model.PokerTableSummariesDataSetComparator;
import com.melsaro.mobilepoker.model.TableSummariesDataSet;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.gifts.GiftType;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.lobby.playnow.PlayNowFilters;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTablesData;
import com.melsaro.mobilepoker.ui.table.data.CardSortType;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.util.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A plain in-memory store behind PokerData. Most getters return the live lists and maps rather
 * than copies, so a caller that changes them changes the stored state.
 */
public class PokerDataImpl implements PokerData {

    /**
     * Sentinel -1 with two uses: defaultCurrency holding no list index, and a payment gateway
     * currency id meaning the gateway follows the default currency.
     */
    private static final int NO_DEFAULT_CURRENCY = -1;

    /**
     * Table id under which a hand replay may sit in tableDataHashMap. getRecentTablesList gives
     * that entry a fixed name and no cards.
     */
    public static final int HAND_REPLAY_TABLE = -11;

    /**
     * Returned unchanged by getWorldCurrencyId.
     */
    private static final int WORLD_CURRENCY = 6;

    /**
     * Starts as an empty profile and dropData puts back a new empty one, so reads never see null
     * before setMemberProfile runs. Member id checks across the class compare against this object.
     */
    private MemberProfileMessageData memberProfile = new MemberProfileMessageData();
    private StatsPlayerOnlineData statsPlayerOnlineData = new StatsPlayerOnlineData();

    /**
     * Holds one Filters per table type, but setFilters, getFilters(TableType) and
     * isSummaryRespectingFilters only touch the ALL entry. dropData resets every entry in place
     * instead of replacing it.
     */
    private final Map<Integer, Filters> filters = new HashMap<Integer, Filters>() {
        {
            put(TableType.ALL.getValue(), new Filters(TableType.ALL));
            put(TableType.RING.getValue(), new Filters(TableType.RING));
            put(TableType.SIT_N_GO.getValue(), new Filters(TableType.SIT_N_GO));
            put(TableType.TOURNAMENT.getValue(), new Filters(TableType.TOURNAMENT));
            put(TableType.PLAY_NOW.getValue(), new Filters(TableType.PLAY_NOW));
            put(TableType.SPIN_N_GO.getValue(), new Filters(TableType.SPIN_N_GO));
        }
    };
    private PlayNowFilters playNowFilters = new PlayNowFilters();

    private SettingsData settingsData = new SettingsData();
    /**
     * Null until setCustomizedSettingsData is called; dropData leaves it as it is.
     */
    private CustomizedSettingsData customizedSettingsData;
    private AppUpdateData appUpdateData = new AppUpdateData();
    /**
     * Order matters here: defaultCurrency is a position in this list, so a new list must come
     * through setCurrencies, which remaps that position.
     */
    private final List<CurrencyData> currenciesInfoDataList = new ArrayList<>();
    /**
     * Currency codes split from the settings string. getAllCurrencies and getPlayableCurrencies
     * keep only currencies whose code is listed here, so the list stays empty until setSettings
     * runs.
     */
    private List<String> settingsCurrencies = new ArrayList<>();
    /**
     * Flat ticket list from setTickets, separate from ticketMap.
     * getTicketsForCurrency(CurrencyData) filters this list, while getTicketForId searches only
     * ticketMap.
     */
    private final List<Ticket> tickets = new ArrayList<>();

    private final List<GiftData> gifts = new ArrayList<>();
    private final List<RAFBonusData> rafBonuses = new ArrayList<>();
    private final List<PaymentGatewayData> depositGateways = new ArrayList<>();
    private final List<PaymentGatewayData> withdrawGateways = new ArrayList<>();

    private boolean userIsInClub = false;
    /**
     * Open tables by table id. getActiveTableSize, getTableIds, getRecentTablesList and
     * leaveTable's fallback choice all follow this map, whose HashMap iteration order is
     * unspecified.
     */
    private final Map<Integer, TableData> tableDataHashMap = new HashMap<>();
    /**
     * Seat ids saved per table for a single read: getSeatIdForTable removes the entry as it
     * returns it.
     */
    private final Map<Integer, Integer> tableSeatId = new HashMap<>();
    private final Map<Integer, PlayerLevelStatusData> playerStatusLevelData = new HashMap<>();
    private final List<RakebackLevelStructure> rakebackLevelStructures = new ArrayList<>();

    /**
     * Current active table id
     */
    private int activeTable = -1;
    /**
     * Index into currenciesInfoDataList, not a currency id; NO_DEFAULT_CURRENCY when none is
     * chosen.
     */
    private int defaultCurrency = NO_DEFAULT_CURRENCY;
    private HandReplayData handReplayData = null;

    /**
     * Lobby summaries per table type, each kept in a data set with
     * PokerTableSummariesDataSetComparator. setTableSummaries routes a whole batch to one of these
     * by the type of its first element.
     */
    private final PokerDataSet<RingSummariesData> ringSummariesDataSet = new TableSummariesDataSet<>(new PokerTableSummariesDataSetComparator());
    private final PokerDataSet<RingSummariesData> playNowSummariesDataSet = new TableSummariesDataSet<>(new PokerTableSummariesDataSetComparator());
    private final PokerDataSet<TournamentSummaries> tournamentSummariesDataSet = new TableSummariesDataSet<>(new PokerTableSummariesDataSetComparator());
    private final PokerDataSet<TournamentSummaries> sitNGoSummariesDataSet = new TableSummariesDataSet<>(new PokerTableSummariesDataSetComparator());
    private final PokerDataSet<TournamentSummaries> spinNGoSummariesDataSet = new TableSummariesDataSet<>(new PokerTableSummariesDataSetComparator());
    /**
     * Balances per currency and account type; addBalance merges into it through addOrUpdate.
     */
    private final PokerDataSet<PlayerBalanceData> playerBalanceData = new PokerDataSet<>(new PokerPlayerBalanceDataSetComparator());

    private SkinSettingsData skinSettingsData = new SkinSettingsData();
    private SkinColorsData skinColorsData = new SkinColorsData();
    private ServerConfigData serverConfigData = new ServerConfigData();
    private final List<PokerTheme> pokerThemes = new ArrayList<>();
    private final List<VersionLog> versionLogList = new ArrayList<>();

    /**
     * Grows with each addLobbyChatMessage and is emptied only by dropData.
     */
    private final List<ChatData> lobbyChatMessages = new ArrayList<>();
    private final List<CasinoInfoData> casinosInfoResponse = new ArrayList<>();

    private List<EmoticonInfoData> textEmoticonsList = new ArrayList<>();
    private List<EmoticonInfoData> gifEmoticonsList = new ArrayList<>();
    private CardSortType cardSortType = CardSortType.DEFAULT;
    /**
     * Tickets grouped per currency id through setTicketsForCurrency. A currency never set maps to
     * null, not to an empty list.
     */
    private final Map<Integer, List<Ticket>> ticketMap = new HashMap<>();
    private final ArrayList<JackpotInfo> jackpotsInfo = new ArrayList<>();
    /**
     * Currency packages per currency id. As with ticketMap, an unset currency gives null.
     */
    private final Map<Integer, List<CurrencyPackage>> currencyPackages = new HashMap<>();
    /**
     * Atomic flag consumed by getAndSetJustLoggedIn.
     */
    private final AtomicBoolean hasJustLoggedIn = new AtomicBoolean(false);
    private final List<HideShowPointsData> hideShowPoints = new ArrayList<>();
    /**
     * Table ids the user waits to join. Because it is a set, adding an id twice keeps one entry
     * and one remove clears it.
     */
    private final HashSet<Integer> waitingToJoinTableList = new HashSet<>();

    /**
     * Table filter data per currency id; setTableFiltersData replaces the entry for that currency.
     */
    private final HashMap<Integer, TableFiltersData> tableFiltersDataMap = new HashMap<>();

    /**
     * Null until setEmotikenPackages runs; after that it holds only packages that passed that
     * method's currency check.
     */
    private List<EmotikenPackageData> emotikenPackages;
    private AntiBotQuestionData antiBotQuestionData;
    private AskQuestionData globalAskQuestion;

    private boolean externalAlignmentActive;

    /**
     * Receives onActiveTableChanged from setActiveTableId and onNewTableCreated from
     * getTableDataForce. Both calls are made without a null check, so it must be non-null.
     */
    private final PokerDataChangeListener dataCallback;

    public PokerDataImpl(PokerDataChangeListener dataCallback) {
        this.dataCallback = dataCallback;
    }

    /**
     * Resets session data to initial values. Only the fields named below are reset; skin, themes,
     * server config, emoticons and the spin-n-go set stay in place.
     */
    @Override
    public void dropData() {
        // With the flag cleared, a later getAndSetJustLoggedIn(false) returns false until the flag
        // is set to true again.
        hasJustLoggedIn.set(false);
        activeTable = -1;
        tableFiltersDataMap.clear();
        tableDataHashMap.clear();
        ringSummariesDataSet.clear();
        playNowSummariesDataSet.clear();
        tournamentSummariesDataSet.clear();
        sitNGoSummariesDataSet.clear();
        tickets.clear();
        currencyPackages.clear();
        currenciesInfoDataList.clear();
        lobbyChatMessages.clear();
        settingsData = new SettingsData();
        ticketMap.clear();
        handReplayData = null;
        statsPlayerOnlineData = new StatsPlayerOnlineData();
        memberProfile = new MemberProfileMessageData();
        playerBalanceData.clear();
        // Reset together with the currenciesInfoDataList clear above, so getDefaultCurrency never
        // indexes an empty list.
        defaultCurrency = NO_DEFAULT_CURRENCY;
        playNowFilters = new PlayNowFilters();

        // The Filters objects are reset rather than replaced, so references held elsewhere see the
        // reset. The null check covers an entry that setFilters set to null.
        for (int tableType : filters.keySet()) {
            Filters tableTypeFilters = filters.get(tableType);
            if (tableTypeFilters != null) {
                tableTypeFilters.resetFilter();
            }
        }
    }

    /**
     * addOrUpdate on the balance data set; its comparator decides whether the balance updates an
     * existing entry or is added.
     */
    @Override
    public void addBalance(PlayerBalanceData balance) {
        this.playerBalanceData.addOrUpdate(balance);
    }

    /**
     * Clears the open tables, the active table and the ring, play now, tournament and sit-n-go
     * summaries, then marks the user as outside the club. Balances, currencies and profile stay.
     */
    @Override
    public void onLeaveFromClub() {
        activeTable = -1;
        tableDataHashMap.clear();
        ringSummariesDataSet.clear();
        playNowSummariesDataSet.clear();
        tournamentSummariesDataSet.clear();
        sitNGoSummariesDataSet.clear();
        userIsInClub = false;
    }

    /**
     * Copies into the existing list, so a reference obtained earlier from getTickets stays valid
     * and shows the new content.
     */
    @Override
    public void setTickets(List<Ticket> tickets) {
        this.tickets.clear();
        this.tickets.addAll(tickets);
    }

    @Override
    public List<Ticket> getTickets() {
        return tickets;
    }

    /**
     * Filters the flat tickets list by the currency's id and always returns a new list, which is
     * empty when nothing matches. currencyData must be non-null.
     */
    @Override
    public List<Ticket> getTicketsForCurrency(CurrencyData currencyData) {
        List<Ticket> tickets = new ArrayList<>();
        for (Ticket ticket : this.tickets) {
            if (ticket.getCurrencyId() == currencyData.getId()) {
                tickets.add(ticket);
            }
        }
        return tickets;
    }

    /**
     * Returns a copy, so callers can sort or edit it without touching the stored set.
     */
    @Override
    public List<PlayerBalanceData> getPlayerBalanceList() {
        return new ArrayList<>(playerBalanceData);
    }

    /**
     * Returns the stored CASH balance for the currency. When there is none it returns a new
     * zero-value CASH balance, so callers never get null.
     */
    @Override
    public PlayerBalanceData getCashCurrencyBalance(int currencyId) {
        //search
        for (PlayerBalanceData balanceData : playerBalanceData) {
            if (AccountType.CASH.getValue() == balanceData.getType() && currencyId == balanceData.getCurrency()) {
                return balanceData;
            }
        }

        // The placeholder is not added to playerBalanceData, so changing it has no effect on
        // stored state.
        PlayerBalanceData tmpPlayerBalanceData = new PlayerBalanceData();
        tmpPlayerBalanceData.setCurrency(currencyId);
        tmpPlayerBalanceData.setType(AccountType.CASH.getValue());
        tmpPlayerBalanceData.setValue(0L);

        return tmpPlayerBalanceData;
    }

    /**
     * Finds the currency through getEmotikenCurrency, then the first balance in that currency of
     * any account type. Returns null when either one is missing.
     */
    @Override
    public PlayerBalanceData getEmotikenBalance() {
        CurrencyData emotikenCurrency = getEmotikenCurrency();
        if (emotikenCurrency == null) {
            return null;
        }
        //search
        for (PlayerBalanceData balanceData : playerBalanceData) {
            if (emotikenCurrency.getId() == balanceData.getCurrency()) {
                return balanceData;
            }
        }
        return null;
    }

    /**
     * Returns the first currency, in list order, whose id CurrencyData.isVirtualCurrency accepts.
     * Returns null when none does or when currencies are not yet set.
     */
    @Override
    public CurrencyData getEmotikenCurrency() {
        for (CurrencyData currencyData : currenciesInfoDataList) {
            if (CurrencyData.isVirtualCurrency(currencyData.getId())) {
                return currencyData;
            }
        }

        return null;
    }

    /**
     * Unlike getCashCurrencyBalance, returns null when no POINTS balance exists for the currency.
     */
    @Override
    public PlayerBalanceData getPointsCurrencyBalance(int currencyId) {
        //search
        for (PlayerBalanceData balanceData : playerBalanceData) {
            if (AccountType.POINTS.getValue() == balanceData.getType() && currencyId == balanceData.getCurrency()) {
                return balanceData;
            }
        }
        return null;
    }

    @Override
    public int getActiveTableId() {
        return activeTable;
    }

    @Override
    public void removeTable(int id) {
        tableDataHashMap.remove(id);
    }

    @Override
    public void setMemberProfile(MemberProfileMessageData memberProfile) {
        this.memberProfile = memberProfile;
    }

    @Override
    public void setMemberProfilePreferences(MemberProfilePreferencesMessageData preferences) {
        memberProfile.setPreferencesMessageData(preferences);
    }

    @Override
    public MemberProfilePreferencesMessageData getMemberProfilePreferences() {
        return memberProfile.getPreferencesMessageData();
    }

    @Override
    public MemberProfileMessageData getMemberProfile() {
        return memberProfile;
    }

    /**
     * Serializes the whole ring set, with no currency or filter selection, through
     * JsonUtil.toJsonSafe.
     */
    @Override
    public String getRingTablesJson() {
        return JsonUtil.toJsonSafe(ringSummariesDataSet);
    }

    @Override
    public String getTournamentsJson() {
        return JsonUtil.toJsonSafe(tournamentSummariesDataSet);
    }

    @Override
    public void removeActiveTableId() {
        activeTable = -1;
    }

    /**
     * The callback depends on whether the id has a ring summary. With one, it reports true only
     * when the id differs from the current active table. Without one, it reports false on every
     * call, even a repeat. Example: with 7 active and a summary present, calling with 7 fires
     * nothing, and calling with 9 that has no ring summary fires onActiveTableChanged(false, 9).
     * The id is stored in every case.
     */
    @Override
    public void setActiveTableId(int activeTable) {
        RingSummariesData ringSummaries = getRingSummaries(activeTable);
        if (this.activeTable != activeTable && ringSummaries != null) {
            dataCallback.onActiveTableChanged(true, activeTable);
        } else if (ringSummaries == null) {
            dataCallback.onActiveTableChanged(false, activeTable);
        }

        // Stored after the callback, so the listener still reads the old id through
        // getActiveTableId.
        this.activeTable = activeTable;
    }

    @Override
    public void setStatsPlayerOnlineData(StatsPlayerOnlineData statsPlayerOnlineData) {
        this.statsPlayerOnlineData = statsPlayerOnlineData;
    }

    /**
     * -1 is the no-table marker. Otherwise the result comes from the map, which can still be null
     * because removeTable does not reset activeTable.
     */
    @Override
    public TableData getActiveTable() {
        if (activeTable == -1) {
            return null;
        }
        return getTableData(activeTable);
    }

    @Override
    public void addTable(int tableId, TableData tableData) {
        tableDataHashMap.put(tableId, tableData);
    }

    /**
     * Returns the open table for the id, creating and storing one from the summary when absent. A
     * new table takes the member id, the summary, the currency matching the summary's currency id
     * (null if unknown) and the current pot-with-rake setting. onNewTableCreated fires on every
     * call for non-replay summaries, whether or not the table was just created. tableSummary must
     * be non-null.
     */
    @Override
    public TableData getTableDataForce(int tableId, TableSummariesData<?> tableSummary) {
        TableData tableData = tableDataHashMap.get(tableId);
        if (tableData == null) {
            // The member id is read at creation, so a table created before setMemberProfile
            // carries the empty profile's id.
            tableData = new TableData(memberProfile.getId());
            tableData.setTableSummariesData(tableSummary);
            tableData.setCurrencyData(getCurrencyForId(tableSummary.getCurrency()));
            tableData.setShowPotWithRakeAmount(settingsData.isShowPotWithRakeAmount());
            tableDataHashMap.put(tableId, tableData);
        }

        // Hand replay summaries skip the callback.
        if (tableSummary.getType() != TableType.HAND_REPLAY.getValue()) {
            dataCallback.onNewTableCreated(tableId);
        }

        return tableData;
    }

    /**
     * Linear search by id; null when the id is unknown or currencies are not yet loaded.
     */
    @Override
    public CurrencyData getCurrencyForId(int currency) {
        for (CurrencyData currencyData : currenciesInfoDataList) {
            if (currencyData.getId() == currency) {
                return currencyData;
            }
        }
        return null;
    }

    /**
     * RING and PLAY_NOW both look in the ring set. HAND_REPLAY has no summary and gives null, and
     * any other type, such as ALL, throws.
     */
    @Override
    public TableSummariesData<?> getTableSummariesData(TableType type, int id) {
        switch (type) {
            case RING:
            case PLAY_NOW:
                return getRingSummaries(id);
            case SIT_N_GO:
                return getSitNGoSummaries(id);
            case TOURNAMENT:
                return getTournamentSummaries(id);
            case SPIN_N_GO:
                return getSpinNGoSummaries(id);
            case HAND_REPLAY:
                return null;
            default:
                throw new IllegalArgumentException("Not Implemented!");
        }
    }

    /**
     * Sets the lock flag on the matching summary. Ring and play now match on the table id; the
     * tournament types match on the tournament id. Types without a set are ignored.
     */
    @Override
    public void updateSummaryDataIsLocked(PrivateTablePasswordData privateTablePasswordData) {
        boolean locked = privateTablePasswordData.isLocked();
        TableType tableType = privateTablePasswordData.getTableType();

        switch (tableType) {
            case RING:
            case PLAY_NOW:
                updateTableIsLocked(ringSummariesDataSet, privateTablePasswordData.getTableId(), locked);
                break;
            case SIT_N_GO:
                updateTableIsLocked(sitNGoSummariesDataSet, privateTablePasswordData.getTournamentId(), locked);
                break;
            case TOURNAMENT:
                updateTableIsLocked(tournamentSummariesDataSet, privateTablePasswordData.getTournamentId(), locked);
                break;
            case SPIN_N_GO:
                updateTableIsLocked(spinNGoSummariesDataSet, privateTablePasswordData.getTournamentId(), locked);
                break;
            default:
                //ignore
                break;
        }
    }

    /**
     * Stops at the first summary with that id; nothing changes when none matches.
     */
    private void updateTableIsLocked(PokerDataSet<? extends TableSummariesData<?>> dataSet, int tableId, boolean isLocked) {
        for (TableSummariesData<?> tableSummaries : dataSet) {
            if (tableSummaries.getId() == tableId) {
                tableSummaries.setIsLocked(isLocked);
                break;
            }
        }
    }

    /**
     * Uses the default currency. With none chosen it returns an empty list and does not touch the
     * summary sets.
     */
    @Override
    public ArrayList<?> getTableSummariesDataList(TableType tableType) {
        CurrencyData defaultCurrency = getDefaultCurrency();

        if (defaultCurrency == null) {
            return new ArrayList<>();
        }

        return getTableSummariesDataList(tableType, defaultCurrency.getId());
    }

    /**
     * Returns a new sorted list for the type and currency. HAND_REPLAY gives null and any other
     * type, such as ALL, throws.
     */
    @Override
    public ArrayList<?> getTableSummariesDataList(TableType tableType, int currencyId) {
        switch (tableType) {
            case RING:
                return getRingTablesList(currencyId);
            case PLAY_NOW:
                return getPlayNowTablesList(currencyId);
            case SIT_N_GO:
                return getSitNGoTableList(currencyId);
            case TOURNAMENT:
                return getTournamentTablesList(currencyId);
            case SPIN_N_GO:
                return getSpinNGoTablesList(currencyId);
            case HAND_REPLAY:
                return null;
            default:
                throw new IllegalArgumentException("Not Implemented!");
        }
    }

    /**
     * Keeps ring summaries of the currency that pass the shared filters. It then sorts them with
     * TableSummariesComparator, which receives the setting that puts access-limited tables at the
     * top.
     */
    private ArrayList<RingSummariesData> getRingTablesList(int currencyId) {
        ArrayList<RingSummariesData> tableSummariesDataList = new ArrayList<>();

        for (RingSummariesData ringSummariesData : ringSummariesDataSet) {
            boolean correctCurrency = ringSummariesData.getCurrency() == currencyId;
            boolean respectingFilters = isSummaryRespectingFilters(ringSummariesData);

            if (correctCurrency && respectingFilters) {
                tableSummariesDataList.add(ringSummariesData);
            }
        }

        TableSummariesComparator comparator = new TableSummariesComparator(settingsData.areAccessLimitedTablesAtTop());
        Collections.sort(tableSummariesDataList, comparator);

        return tableSummariesDataList;
    }

    /**
     * Play now summaries are matched on currency only; lobby filters are not applied.
     */
    private ArrayList<RingSummariesData> getPlayNowTablesList(int currencyId) {
        ArrayList<RingSummariesData> tableSummariesDataList = new ArrayList<>();

        for (RingSummariesData ringSummariesData : playNowSummariesDataSet) {
            boolean correctCurrency = ringSummariesData.getCurrency() == currencyId;

            if (correctCurrency) {
                tableSummariesDataList.add(ringSummariesData);
            }
        }

        TableSummariesComparator comparator = new TableSummariesComparator(settingsData.areAccessLimitedTablesAtTop());
        Collections.sort(tableSummariesDataList, comparator);

        return tableSummariesDataList;
    }

    /**
     * Same filtering as the ring list, sorted with SitNGoSummariesComparator.
     */
    private ArrayList<TournamentSummaries> getSitNGoTableList(int currencyId) {
        ArrayList<TournamentSummaries> tableSummariesDataList = new ArrayList<>();

        for (TournamentSummaries tournamentSummaries : sitNGoSummariesDataSet) {
            boolean correctCurrency = tournamentSummaries.getCurrency() == currencyId;
            boolean respectingFilters = isSummaryRespectingFilters(tournamentSummaries);

            if (correctCurrency && respectingFilters) {
                tableSummariesDataList.add(tournamentSummaries);
            }
        }

        Collections.sort(tableSummariesDataList, new SitNGoSummariesComparator());

        return tableSummariesDataList;
    }

    private ArrayList<TournamentSummaries> getTournamentTablesList(int currencyId) {
        ArrayList<TournamentSummaries> tableSummariesDataList = new ArrayList<>();

        for (TournamentSummaries tournamentSummaries : tournamentSummariesDataSet) {
            boolean correctCurrency = tournamentSummaries.getCurrency() == currencyId;
            boolean respectingFilters = isSummaryRespectingFilters(tournamentSummaries);

            if (correctCurrency && respectingFilters) {
                tableSummariesDataList.add(tournamentSummaries);
            }
        }

        Collections.sort(tableSummariesDataList, new TournamentSummariesComparator());

        return tableSummariesDataList;
    }

    /**
     * Filters like the tournament lists but sorts with the sit-n-go comparator.
     */
    private ArrayList<TournamentSummaries> getSpinNGoTablesList(int currencyId) {
        ArrayList<TournamentSummaries> tableSummariesDataList = new ArrayList<>();

        for (TournamentSummaries summariesData : spinNGoSummariesDataSet) {
            boolean correctCurrency = summariesData.getCurrency() == currencyId;
            boolean respectingFilters = isSummaryRespectingFilters(summariesData);

            if (correctCurrency && respectingFilters) {
                tableSummariesDataList.add(summariesData);
            }
        }

        Collections.sort(tableSummariesDataList, new SitNGoSummariesComparator());

        return tableSummariesDataList;
    }

    /**
     * Searches tournament, then sit-n-go, then spin-n-go summaries. The first match wins, so an id
     * present in two sets resolves to the earlier set.
     */
    @Override
    public TournamentSummaries getAnyTournamentSummaries(int tournamentId) {
        TournamentSummaries tournamentSummaries = getTournamentSummaries(tournamentId);

        if (tournamentSummaries == null) {
            tournamentSummaries = getSitNGoSummaries(tournamentId);
        }

        if (tournamentSummaries == null) {
            tournamentSummaries = getSpinNGoSummaries(tournamentId);
        }

        return tournamentSummaries;
    }

    @Override
    public TournamentSummaries getTournamentSummaries(int tournamentId) {
        for (TournamentSummaries tournamentSummaries : tournamentSummariesDataSet) {
            if (tournamentSummaries.getId() == tournamentId) {
                return tournamentSummaries;
            }
        }

        return null;
    }

    @Override
    public TournamentSummaries getSitNGoSummaries(int tournamentId) {
        for (TournamentSummaries tournamentSummaries : sitNGoSummariesDataSet) {
            if (tournamentSummaries.getId() == tournamentId) {
                return tournamentSummaries;
            }
        }

        return null;
    }

    @Override
    public TournamentSummaries getSpinNGoSummaries(int tournamentId) {
        for (TournamentSummaries tournamentSummaries : spinNGoSummariesDataSet) {
            if (tournamentSummaries.getId() == tournamentId) {
                return tournamentSummaries;
            }
        }

        return null;
    }

    @Override
    public RingSummariesData getRingSummaries(int idTable) {
        for (RingSummariesData data : ringSummariesDataSet) {
            if (data.getId() == idTable) {
                return data;
            }
        }

        return null;
    }

    @Override
    public StatsPlayerOnlineData getPlayerOnline() {
        return statsPlayerOnlineData;
    }

    @Override
    public TableData getTableData(int idTable) {
        return tableDataHashMap.get(idTable);
    }

    /**
     * Picks open tables flagged as tournament whose summary id equals the tournament id, so one
     * tournament can yield several tables. Entries with null data or a null summary are skipped.
     */
    @Override
    public List<TableData> getTablesByTournamentId(int tournamentId) {
        List<TableData> tables = new ArrayList<>();
        for (int tableId : tableDataHashMap.keySet()) {
            TableData td = tableDataHashMap.get(tableId);
            if (td != null && td.getTableSummariesData() != null && td.isTournament() && td.getTableSummariesData().getId() == tournamentId) {
                tables.add(td);
            }
        }
        return tables;
    }

    /**
     * Builds one entry per open table, in map order. Each entry carries whether it is active,
     * whether it is the member's turn, and the member's fold, sit-out and add-on state.
     */
    @Override
    public List<RecentTablesData> getRecentTablesList() {
        List<RecentTablesData> tables = new ArrayList<>();

        for (int tableId : tableDataHashMap.keySet()) {
            TableData tableData = getTableData(tableId);

            if (tableData != null) {
                RecentTablesData recentTablesData = new RecentTablesData();

                if (tableId == activeTable) {
                    recentTablesData.setActive(true);
                }

                PlayerData player = tableData.getPlayer(memberProfile.getId());

                // getPlayerTurnChangeData is read without a null check, so every open table must
                // have it set.
                recentTablesData.setMyTurn(tableData.getPlayerTurnChangeData().getIdPlayer() == memberProfile.getId());
                recentTablesData.setFold(player != null && player.isHasFold());
                recentTablesData.setSitOut(player != null && player.isSitOut());
                recentTablesData.setTableId(tableId);
                recentTablesData.setAddOnActive(tableData.getAskPlayerAddOnData() != null);

                // The hand replay entry gets a fixed name and no cards. Other entries take the
                // summary name and, when the member is seated, the member's cards.
                if (tableId == HAND_REPLAY_TABLE) {
                    recentTablesData.setTableName("Hand-Replay ");
                } else {
                    recentTablesData.setTableName(tableData.getTableSummariesData().getName());
                    if (player != null) {
                        recentTablesData.setCardDatas(player.getCardDatas());
                    }
                }

                tables.add(recentTablesData);
            }
        }
        return tables;
    }

    @Override
    public PlayerData getPlayer(int tableId, int idMember) {
        TableData tableData = getTableData(tableId);

        if (tableData == null) {
            return null;
        }

        return tableData.getPlayer(idMember);
    }

    /**
     * Tries the tournament set first and falls back to sit-n-go only when update reports no match.
     * Spin-n-go summaries are not consulted.
     */
    @Override
    public void updateTournamentSummary(TournamentSummaries tableSummary) {
        if (!tournamentSummariesDataSet.update(tableSummary)) {
            sitNGoSummariesDataSet.update(tableSummary);
        }
    }

    /**
     * Applies the ALL filters to any summary type in this order: limit, speed, privacy, stake
     * band, then variant. It returns false at the first failed check.
     */
    private boolean isSummaryRespectingFilters(TableSummariesData<?> tableSummariesData) {
        Filters typeFilters = filters.get(TableType.ALL.getValue());

        if (typeFilters == null) {
            throw new IllegalArgumentException("Filters for given table type do not exist!");
        }

        if (!typeFilters.isLimit(tableSummariesData.getLimit())) {
            return false;
        }

        if (!typeFilters.isSpeed(tableSummariesData.getSpeed())) {
            return false;
        }

        // A summary is excluded when the private flag differs from its password state, unless
        // settings show private tables in the main lobby. Example: with the flag off, a password
        // table is hidden; with the flag on, tables without a password are hidden.
        if (typeFilters.isShowPrivate() != tableSummariesData.hasPassword() && !settingsData.shouldShowPrivateTablesInMainLobby()) {
            return false;
        }

        // The stake band is checked only when the filter is not set to any stake.
        if (!typeFilters.isAnyStake()) {
            if (!isSummaryRespectingStakes(tableSummariesData, typeFilters.getStake())) {
                return false;
            }
        }

        return typeFilters.isVariant(tableSummariesData.getVariant());
    }

    /**
     * Maps stake codes 1 to 4 to bands on the blind, using the currency's thresholds with the
     * lower bound inclusive and the upper exclusive. Example with low 10, medium 50, high 200:
     * blind 9 is low, 10 and 49 are medium, 50 is high and 200 is very high. An unknown code or a
     * currency without stakes info excludes the summary.
     */
    private boolean isSummaryRespectingStakes(TableSummariesData<?> tableSummariesData, int stake) {
        CurrencyStakesInfo currencyStakesInfo = getCurrencyStakesInfoForCurrency(tableSummariesData.getCurrency());

        if (currencyStakesInfo == null) {
            return false;
        }

        switch (stake) {
            case 1://low
                return tableSummariesData.getBlind() < currencyStakesInfo.getLow();
            case 2://medium
                return tableSummariesData.getBlind() >= currencyStakesInfo.getLow()
                        && tableSummariesData.getBlind() < currencyStakesInfo.getMedium();
            case 3://high
                return tableSummariesData.getBlind() >= currencyStakesInfo.getMedium()
                        && tableSummariesData.getBlind() < currencyStakesInfo.getHigh();
            case 4://very high
                return tableSummariesData.getBlind() >= currencyStakesInfo.getHigh();
            default:
                return false;
        }
    }

    /**
     * Returns the first stake info with that currency id from the current settings; null when the
     * settings list none.
     */
    private CurrencyStakesInfo getCurrencyStakesInfoForCurrency(int currency) {
        for (CurrencyStakesInfo currencyStakesInfo : settingsData.getCurrencyStakeInfo()) {
            if (currencyStakesInfo.getCurrencyId() == currency) {
                return currencyStakesInfo;
            }
        }

        return null;
    }

    /**
     * The first element's type picks the target set for the whole list, so a list must hold one
     * type. The casts need an ArrayList at runtime; any other List class throws
     * ClassCastException. Empty lists and other types change nothing. Summaries merge through
     * addOrUpdateAll instead of replacing the set.
     */
    @Override
    public <T extends TableSummariesData<?>> void setTableSummaries(List<T> tableSummariesData) {
        if (!(tableSummariesData.size() > 0)) {
            return;
        }
        int summariesDataType = tableSummariesData.get(0).getType();

        if (summariesDataType == TableType.TOURNAMENT.getValue()) {
            this.tournamentSummariesDataSet.addOrUpdateAll((ArrayList<TournamentSummaries>) tableSummariesData);
        } else if (summariesDataType == TableType.SIT_N_GO.getValue()) {
            this.sitNGoSummariesDataSet.addOrUpdateAll((ArrayList<TournamentSummaries>) tableSummariesData);
        } else if (summariesDataType == TableType.RING.getValue()) {
            this.ringSummariesDataSet.addOrUpdateAll((ArrayList<RingSummariesData>) tableSummariesData);
        } else if (summariesDataType == TableType.PLAY_NOW.getValue()) {
            this.playNowSummariesDataSet.addOrUpdateAll((ArrayList<RingSummariesData>) tableSummariesData);
        } else if (summariesDataType == TableType.SPIN_N_GO.getValue()) {
            this.spinNGoSummariesDataSet.addOrUpdateAll((ArrayList<TournamentSummaries>) tableSummariesData);
        }
    }

    @Override
    public void setHandReplayData(HandReplayData handReplayData) {
        this.handReplayData = handReplayData;
    }

    /**
     * Removes the table and picks a new active table: the first remaining one, in map order, where
     * it is the member's turn, or else the last one visited. Returns true when an active table is
     * set. It returns false when none is set, after passing -1 through setActiveTableId so the
     * listener is still called.
     */
    @Override
    public boolean leaveTable(int tableId) {
        tableDataHashMap.remove(tableId);
        activeTable = -1;

        if (getActiveTableSize() > 0) {
            int tmpTable = -1;

            for (int id : getTableIds()) {
                TableData tmpTableData = getTableData(id);

                if (tmpTableData == null) {
                    continue;
                }

                // Returns at once so a table waiting on the member wins over the fallback.
                if (tmpTableData.getPlayerTurnChangeData().getIdPlayer() == getMemberProfile().getId()) {
                    setActiveTableId(tmpTableData.getTableInformation().getId());
                    return true;
                }

                tmpTable = tmpTableData.getTableInformation().getId();
            }
            // Reached only when no remaining table has the member's turn; tmpTable is the id of
            // the last table visited.
            setActiveTableId(tmpTable);
        }

        // Still -1 when no table remains, so the listener is told through setActiveTableId(-1) and
        // false is returned.
        if (activeTable == -1) {
            setActiveTableId(-1);
            return false;
        }

        return true;
    }

    /**
     * Live key view of the open-table map; it reflects later additions and removals.
     */
    @Override
    public Set<Integer> getTableIds() {
        return tableDataHashMap.keySet();
    }

    @Override
    public int getActiveTableSize() {
        return tableDataHashMap.size();
    }

    @Override
    public HandReplayData getHandReplayData() {
        return handReplayData;
    }

    /**
     * Replaces the settings and splits its comma-separated currency codes without trimming: "A,B"
     * gives A and B, but "A, B" gives " B", which matches no code. Rakeback structures are copied,
     * and the parsed Raf and Fbd lists are stored back on the same settings object. Run it before
     * setCurrencies so the currency display flags use these settings.
     */
    @Override
    public void setSettings(SettingsData settings) {
        this.settingsData = settings;
        this.settingsCurrencies = Arrays.asList(settings.getCurrencies().split(","));

        this.rakebackLevelStructures.clear();
        this.rakebackLevelStructures.addAll(settings.getRakebackLevelStructures());
        this.settingsData.setRafEnabledList(settings.parseRafEnabled());
        this.settingsData.setFbdEnabledList(settings.parseFbdEnabled());
    }

    @Override
    public void setCustomizedSettingsData(CustomizedSettingsData customizedSettingsData) {
        this.customizedSettingsData = customizedSettingsData;
    }

    @Override
    public CustomizedSettingsData getCustomizedSettingsData() {
        return customizedSettingsData;
    }

    /**
     * Attaches the latest skin settings and colors on every read, so they carry over when
     * setSettings replaces the settings object.
     */
    @Override
    public SettingsData getSettings() {
        settingsData.setSkinSettings(skinSettingsData);
        settingsData.setSkinColors(skinColorsData);
        return settingsData;
    }

    @Override
    public List<PokerTheme> getThemes() {
        return pokerThemes;
    }

    @Override
    public void setServerConfigData(ServerConfigData serverConfigData) {
        this.serverConfigData = serverConfigData;
    }

    @Override
    public ServerConfigData getServerConfigData() {
        return serverConfigData;
    }

    /**
     * Ignores an empty list, so currencies are cleared only through dropData. Each currency first
     * gets the hide-symbol and shorten-number flags from the current settings. The default is
     * remapped by id: with old list [id 1, id 3] and index 1 (id 3), a new list [id 3, id 5] gives
     * index 0.
     */
    @Override
    public void setCurrencies(List<CurrencyData> currencyDatas) {
        if (currencyDatas.size() == 0) {
            return;
        }

        // Read before the clear, because getDefaultCurrency indexes the old list.
        CurrencyData previousDefaultCurrency = getDefaultCurrency();
        this.currenciesInfoDataList.clear();

        for (CurrencyData currencyData : currencyDatas) {
            currencyData.setShouldHideRealCurrency(settingsData.shouldHideCurrencySymbol());
            currencyData.setGlobalShortenNumberEnabled(settingsData.shouldShortenNumbers());
        }

        this.currenciesInfoDataList.addAll(currencyDatas);
        defaultCurrency = previousDefaultCurrency == null ? NO_DEFAULT_CURRENCY
                : currenciesInfoDataList.indexOf(getCurrencyForId(previousDefaultCurrency.getId()));
    }

    /**
     * Keeps currencies whose code appears in the settings list, in currenciesInfoDataList order.
     */
    @Override
    public List<CurrencyData> getAllCurrencies() {
        List<CurrencyData> currencies = new ArrayList<>();

        for (CurrencyData currencyData : currenciesInfoDataList) {
            if (settingsCurrencies.contains(currencyData.getCode())) {
                currencies.add(currencyData);
            }
        }
        return currencies;
    }

    /**
     * Same code filter as getAllCurrencies, plus the visible-to-client flag.
     */
    @Override
    public List<CurrencyData> getPlayableCurrencies() {
        List<CurrencyData> currencies = new ArrayList<>();

        for (CurrencyData currencyData : currenciesInfoDataList) {
            if (settingsCurrencies.contains(currencyData.getCode()) && currencyData.isVisibleToClient()) {
                currencies.add(currencyData);
            }
        }
        return currencies;
    }

    @Override
    public void setDefaultCurrency(CurrencyData defaultCurrencyData) {
        // Stores the position in currenciesInfoDataList, not the currency id. indexOf gives -1
        // when the currency is not in the list, which equals NO_DEFAULT_CURRENCY, so an unknown
        // currency clears the default. A later setCurrencies moves the index to the currency with
        // the same id in the new list, or clears it when that id is gone.
        defaultCurrency = currenciesInfoDataList.indexOf(defaultCurrencyData);
    }

    /**
     * Returns by index and relies on defaultCurrency being a valid position. setDefaultCurrency
     * and setCurrencies keep this by writing only indexOf results.
     */
    @Override
    public CurrencyData getDefaultCurrency() {
        if (defaultCurrency == NO_DEFAULT_CURRENCY) {
            return null;
        }
        return currenciesInfoDataList.get(defaultCurrency);
    }

    /**
     * tableType is not consulted; every call writes the ALL entry that isSummaryRespectingFilters
     * reads.
     */
    @Override
    public void setFilters(Filters filters, TableType tableType) {
        this.filters.put(TableType.ALL.getValue(), filters);
    }

    /**
     * Returns the ALL entry for every table type.
     */
    @Override
    public Filters getFilters(TableType tableType) {
        return filters.get(TableType.ALL.getValue());
    }

    /**
     * The live map. Entries other than ALL are touched only here and by the reset in dropData.
     */
    @Override
    public Map<Integer, Filters> getFilters() {
        return filters;
    }

    @Override
    public void setPlayNowFilters(PlayNowFilters playNowFilters) {
        this.playNowFilters = playNowFilters;
    }

    @Override
    public PlayNowFilters getPlayNowFilters() {
        return this.playNowFilters;
    }

    /**
     * New list of gifts whose currency equals the id; empty when none match.
     */
    @Override
    public List<GiftData> getGiftsForCurrency(int currencyId) {
        List<GiftData> giftList = new ArrayList<>();

        for (GiftData gift : gifts) {
            if (gift.getCurrency() == currencyId) {
                giftList.add(gift);
            }
        }

        return giftList;
    }

    /**
     * Collects bonuses in the currency plus those with currency -1, which match every currency. It
     * then appends the currency's referral gifts that no collected bonus holds yet.
     */
    @Override
    public List<RAFBonusData> getRAFBonusesForCurrency(int currencyId) {
        ArrayList<RAFBonusData> rafBonusList = new ArrayList<>();

        for (RAFBonusData rafBonusData : rafBonuses) {
            if (rafBonusData.getCurrency() == currencyId || rafBonusData.getCurrency() == -1) {
                rafBonusList.add(rafBonusData);
            }
        }

        addGiftsToRAFBonuses(rafBonusList, getGiftsForCurrency(currencyId));

        return rafBonusList;
    }

    /**
     * For each referral gift, referrer or invited type, that is not the referrer gift of a bonus
     * in the list, it adds a bonus built from the gift. getDefaultCurrency().getId() is read
     * without a check, so a default currency must be chosen when such a gift exists. The bonus is
     * unlocked only at progress exactly 100; 99 leaves it locked.
     */
    private void addGiftsToRAFBonuses(ArrayList<RAFBonusData> rafBonusDataList, List<GiftData> giftsForCurrency) {
        for (GiftData gift : giftsForCurrency) {
            if (gift.getType() == GiftType.REFER_A_FRIEND_REFERRER.getValue() || gift.getType() == GiftType.REFER_A_FRIEND_INVITED.getValue()) {
                boolean isGiftToBeBound = false;

                for (RAFBonusData data : rafBonusDataList) {
                    GiftData referrerGift = data.getReferrerGift();
                    if (referrerGift != null && referrerGift.getId() == gift.getId()) {
                        isGiftToBeBound = true;
                        break;
                    }
                }

                if (!isGiftToBeBound) {
                    RAFBonusData rafBonusData = new RAFBonusData();
                    rafBonusData.setIdMember(getMemberProfile().getId());
                    rafBonusData.setCurrency(getDefaultCurrency().getId());
                    rafBonusData.setExpectedAmount(gift.getAmountTotal());
                    rafBonusData.setProgress(gift.getProgress());
                    rafBonusData.setUnlocked(gift.getProgress() == 100);
                    rafBonusData.setReferrerGift(gift);

                    rafBonusDataList.add(rafBonusData);
                }
            }
        }
    }

    @Override
    public void setGifts(ArrayList<GiftData> gifts) {
        this.gifts.clear();
        this.gifts.addAll(gifts);
    }

    @Override
    public void setRAFBonuses(ArrayList<RAFBonusData> rafBonuses) {
        this.rafBonuses.clear();
        this.rafBonuses.addAll(rafBonuses);
    }

    @Override
    public void setUserIsInClub(boolean userIsInClub) {
        this.userIsInClub = userIsInClub;
    }

    @Override
    public boolean isUserInClub() {
        return userIsInClub;
    }

    @Override
    public GiftData getGiftForCurrency(int currency) {
        for (GiftData g : gifts) {
            if (g.getCurrency() == currency) {
                return g;
            }
        }
        return null;
    }

    @Override
    public void saveSeatIdForTable(int tableId, int seatId) {
        this.tableSeatId.put(tableId, seatId);
    }

    /**
     * One-shot read: the entry is removed, so a second call for the same table returns -1.
     */
    @Override
    public int getSeatIdForTable(int tableId) {
        Integer seatId = this.tableSeatId.remove(tableId);
        return seatId == null ? -1 : seatId;
    }

    /**
     * Both gateway getters return new filtered lists. During filtering, the stored gateway objects
     * themselves get their currency and username set.
     */
    @Override
    public List<PaymentGatewayData> getDepositGateways() {
        return getGatewaysForTrustLevelAndCurrency(depositGateways);
    }

    @Override
    public List<PaymentGatewayData> getWithdrawGateways() {
        return getGatewaysForTrustLevelAndCurrency(withdrawGateways);
    }

    @Override
    public void setDepositGateways(List<PaymentGatewayData> depositGateways) {
        this.depositGateways.clear();
        this.depositGateways.addAll(depositGateways);
    }

    @Override
    public void setWithdrawGateways(List<PaymentGatewayData> withdrawGateways) {
        this.withdrawGateways.clear();
        this.withdrawGateways.addAll(withdrawGateways);
    }

    @Override
    public void savePlayerLevelStatusForCurrency(int currencyId, PlayerLevelStatusData playerStatus) {
        playerStatusLevelData.put(currencyId, playerStatus);
    }

    @Override
    public PlayerLevelStatusData getPlayerLevelStatusForCurrency(int currencyId) {
        return playerStatusLevelData.get(currencyId);
    }

    @Override
    public List<RakebackLevelStructure> getRakebackLevelStructures() {
        return rakebackLevelStructures;
    }

    /**
     * Keeps gateways that pass the trust level, currency and verification checks, in input order.
     * Gateways with currency id -1 get the default currency; others get the currency with their
     * id. Because currencySatisfied can drop an earlier same-name entry from filteredList, the
     * result holds at most one gateway per name.
     */
    private List<PaymentGatewayData> getGatewaysForTrustLevelAndCurrency(List<PaymentGatewayData> gateways) {
        List<PaymentGatewayData> filteredList = new ArrayList<>();

        for (PaymentGatewayData paymentGateway : gateways) {
            if (trustLevelSatisfied(paymentGateway.getTrustLevel()) && currencySatisfied(paymentGateway, filteredList) && verifiedSatisfied(paymentGateway.getOnlyVerified())) {
                // Here -1 marks a gateway that is not tied to one currency.
                if (paymentGateway.getCurrencyId() == NO_DEFAULT_CURRENCY) {
                    paymentGateway.setCurrencyData(getDefaultCurrency());
                } else {
                    paymentGateway.setCurrencyData(getCurrencyForId(paymentGateway.getCurrencyId()));
                }

                paymentGateway.setUsername(memberProfile.getUsername());
                filteredList.add(paymentGateway);
            }
        }

        return filteredList;
    }

    /**
     * Passes when the gateway is not verified-only or the member profile is verified.
     */
    private boolean verifiedSatisfied(boolean onlyVerifiedGateway) {
        return !onlyVerifiedGateway || memberProfile.isVerified();
    }

    /**
     * Passes when the gateway's trust level is not above the settings' level. A gateway at 2
     * passes for a user at 3; a gateway at 4 does not.
     */
    private boolean trustLevelSatisfied(int gatewayTrustLevel) {
        return gatewayTrustLevel <= settingsData.getTrustLevel().getValue();
    }

    /**
     * A gateway with its own currency passes only when that currency is known and equals the
     * default currency, so a default currency must be chosen when such gateways exist. Among
     * earlier accepted gateways with the same name, a specific-currency one rejects this gateway,
     * and a generic one is removed from the caller's list. Example with default id 5: both [G -1,
     * G 5] and [G 5, G -1] end as [G 5].
     */
    private boolean currencySatisfied(PaymentGatewayData paymentGateway, List<PaymentGatewayData> filteredGateways) {
        boolean valid = true;
        // Loops over a copy so the generic entry can be removed from filteredGateways inside the
        // loop without a ConcurrentModificationException.
        List<PaymentGatewayData> newFilteredGateways = new ArrayList<>(filteredGateways);

        boolean differentCurrencyGateway = paymentGateway.getCurrencyId() != NO_DEFAULT_CURRENCY;

        if (differentCurrencyGateway && getCurrencyForId(paymentGateway.getCurrencyId()) == null) {
            return false;
        } else if (differentCurrencyGateway && paymentGateway.getCurrencyId() != getDefaultCurrency().getId()) {
            return false;
        }

        for (PaymentGatewayData filteredGateway : newFilteredGateways) {
            if (filteredGateway.getName().equals(paymentGateway.getName())) {
                if (filteredGateway.getCurrencyId() != NO_DEFAULT_CURRENCY) {
                    valid = false;
                } else {
                    // The earlier generic gateway gives way, so the new same-name gateway takes
                    // its place in the result.
                    filteredGateways.remove(filteredGateway);
                }
            }
        }

        return valid;
    }

    @Override
    public void setSkinSettingsData(SkinSettingsData skinSettingsData) {
        this.skinSettingsData = skinSettingsData;
    }

    @Override
    public void setSkinColorsData(SkinColorsData skinColorsData) {
        this.skinColorsData = skinColorsData;
    }

    @Override
    public void setAppUpdateData(AppUpdateData appUpdateData) {
        this.appUpdateData = appUpdateData;
    }

    @Override
    public void setThemes(List<PokerTheme> pokerThemes) {
        this.pokerThemes.clear();
        this.pokerThemes.addAll(pokerThemes);
    }

    @Override
    public AppUpdateData getAppUpdateData() {
        return appUpdateData;
    }

    /**
     * Only RING summaries are removed; other types leave the sets unchanged.
     */
    @Override
    public void removeTableSummary(int tableId, TableType tableType) {
        if (tableType == TableType.RING) {
            for (RingSummariesData data : ringSummariesDataSet) {
                if (data.getId() == tableId) {
                    ringSummariesDataSet.remove(data);
                    // Stops right after removal, so the loop never continues over the changed set.
                    break;
                }
            }
        }
    }

    @Override
    public void setVersionLogsData(List<VersionLog> versionLogs) {
        this.versionLogList.clear();
        this.versionLogList.addAll(versionLogs);
    }

    @Override
    public List<VersionLog> getVersionLogs() {
        return versionLogList;
    }

    @Override
    public void addLobbyChatMessage(ChatData chatData) {
        lobbyChatMessages.add(chatData);
    }

    @Override
    public List<ChatData> getLobbyChatMessages() {
        return lobbyChatMessages;
    }

    @Override
    public void setCasinosInfoData(List<CasinoInfoData> casinosInfoData) {
        casinosInfoResponse.clear();
        casinosInfoResponse.addAll(casinosInfoData);
    }

    @Override
    public List<CasinoInfoData> getCasinosInfo() {
        return casinosInfoResponse;
    }

    @Override
    public List<EmoticonInfoData> getTextEmoticonsList(boolean unlockedOnly) {
        return getEmoticonsList(textEmoticonsList, unlockedOnly);
    }

    @Override
    public List<EmoticonInfoData> getGifEmoticonsList(boolean unlockedOnly) {
        return getEmoticonsList(gifEmoticonsList, unlockedOnly);
    }

    /**
     * With unlockedOnly it returns a new list of the unlocked emoticons; otherwise it returns the
     * stored list itself.
     */
    private List<EmoticonInfoData> getEmoticonsList(List<EmoticonInfoData> emoticonsList, boolean unlockedOnly) {
        if (unlockedOnly) {
            List<EmoticonInfoData> list = new ArrayList<>();
            for (EmoticonInfoData data : emoticonsList) {
                if (!data.isLocked()) {
                    list.add(data);
                }
            }
            return list;
        }
        return emoticonsList;
    }

    /**
     * Keeps the given list itself, so later changes by the caller show here, and
     * setEmoticonUnlocked changes the caller's objects.
     */
    @Override
    public void setGifEmoticons(List<EmoticonInfoData> gifEmoticons) {
        this.gifEmoticonsList = gifEmoticons;
    }

    @Override
    public void setTextEmoticons(List<EmoticonInfoData> textEmoticons) {
        this.textEmoticonsList = textEmoticons;
    }

    /**
     * GIF emoticons are searched before text ones, so an id present in both resolves to the GIF
     * entry.
     */
    @Override
    public EmoticonInfoData getEmoticonById(int emoticonId) {
        for (EmoticonInfoData data : gifEmoticonsList) {
            if (data.getId() == emoticonId) {
                return data;
            }
        }
        for (EmoticonInfoData data : textEmoticonsList) {
            if (data.getId() == emoticonId) {
                return data;
            }
        }
        return null;
    }

    @Override
    public List<EmotikenPackageData> getEmotikenPackages() {
        return emotikenPackages;
    }

    /**
     * Keeps packages whose currency id is known and attaches that currency. A package with id -2
     * is kept with a new CurrencyData carrying only id -2. All other packages are dropped.
     */
    @Override
    public void setEmotikenPackages(List<EmotikenPackageData> emotikenPackages) {
        List<EmotikenPackageData> filteredList = new ArrayList<>();
        for (EmotikenPackageData data : emotikenPackages) {
            CurrencyData currency = getCurrencyForId(data.getCurrencyId());

            if (currency != null) {
                data.setCurrencyData(currency);
                filteredList.add(data);
            } else if (data.getCurrencyId() == -2) {
                CurrencyData emotiken = new CurrencyData();
                emotiken.setId(-2);
                data.setCurrencyData(emotiken);
                filteredList.add(data);
            }
        }

        this.emotikenPackages = filteredList;
    }

    /**
     * emotikenPackages is null before setEmotikenPackages runs, so calling this earlier throws
     * NullPointerException.
     */
    @Override
    public EmotikenPackageData getEmotikenPackageById(int packageId) {
        for (EmotikenPackageData data : emotikenPackages) {
            if (data.getId() == packageId) {
                return data;
            }
        }

        return null;
    }

    @Override
    public CardSortType getCardSortType() {
        return cardSortType;
    }

    @Override
    public void setCardSortType(CardSortType type) {
        this.cardSortType = type;
    }

    /**
     * Unlocks the first emoticon with the id, searching the GIF list first. It returns at once, so
     * an id in both lists unlocks only the GIF entry.
     */
    @Override
    public void setEmoticonUnlocked(int id) {
        for (int i = 0; i < gifEmoticonsList.size(); i++) {
            if (gifEmoticonsList.get(i).getId() == id) {
                gifEmoticonsList.get(i).setLocked(false);
                return;
            }
        }
        for (int i = 0; i < textEmoticonsList.size(); i++) {
            if (textEmoticonsList.get(i).getId() == id) {
                textEmoticonsList.get(i).setLocked(false);
                return;
            }
        }
    }

    @Override
    public void saveJackpotsInfo(List<JackpotInfo> newJackpotsInfo) {
        jackpotsInfo.clear();
        jackpotsInfo.addAll(newJackpotsInfo);
    }

    @Override
    public ArrayList<JackpotInfo> getJackpotsInfo() {
        return jackpotsInfo;
    }

    @Override
    public JackpotInfo getJackpotInfoById(int id) {
        for (JackpotInfo info : jackpotsInfo) {
            if (id == info.getId()) {
                return info;
            }
        }
        return null;
    }

    /**
     * Looks up each id and skips ids with no stored jackpot, so the result can be shorter than
     * ids.
     */
    @Override
    public List<JackpotInfo> getJackpotsInfoForTable(List<Integer> ids) {
        List<JackpotInfo> infos = new ArrayList<>();
        for (Integer id : ids) {
            JackpotInfo info = getJackpotInfoById(id);
            if (info != null) {
                infos.add(info);
            }
        }
        return infos;
    }

    @Override
    public List<EmotikenPackageData> getAllEmotikenPackages() {
        return emotikenPackages;
    }

    @Override
    public void setExternalAlignmentActive(boolean isActive) {
        externalAlignmentActive = isActive;
    }

    @Override
    public boolean isExternalAlignmentActive() {
        return externalAlignmentActive;
    }

    /**
     * Stores the list as given and replaces any earlier list for that currency.
     */
    @Override
    public void setTicketsForCurrency(int currencyId, List<Ticket> currencyTickets) {
        ticketMap.put(currencyId, currencyTickets);
    }

    @Override
    public List<Ticket> getTicketsForCurrency(int currencyId) {
        return ticketMap.get(currencyId);
    }

    /**
     * Searches ticketMap only, not the flat list from setTickets; null when no currency list holds
     * the id.
     */
    @Override
    public Ticket getTicketForId(int ticketId) {
        for (Integer ticketCurrencyId : ticketMap.keySet()) {
            List<Ticket> tickets = ticketMap.get(ticketCurrencyId);
            // setTicketsForCurrency can store null, hence the skip.
            if (tickets == null) {
                continue;
            }

            for (Ticket ticket : tickets) {
                if (ticket.getId() == ticketId) {
                    return ticket;
                }
            }
        }
        return null;
    }

    /**
     * Null when the currency list holds no currency with CurrencyData.VIRTUAL_CURRENCY_ID.
     */
    @Override
    public CurrencyData getVirtualCurrency() {
        return getCurrencyForId(CurrencyData.VIRTUAL_CURRENCY_ID);
    }

    @Override
    public List<CurrencyPackage> getCurrencyPackagesForCurrency(int currencyId) {
        return currencyPackages.get(currencyId);
    }

    @Override
    public void setCurrencyPackagesForCurrency(int currencyId, List<CurrencyPackage> currencyPackageList) {
        currencyPackages.put(currencyId, currencyPackageList);
    }

    /**
     * Searches every currency's package list; the first match wins.
     */
    @Override
    public CurrencyPackage getCurrencyPackageForId(int packageId) {
        for (Integer currencyId : currencyPackages.keySet()) {
            List<CurrencyPackage> packages = currencyPackages.get(currencyId);
            if (packages == null) {
                continue;
            }
            for (CurrencyPackage currencyPackage : packages) {
                if (currencyPackage.getId() == packageId) {
                    return currencyPackage;
                }
            }
        }
        return null;
    }

    @Override
    public void setAntiBotQuestionData(AntiBotQuestionData antiBotQuestionData) {
        this.antiBotQuestionData = antiBotQuestionData;
    }

    @Override
    public AntiBotQuestionData getAntiBotQuestionData() {
        return antiBotQuestionData;
    }

    /**
     * Attached only to an open table; data for a table id not in the map is dropped.
     */
    @Override
    public void setJackpotWonData(JackpotWonData jackpotWonData) {
        TableData tableData = tableDataHashMap.get(jackpotWonData.getTableId());
        if (tableData != null) {
            tableData.setJackpotWonData(jackpotWonData);
        }
    }

    /**
     * Ready once at least one currency passes the settings code filter and the settings carry
     * button colors.
     */
    @Override
    public boolean isAppReadyToLaunch() {
        boolean hasCurrency = !getAllCurrencies().isEmpty();
        boolean hasSkin = getSettings().getButtonColors() != null;

        return hasCurrency && hasSkin;
    }

    /**
     * Atomic swap that returns the previous value. After the flag is set to true, the first call
     * with false gets true and later calls get false, so exactly one caller sees the login.
     */
    @Override
    public boolean getAndSetJustLoggedIn(boolean loggedIn) {
        return hasJustLoggedIn.getAndSet(loggedIn);
    }

    @Override
    public boolean hasActiveTable() {
        return activeTable != -1;
    }

    @Override
    public void setHideShowPoints(List<HideShowPointsData> points) {
        hideShowPoints.clear();
        hideShowPoints.addAll(points);
    }

    /**
     * The first entry for the currency decides; with no entry, points are shown.
     */
    @Override
    public boolean shouldShowPointsForCurrency(int currencyId) {
        for (HideShowPointsData hideShowPointsData : hideShowPoints) {
            if (hideShowPointsData.getCurrencyId() == currencyId) {
                return !hideShowPointsData.isHide();
            }
        }
        return true;
    }

    /**
     * First theme with the currency id; null when none matches.
     */
    @Override
    public PokerTheme getThemeForCurrency(int currencyId) {
        for (PokerTheme pokerTheme : pokerThemes) {
            if (pokerTheme.getCurrencyId() == currencyId) {
                return pokerTheme;
            }
        }
        return null;
    }

    @Override
    public void addMeToWaitList(int tableId) {
        waitingToJoinTableList.add(tableId);
    }

    @Override
    public boolean amIOnWaitList(int tableId) {
        return waitingToJoinTableList.contains(tableId);
    }

    @Override
    public void removeMeFromWaitList(int tableId) {
        waitingToJoinTableList.remove(tableId);
    }

    @Override
    public void setAskQuestion(AskQuestionData askQuestion) {
        this.globalAskQuestion = askQuestion;
    }

    @Override
    public AskQuestionData getAskQuestion() {
        return globalAskQuestion;
    }

    /**
     * Keyed by the data's currency; a later call for the same currency replaces the earlier one.
     */
    @Override
    public void setTableFiltersData(TableFiltersData tableFiltersData) {
        tableFiltersDataMap.put(tableFiltersData.getCurrency(), tableFiltersData);
    }

    @Override
    public Map<Integer, TableFiltersData> getAllTableFilters() {
        return tableFiltersDataMap;
    }

    /**
     * True once setCurrencies has stored a non-empty list; dropData makes it false again.
     */
    @Override
    public boolean hasData() {
        return !currenciesInfoDataList.isEmpty();
    }

    @Override
    public int getWorldCurrencyId() {
        return WORLD_CURRENCY;
    }
}
