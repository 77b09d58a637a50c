/*
 * One transaction-history row read from server JSON by Jackson, mapping the capitalised field
 * names onto read-only getters.
 */
package com.melsaro.mobilepoker.ui.cashier;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One entry of the player's transaction history.
 */
public class TransactionsHistoryData implements Serializable {
    /**
     * Date text as the server sends it; not parsed here.
     */
    @JsonProperty("Date")
    private String date;
    /**
     * The kind of transaction (deposit, withdrawal, transfer...) as the server names it.
     */
    @JsonProperty("Type")
    private String type;
    /**
     * Amount as a whole number; its currency is given by currencyId.
     */
    @JsonProperty("Amount")
    private long amount;
    @JsonProperty("Currency")
    private int currencyId;
    @JsonProperty("Status")
    private String status;

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    public long getAmount() {
        return amount;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public String getStatus() {
        return status;
    }
}
