/*
 * Holds the result of paying for an extra emoticon, converted from a ServerMessageData by
 * getInstance.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * An extra emoticon was paid for; the balance left in that currency.
 */
public class ExtraEmoticonChargedData implements Serializable {

    /**
     * Currency id the charge was taken in.
     */
    @JsonProperty("Currency")
    private int currencyId;
    /**
     * A remaining balance, not the price, so the cost cannot be read from this message alone.
     */
    @JsonProperty("AmountLeft")
    private long amountLeft;

    public static ExtraEmoticonChargedData getInstance(ServerMessageData data) {
        return data.convert(ExtraEmoticonChargedData.class);
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public long getAmountLeft() {
        return amountLeft;
    }
}
