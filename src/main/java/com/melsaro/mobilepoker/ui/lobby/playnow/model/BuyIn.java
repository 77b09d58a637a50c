/*
 * Value object for one buy-in level. equals and hashCode use the buy-in and blinds only, and
 * compareTo orders by buy-in and then by blinds, so sorting puts the cheapest levels first. The
 * currency and player count are carried for display and take no part in equality or order.
 */
package com.melsaro.mobilepoker.ui.lobby.playnow.model;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;

import java.io.Serializable;
import java.util.Objects;

/**
 * A play-now buy-in choice with its blinds and seated players, shown in its currency. A new one
 * has the highest buy-in, so any table's default buy-in is lower or equal.
 */
public class BuyIn implements Serializable, Comparable<BuyIn> {

    /**
     * Stays at Long.MAX_VALUE only with the currency-only constructor, which also leaves the
     * blinds and players at 0.
     */
    private long buyIn = Long.MAX_VALUE;
    private final CurrencyData currencyData;
    private long blindLow;
    private long blindHigh;
    private int players;

    public BuyIn(CurrencyData currencyData) {
        this.currencyData = currencyData;
    }

    public BuyIn(long buyIn, CurrencyData currencyData, long blindLow, long blindHigh, int players) {
        this.buyIn = buyIn;
        this.currencyData = currencyData;
        this.blindLow = blindLow;
        this.blindHigh = blindHigh;
        this.players = players;
    }

    public long getBuyIn() {
        return buyIn;
    }

    public void setBuyIn(long buyIn) {
        this.buyIn = buyIn;
    }

    public CurrencyData getCurrencyData() {
        return currencyData;
    }

    public long getBlindLow() {
        return blindLow;
    }

    public void setBlindLow(long blindLow) {
        this.blindLow = blindLow;
    }

    public long getBlindHigh() {
        return blindHigh;
    }

    public void setBlindHigh(long blindHigh) {
        this.blindHigh = blindHigh;
    }

    public int getPlayers() {
        return players;
    }

    public void setPlayers(int players) {
        this.players = players;
    }

    /**
     * Cheapest first, then by blinds.
     */
    @Override
    public int compareTo(BuyIn other) {
        // Long.compare avoids the overflow a subtraction would hit near MAX_VALUE. Example: 100
        // against 200 is negative; with equal buy-ins, a low blind of 1 against 2 decides.
        int byBuyIn = Long.compare(buyIn, other.buyIn);
        if (byBuyIn != 0) return byBuyIn;
        int byBlind = Long.compare(blindLow, other.blindLow);
        return byBlind != 0 ? byBlind : Long.compare(blindHigh, other.blindHigh);
    }

    /**
     * Tables with the same buy-in and blinds are one choice, whatever their seated players.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BuyIn)) return false;
        BuyIn other = (BuyIn) o;
        // compareTo returns 0 exactly when this is true. Example: two tables at buy-in 200 with
        // blinds 1/2, one with 3 seated and one with 7, are equal.
        return buyIn == other.buyIn && blindLow == other.blindLow && blindHigh == other.blindHigh;
    }

    @Override
    public int hashCode() {
        return Objects.hash(buyIn, blindLow, blindHigh);
    }
}
