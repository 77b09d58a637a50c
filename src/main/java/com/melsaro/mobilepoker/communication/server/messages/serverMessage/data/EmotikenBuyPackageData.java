/*
 * Holds the balances reported after an emotiken package purchase, converted from a
 * ServerMessageData by getInstance.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * Balances after buying an emotiken package with real money.
 */
public class EmotikenBuyPackageData implements Serializable {

    /**
     * A currency id; 0 when the key is absent.
     */
    @JsonProperty("Currency")
    private int currencyId;
    /**
     * The real-money balance is in the currency given by Currency; both values are totals after
     * the purchase, not changes.
     */
    @JsonProperty("NewEmoticonBalance")
    private long newEmoticonBalance;
    @JsonProperty("NewRealMoneyBalance")
    private long newRealMoneyBalance;

    public static EmotikenBuyPackageData getInstance(ServerMessageData data) {
        return data.convert(EmotikenBuyPackageData.class);
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public long getNewEmoticonBalance() {
        return newEmoticonBalance;
    }

    public long getNewRealMoneyBalance() {
        return newRealMoneyBalance;
    }
}
