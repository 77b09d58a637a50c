/*
 * Describes one jackpot as read from the jackpot lists; all fields come from JSON, and only the
 * prize pool can be changed afterwards, through its setter.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One jackpot; its prize pool is in the currency's minor units.
 */
public class JackpotInfo implements Serializable {
    @JsonProperty("Id")
    private int id;
    @JsonProperty("Name")
    private String name;
    @JsonProperty("Description")
    private String description;
    @JsonProperty("PrizePool")
    private long prizePool;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public long getPrizePool() {
        return prizePool;
    }

    /**
     * The only mutable field, so a jackpot already held can take a new amount from a later update
     * list without the object being replaced.
     */
    public void setPrizePool(long prizePool) {
        this.prizePool = prizePool;
    }
}
