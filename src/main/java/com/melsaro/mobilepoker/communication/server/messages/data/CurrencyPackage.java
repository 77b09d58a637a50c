/*
 * Jackson-mapped shop offer that pairs what is paid (currencyId and costAmount) with what is
 * received (currencyToBuyId and currencyToBuyCount).
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A shop package: an amount of one currency bought with another.
 */
public class CurrencyPackage implements Serializable {
    @JsonProperty("Id")
    private int id;
    @JsonProperty("Name")
    private String name;
    @JsonProperty("Currency")
    private int currencyId;
    /**
     * Amount in the paying currency. For example, a cost of 500 with a count of 10,000 means 500
     * of currencyId buys 10,000 of currencyToBuyId.
     */
    @JsonProperty("CostAmount")
    private long costAmount;
    @JsonProperty("CurrencyToBuyId")
    private int currencyToBuyId;
    @JsonProperty("CurrencyToBuyCount")
    private long currencyToBuyCount;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The currency the package is paid in.
     */
    public int getCurrencyId() {
        return currencyId;
    }

    public long getCostAmount() {
        return costAmount;
    }

    /**
     * The currency the package delivers.
     */
    public int getCurrencyToBuyId() {
        return currencyToBuyId;
    }

    public long getCurrencyToBuyCount() {
        return currencyToBuyCount;
    }
}
