/*
 * Holder with setters but no getters; the annotated fields are what Jackson writes out. The client
 * fills in both values before the game is opened.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Parameters a casino game is opened with; the player's name and buy-in are filled in by the
 * client.
 */
public class CasinoInfoParametersData implements Serializable {
    @JsonProperty("Username")
    private String username;
    @JsonProperty("BuyInAmount")
    private String buyInAmount;

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Kept as text, not a number, so the caller supplies the amount already formatted.
     */
    public void setBuyInAmount(String buyInAmount) {
        this.buyInAmount = buyInAmount;
    }
}
