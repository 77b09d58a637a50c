/*
 * The money part of a prize, filled by Jackson. percentage is a whole number of percent and amount
 * is a long; both are 0 when the JSON leaves them out.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The money part of a tournament prize: its share of the prize pool in percent, and the amount.
 */
public class PrizesChipsData implements Serializable {
    @JsonProperty("Percentage")
    private int percentage;
    @JsonProperty("Amount")
    private long amount;

    public int getPercentage() {
        return percentage;
    }

    public long getAmount() {
        return amount;
    }
}
