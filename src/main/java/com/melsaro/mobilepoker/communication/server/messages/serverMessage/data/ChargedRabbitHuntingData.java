/*
 * Holds the fields of a rabbit-hunting charge message, filled from the JSON keys named in the
 * annotations by getInstance; it has no setters, so the object does not change after that.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * The user was charged for rabbit hunting (code 76).
 */
public class ChargedRabbitHuntingData implements Serializable {

    /**
     * Reuses the ChargeType enum declared inside RabbitHuntingPrizeData, so both messages share
     * one set of charge kinds.
     */
    @JsonProperty("ChargeType")
    private RabbitHuntingPrizeData.ChargeType chargeType;
    @JsonProperty("Amount")
    private long amount;
    @JsonProperty("Currency")
    private int currencyId;

    public static ChargedRabbitHuntingData getInstance(ServerMessageData data) {
        return data.convert(ChargedRabbitHuntingData.class);
    }

    public RabbitHuntingPrizeData.ChargeType getChargeType() {
        return chargeType;
    }

    public long getAmount() {
        return amount;
    }

    public int getCurrencyId() {
        return currencyId;
    }
}
