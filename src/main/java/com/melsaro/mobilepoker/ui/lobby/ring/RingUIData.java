/*
 * Turns server ring-table summaries into immutable lobby rows, formatting money values with the
 * given CurrencyData once, at construction. makeFromRingSummaries is the only way to build a row,
 * because the constructor is private. It creates one row per summary and keeps the input order.
 * Each row passes the summary id to RecyclerDifferItemData and copies or derives every display
 * field up front, so the getters do no work. equals and hashCode compare the copied fields, so two
 * rows built from summaries with equal values compare equal.
 */
package com.melsaro.mobilepoker.ui.lobby.ring;

import com.melsaro.mobilepoker.communication.server.messages.data.CallTimeConfiguration;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerDifferItemData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Every field is final and is set in the constructor, so a row never changes after it is built;
 * new server data means new rows.
 */
public class RingUIData extends RecyclerDifferItemData {
    private final int limit;
    private final int variant;
    private final boolean isAnonymous;
    private final boolean isHiLo;
    private final boolean isFast;
    private final boolean isStraddle;
    private final boolean hasRingBounty;
    private final boolean isDoubleBoard;
    private final boolean isRabbitHunting;
    private final boolean hasJackpot;
    private final boolean isCallTime;
    private final long ante;
    private final CallTimeConfiguration callTimeConfiguration;
    private final int waitingList;
    private final int maxPlayers;
    private final int playerCount;
    private final boolean imSitOnTheTable;
    private final String averagePotFriendlyValue;
    private final String stakeTitle;
    private final int color;
    private final String name;

    /**
     * The three currency-dependent strings (average pot, stake title and the buy-in range) are
     * fixed by the CurrencyData passed here. If the currency changes, the rows must be rebuilt to
     * show the new formatting.
     */
    private RingUIData(RingSummariesData ringSummariesData, CurrencyData currencyData) {
        super(ringSummariesData.getId());

        limit = ringSummariesData.getLimit();
        variant = ringSummariesData.getVariant();
        isAnonymous = ringSummariesData.isAnonymous();
        isHiLo = ringSummariesData.isHiLo();
        isFast = ringSummariesData.isFast();
        isStraddle = ringSummariesData.isStraddle();
        hasRingBounty = ringSummariesData.hasRingBounty();
        isDoubleBoard = ringSummariesData.isDoubleBoard();
        isRabbitHunting = ringSummariesData.isRabbitHunting();
        hasJackpot = ringSummariesData.hasJackpot();
        isCallTime = ringSummariesData.isCallTime();
        ante = ringSummariesData.getAnte();
        callTimeConfiguration = ringSummariesData.getCallTimeConfiguration();

        waitingList = ringSummariesData.getWaitingList();
        maxPlayers = ringSummariesData.getMaxPlayers();
        playerCount = ringSummariesData.getPlayerCount();

        imSitOnTheTable = ringSummariesData.isImSitOnTheTable();

        // The average pot is stored only as formatted text, so it is compared as a string in
        // equals.
        averagePotFriendlyValue = currencyData.getUserFriendlyValue(ringSummariesData.getAveragePot());
        // The stake title is built from the raw blind value, not from the doubled big blind used
        // for the buy-ins.
        stakeTitle = currencyData.getStakeTitle(ringSummariesData.getBlind());
        color = ringSummariesData.getColor();
        name = ringSummariesData.getName();

        // These three access flags are kept only so that isProtectedTable can combine them.
        this.isPrivate = ringSummariesData.isPrivate();
        this.hasPassword = ringSummariesData.hasPassword();
        this.accessLimited = ringSummariesData.getAccessLimited();
        // Seat limits are multiples of the big blind. For example, with a blind of 50 and a
        // take-seat minimum of 40, the raw value is 40 × 100 = 4000, and that is what gets
        // formatted. Both buy-in lines call getBigBlind separately and get the same value.
        minBuyIn = currencyData.getUserFriendlyValue(ringSummariesData.getTakeSeatMin() * getBigBlind(ringSummariesData));
        maxBuyIn = currencyData.getUserFriendlyValue(ringSummariesData.getTakeSeatMax() * getBigBlind(ringSummariesData));
    }

    /**
     * Derives the big blind as twice the summary's blind, using a long multiply. For example, a
     * blind of 25 gives 50.
     */
    private long getBigBlind(RingSummariesData ringSummariesData) {
        long blind = ringSummariesData.getBlind();
        return blind * 2L;
    }

