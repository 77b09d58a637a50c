/*
 * Message body for the price of rabbit hunting. The charge type, amount and currency id come from
 * the server, and the matching CurrencyData is attached afterwards through setPrizeDataCurrency.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * What rabbit hunting costs on a table (code 83): the kind of charge, its amount and its
 * currency. The client adds the currency's data.
 */
public class RabbitHuntingPrizeData implements Serializable {

    @JsonProperty("IdTable")
    private int idTable;
    @JsonProperty("ChargeType")
    private ChargeType chargeType;
    /**
     * An int, unlike the long money values elsewhere in this package.
     */
    @JsonProperty("Amount")
    private int amount;
    /**
     * The Currency key holds only an id; the full CurrencyData lives in prizeDataCurrency.
     */
    @JsonProperty("Currency")
    private int currencyId;
    /**
     * Not annotated, so it stays null until setPrizeDataCurrency is called; callers must handle
     * null before that.
     */
    private CurrencyData prizeDataCurrency;

    public static RabbitHuntingPrizeData getInstance(ServerMessageData data) {
        return data.convert(RabbitHuntingPrizeData.class);
    }

    public int getIdTable() {
        return idTable;
    }

    public ChargeType getChargeType() {
        return chargeType;
    }

    public int getAmount() {
        return amount;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public CurrencyData getPrizeDataCurrency() {
        return prizeDataCurrency;
    }

    public void setPrizeDataCurrency(CurrencyData prizeDataCurrency) {
        this.prizeDataCurrency = prizeDataCurrency;
    }

    /**
     * How rabbit hunting is paid; sent by name.
     */
    public enum ChargeType {
        /**
         * Matched by name, so renaming a constant changes which string it accepts; the constants
         * must stay spelled as the server sends them.
         */
        Free,
        Emotikens,
        BigBlind,
        Currency
    }
}
