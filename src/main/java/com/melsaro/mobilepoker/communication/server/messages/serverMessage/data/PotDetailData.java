/*
 * Holds the two amounts of one pot, both settable, in the same long units as the other money
 * values.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One pot on the table: its amount, and its amount including the rake.
 */
public class PotDetailData implements Serializable {

    @JsonProperty("Amount")
    private long amount;
    /**
     * Kept apart from Amount, so the pot can be shown with or without the rake.
     */
    @JsonProperty("AmountIncludingRake")
    private long amountIncludingRake;

    public long getAmount() {
        return amount;
    }

    /**
     * No check ties this to amountIncludingRake; each setter changes only its own field.
     */
    public void setAmount(long amount) {
        this.amount = amount;
    }

    public long getAmountIncludingRake() {
        return amountIncludingRake;
    }

    public void setAmountIncludingRake(long amountIncludingRake) {
        this.amountIncludingRake = amountIncludingRake;
    }
}
