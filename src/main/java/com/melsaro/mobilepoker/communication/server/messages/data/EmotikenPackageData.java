/*
 * Jackson-mapped offer of emotikens: a cost in a currency given by id, a ready-made currency
 * label, and a CurrencyData object that the client attaches after parsing.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A package of emotikens for sale, either in the app or on a web page.
 */
public class EmotikenPackageData implements Serializable {
    @JsonProperty("Id")
    private int id;
    @JsonProperty("Title")
    private String title;
    @JsonProperty("EmotikenCount")
    private int emotikenCount;
    @JsonProperty("Cost")
    private long cost;
    @JsonProperty("Currency")
    private int currencyId;
    /**
     * Currency label for showing the cost exactly as received, kept apart from the numeric
     * currency id.
     */
    @JsonProperty("DisplayCurrency")
    private String displayCurrency;
    /**
     * Address of the web page for buying the package there.
     */
    @JsonProperty("BuyUrl")
    private String buyUrl;

    /**
     * The currency of currencyId, set by the client once currencies are known.
     */
    private CurrencyData currencyData;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getEmotikenCount() {
        return emotikenCount;
    }

    public long getCost() {
        return cost;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public String getDisplayCurrency() {
        return displayCurrency;
    }

    public String getBuyUrl() {
        return buyUrl;
    }

    public CurrencyData getCurrencyData() {
        return currencyData;
    }

    /**
     * The value is null until this is called, so readers must check getCurrencyData before using
     * it.
     */
    public void setCurrencyData(CurrencyData currencyData) {
        this.currencyData = currencyData;
    }
}
