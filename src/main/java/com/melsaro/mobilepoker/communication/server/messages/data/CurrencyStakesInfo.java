/*
 * Jackson-mapped thresholds for one currency, each bound a long blind amount.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Blind thresholds that split one currency's tables into low, medium, high and very high stakes.
 */
public class CurrencyStakesInfo implements Serializable {
    @JsonProperty("Currency")
    private int currencyId;
    /**
     * The three bounds split blinds into four bands, the last lying beyond high; for example, the
     * values 10, 50 and 200.
     */
    @JsonProperty("Low")
    private long low;
    @JsonProperty("Medium")
    private long medium;
    @JsonProperty("High")
    private long high;

    public int getCurrencyId() {
        return currencyId;
    }

    public long getLow() {
        return low;
    }

    public long getMedium() {
        return medium;
    }

    public long getHigh() {
        return high;
    }
}
