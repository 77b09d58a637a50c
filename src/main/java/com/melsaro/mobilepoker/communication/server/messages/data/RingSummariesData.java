/*
 * Holds one ring-table summary that Jackson fills from server JSON, mapping each PascalCase key to
 * a field, and exposes it through TableSummariesData and extra getters. The password, mix-table
 * details and run-twice state have no JSON key annotation and are set through setters. update()
 * carries the password and run-twice state into this instance from a newer summary. Buy-in and
 * bounty amounts are derived by multiplying seat or bounty counts by the big blind, which is twice
 * the stored blind.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;

import java.util.List;

public class RingSummariesData implements TableSummariesData<RingSummariesData> {
    @JsonProperty("Id")    private int id;
    @JsonProperty("Started")    private boolean started;
    @JsonProperty("Name")    private String name;
    @JsonProperty("Blind")    private long blind;
    @JsonProperty("Type")    private int type;
    /**
     * The variant is read from the "Variant2" key, not from a key named after the field.
     */
    @JsonProperty("Variant2") private int variant;
    @JsonProperty("Limit")    private int limit;
    /**
     * Starts at -1, so a summary whose JSON has no Currency key keeps -1 rather than 0.
     */
    @JsonProperty("Currency")    private int currency = -1;
    @JsonProperty("PlayerCount")    private int playerCount;
    @JsonProperty("AveragePot")    private long averagePot;
    @JsonProperty("PlayerFlop")    private int playerFlop;
    @JsonProperty("HandPerHour")    private int handPerHour;
    @JsonProperty("WaitingList")    private int waitingList;
    @JsonProperty("MaxPlayers")    private int maxPlayers;
    @JsonProperty("IsPrivate")    private boolean isPrivate;
    @JsonProperty("HasPassword")    private boolean hasPassword;
    @JsonProperty("Color")    private int color;
    @JsonProperty("ImSitOnTheTable")    private boolean imSitOnTheTable;
    @JsonProperty("WaitingListName")    private List<String> waitingListName;
    @JsonProperty("TakeSeatMin")    private int takeSeatMin;
    @JsonProperty("TakeSeatMax")    private int takeSeatMax;
    @JsonProperty("TakeSeatDefault")    private int takeSeatDefault;
    @JsonProperty("IsFast")    private boolean isFast;
    @JsonProperty("Ante")    private long ante;
    @JsonProperty("IsAnonymous")    private boolean isAnonymous;
    @JsonProperty("CanTip") private boolean canTip;
    @JsonProperty("IdSkin")    private int skinId;
    @JsonProperty("IsHiLo")    private boolean isHiLo;
    @JsonProperty("IsLocked")    private boolean isLocked;
    @JsonProperty("IsStraddle")    private boolean isStraddle;
    /**
     * May be null when the JSON has no Ext object; getCap() checks for that before reading it.
     */
    @JsonProperty("Ext")    private AdditionalInformationRing additionalInformationRing;
    @JsonProperty("BountyRing")    private int ringBounty;
    @JsonProperty("IsRabbitHunting")    private boolean isRabbitHunting;
    @JsonProperty("JackPotIds")    private List<Integer> jackpotIds;
    @JsonProperty("CallTimeConfiguration")    private CallTimeConfiguration callTimeConfiguration;
    @JsonProperty("OptionDoubleBoard")    private boolean isDoubleBoard;
    @JsonProperty("IsAccessLimited") private boolean accessLimited;

    /**
     * Holds client-side state with no JSON key; update() copies it from a newer summary.
     */
    private String password;
    private MixTableDetailsData mixTableDetailsData;
    /**
     * Stays NOT_SET until setRun2Times() or update() supplies a state, so it is never null unless
     * null is passed in.
     */
    private Run2TimesState tableRun2TimesState = Run2TimesState.NOT_SET;

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getCurrency() {
        return currency;
    }

    @Override
    public void setCurrency(int currency) {
        this.currency = currency;
    }

    @Override
    public long getBlind() {
        return blind;
    }

    public void setBlind(long blind) {
        this.blind = blind;
    }

    @Override
    public int getLimit() {
        return limit;
    }

    @Override
    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPlayerCount() {
        return playerCount;
    }

    @Override
    public void update(RingSummariesData newSummaries) {
        this.tableRun2TimesState = newSummaries.tableRun2TimesState;
        this.password = newSummaries.password;
    }

    @Override
    public void setPlayerCount(int playerCount) {
        this.playerCount = playerCount;
    }

    public long getAveragePot() {
        return averagePot;
    }

    public void setAveragePot(long averagePot) {
        this.averagePot = averagePot;
    }

    public int getPlayerFlop() {
        return playerFlop;
    }

    public void setPlayerFlop(int playerFlop) {
        this.playerFlop = playerFlop;
    }

    public int getHandPerHour() {
        return handPerHour;
    }

    public void setHandPerHour(int handPerHour) {
        this.handPerHour = handPerHour;
    }

    public int getWaitingList() {
        return waitingList;
    }

    public void setWaitingList(int waitingList) {
        this.waitingList = waitingList;
    }

    public boolean isHasPassword() {
        return hasPassword;
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    @Override
    public int getVariant() {
        return variant;
    }

    @Override
    public int getSpeed() {
        // Maps the fast flag to a speed code: 2 when fast, 1 otherwise.
        return isFast ? 2 : 1;
    }

    @Override
    public boolean hasPassword() {
        return hasPassword;
    }

    @Override
    public boolean isLocked() {
        return isLocked;
    }

    @Override
    public void setIsLocked(boolean locked) {
        isLocked = locked;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public void setVariant(int variant) {
        this.variant = variant;
    }

    public List<String> getWaitingListName() {
        return waitingListName;
    }

    public void setWaitingListName(List<String> waitingListName) {
        this.waitingListName = waitingListName;
    }

    @Override
    public int getMaxPlayers() {
        return maxPlayers;
    }

    @Override
    public int getMaxSeatsPerTable() {
        // Returns the same value as getMaxPlayers(), so seats per table equals the table's player
        // limit.
        return maxPlayers;
    }

    public void setMaxPlayers(int maxPlayers) {
        this.maxPlayers = maxPlayers;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public boolean isImSitOnTheTable() {
        return imSitOnTheTable;
    }

    @Override
    public void setImSitOnTheTable(boolean imSitOnTheTable) {
        this.imSitOnTheTable = imSitOnTheTable;
    }

    @Override
    public Run2TimesState getTableRun2TimesState() {
        return tableRun2TimesState;
    }

    @Override
    public void setRun2Times(Run2TimesState state) {
        tableRun2TimesState = state;
    }

    public int getTakeSeatMin() {
        return takeSeatMin;
    }

    public void setTakeSeatMin(int takeSeatMin) {
        this.takeSeatMin = takeSeatMin;
    }

    public int getTakeSeatMax() {
        return takeSeatMax;
    }

    public void setTakeSeatMax(int takeSeatMax) {
        this.takeSeatMax = takeSeatMax;
    }

    public int getTakeSeatDefault() {
        return takeSeatDefault;
    }

    public void setTakeSeatDefault(int takeSeatDefault) {
        this.takeSeatDefault = takeSeatDefault;
    }

    @Override
    public boolean isFast() {
        return isFast;
    }

    public void setFast(boolean fast) {
        isFast = fast;
    }

    @Override
    public long getAnte() {
        return ante;
    }

    @Override
    public void setAnte(long ante) {
        this.ante = ante;
    }

    public boolean isAnonymous() {
        return isAnonymous;
    }

    public void setAnonymous(boolean anonymous) {
        isAnonymous = anonymous;
    }

    @Override
    public boolean canTip() {
        return canTip;
    }

    public int getSkinId() {
        return skinId;
    }

    public void setSkinId(int skinId) {
        this.skinId = skinId;
    }

    public boolean getAccessLimited() {
        return accessLimited;
    }

    public void setAccessLimited(boolean value) {
        accessLimited = value;
    }

    @Override
    public boolean isHiLo() {
        return isHiLo;
    }

    public void setHiLo(boolean hiLo) {
        isHiLo = hiLo;
    }

    @Override
    public int getStake() {
        // Ring tables report no stake, so this always returns 0.
        return 0;
    }

    public long calculateDefaultBuyIn() {
        // The int seat count is multiplied by a long big blind, so the product is a long. Example:
        // takeSeatDefault 100 with blind 5 gives big blind 10 and a buy-in of 1000.
        return takeSeatDefault * calculateBigBlind();
    }

    public long calculateBigBlind() {
        // The big blind is derived as twice the stored blind, for example blind 25 gives 50.
        return blind * 2L;
    }

    @Override
    public MixTableDetailsData getMixTableDetailsData() {
        return mixTableDetailsData;
    }

    @Override
    public void setMixTableDetailsData(MixTableDetailsData mixTableDetailsData) {
        this.mixTableDetailsData = mixTableDetailsData;
    }

    @Override
    public boolean isStraddle() {
        return isStraddle;
    }

    public void setStraddle(boolean straddle) {
        isStraddle = straddle;
    }

    public long getCap() {
        // With no Ext object the cap is reported as 0.
        if (additionalInformationRing == null) {
            return 0;
        }
        return additionalInformationRing.getCap();
    }

    public int getRingBounty() {
        return ringBounty;
    }

    public long getRingBountyAmount() {
        // The bounty count is scaled by the big blind. Example: ringBounty 3 with blind 10 gives 3
        // × 20 = 60.
        return ringBounty * calculateBigBlind();
    }

    public boolean hasRingBounty() {
        return getRingBounty() > 0;
    }

    public boolean isRabbitHunting() {
        return isRabbitHunting;
    }

    public List<Integer> getJackpotIds() {
        return jackpotIds;
    }

    public boolean hasJackpot() {
        // A null list and an empty list both count as no jackpot.
        return jackpotIds != null && !jackpotIds.isEmpty();
    }

    public boolean isCallTime() {
        // A missing configuration counts as not call time, so no null check is needed by callers.
        return callTimeConfiguration != null && callTimeConfiguration.isCallTime();
    }

    public CallTimeConfiguration getCallTimeConfiguration() {
        return callTimeConfiguration;
    }

    public boolean isDoubleBoard() {
        return isDoubleBoard;
    }

    public void setDoubleBoard(boolean isDoubleBoard) {
        this.isDoubleBoard = isDoubleBoard;
    }
}
