/*
 * Jackson-mapped blind level: the blind and ante amounts plus the minute at which the level
 * begins, so a list of these can be read as a schedule keyed by that minute.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One level of a tournament's blind structure.
 */
public class BlindData implements Serializable {
    @JsonProperty("Blind")
    private int blind;
    @JsonProperty("Ante")
    private int ante;
    @JsonProperty("PeriodStartMinutes")
    private int periodStartMinutes;

    public int getBlind() {
        return blind;
    }

    public int getAnte() {
        return ante;
    }

    public int getPeriodStartMinutes() {
        return periodStartMinutes;
    }
}
