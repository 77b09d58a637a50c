/*
 * Jackson-mapped gift with its currency, type code, unlock progress, the points needed, and the
 * total and remaining amounts.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A bonus the player can unlock with points.
 */
public class GiftData implements Serializable {
    @JsonProperty("Id")
    private int id;
    /**
     * Currency id of the gift's amounts.
     */
    @JsonProperty("Currency")
    private int currency;
    /**
     * A GiftType value.
     */
    @JsonProperty("Type")
    private int type;
    /**
     * Percent unlocked, 0 to 100.
     */
    @JsonProperty("Progress")
    private int progress;
    @JsonProperty("PointsRequired")
    private long pointsRequired;
    @JsonProperty("AmountTotal")
    private long amountTotal;
    /**
     * The part of amountTotal still to be given. For example, a total of 1000 with 250 already
     * paid out leaves 750.
     */
    @JsonProperty("AmountRemaining")
    private long amountRemaining;

    public int getId() {
        return id;
    }

    public int getCurrency() {
        return currency;
    }

    public int getType() {
        return type;
    }

    public int getProgress() {
        return progress;
    }

    public long getPointsRequired() {
        return pointsRequired;
    }

    public long getAmountTotal() {
        return amountTotal;
    }

    public long getAmountRemaining() {
        return amountRemaining;
    }
}