    /**
     * Returns a list typed as RecyclerDifferItemData so it can go straight to the differ-based
     * adapter. An empty input gives an empty list, and a null input throws when the loop starts.
     */
    public static List<RecyclerDifferItemData> makeFromRingSummaries(List<RingSummariesData> ringSummariesData, CurrencyData currencyData) {
        List<RecyclerDifferItemData> ringUIData = new ArrayList<>();
        for (RingSummariesData summariesData : ringSummariesData) {
            ringUIData.add(new RingUIData(summariesData, currencyData));
        }
        return ringUIData;
    }

    public int getLimit() {
        return limit;
    }

    public int getVariant() {
        return variant;
    }

    public boolean isAnonymous() {
        return isAnonymous;
    }

    public boolean isHiLo() {
        return isHiLo;
    }

    public boolean isFast() {
        return isFast;
    }

    public boolean isStraddle() {
        return isStraddle;
    }

    public boolean hasRingBounty() {
        return hasRingBounty;
    }

    public boolean isDoubleBoard() {
        return isDoubleBoard;
    }

    public boolean isRabbitHunting() {
        return isRabbitHunting;
    }

    public boolean hasJackpot() {
        return hasJackpot;
    }

    public boolean isCallTime() {
        return isCallTime;
    }

    public long getAnte() {
        return ante;
    }

    public CallTimeConfiguration getCallTimeConfiguration() {
        return callTimeConfiguration;
    }

    public int getPlayerCount() {
        return playerCount;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }

    public int getWaitingList() {
        return waitingList;
    }

    public boolean isImSitOnTheTable() {
        return imSitOnTheTable;
    }

    public String getAveragePotFriendlyValue() {
        return averagePotFriendlyValue;
    }

    public String getStakeTitle() {
        return stakeTitle;
    }

    public int getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    /**
     * These fields are declared after the getters but are still final and are assigned in the
     * constructor like the rest.
     */
    private final boolean isPrivate;
    private final boolean hasPassword;
    private final boolean accessLimited;
    private final String minBuyIn;
    private final String maxBuyIn;

    /**
     * A table counts as protected if it is private, has a password or has limited access; any one
     * of the three is enough.
     */
    public boolean isProtectedTable() {
        return isPrivate || hasPassword || accessLimited;
    }

    public String getMinBuyIn() {
        return minBuyIn;
    }

    public String getMaxBuyIn() {
        return maxBuyIn;
    }

    /**
     * Compares field by field, using Objects.equals for the reference fields so that null values
     * match null values. The class check means a row never equals an instance of another subclass.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RingUIData that = (RingUIData) o;
        return limit == that.limit &&
                variant == that.variant &&
                isAnonymous == that.isAnonymous &&
                isHiLo == that.isHiLo &&
                isFast == that.isFast &&
                isStraddle == that.isStraddle &&
                hasRingBounty == that.hasRingBounty &&
                isDoubleBoard == that.isDoubleBoard &&
                isRabbitHunting == that.isRabbitHunting &&
                hasJackpot == that.hasJackpot &&
                isCallTime == that.isCallTime &&
                ante == that.ante &&
                waitingList == that.waitingList &&
                maxPlayers == that.maxPlayers &&
                playerCount == that.playerCount &&
                imSitOnTheTable == that.imSitOnTheTable &&
                color == that.color &&
                isPrivate == that.isPrivate &&
                hasPassword == that.hasPassword &&
                accessLimited == that.accessLimited &&
                Objects.equals(callTimeConfiguration, that.callTimeConfiguration) &&
                Objects.equals(averagePotFriendlyValue, that.averagePotFriendlyValue) &&
                Objects.equals(stakeTitle, that.stakeTitle) &&
                Objects.equals(name, that.name);
    }

    /**
     * Hashes the same fields that equals compares, so rows that are equal also hash equally.
     */
    @Override
    public int hashCode() {
        return Objects.hash(limit, variant, isAnonymous, isHiLo, isFast, isStraddle, hasRingBounty, isDoubleBoard, isRabbitHunting, hasJackpot, isCallTime, ante, callTimeConfiguration, waitingList, maxPlayers, playerCount, imSitOnTheTable, averagePotFriendlyValue, stakeTitle, color, name, isPrivate, hasPassword, accessLimited);
    }
}
