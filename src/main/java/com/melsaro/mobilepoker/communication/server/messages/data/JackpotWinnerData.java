/*
 * Jackson-mapped winner record: the display name as a string and the prize as a long, both
 * read-only after parsing.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One winner of a jackpot and the prize won.
 */
public class JackpotWinnerData implements Serializable {
    @JsonProperty("Name")
    private String name;
    @JsonProperty("Prize")
    private long prize;

    public String getName() {
        return name;
    }

    public long getPrize() {
        return prize;
    }
}
