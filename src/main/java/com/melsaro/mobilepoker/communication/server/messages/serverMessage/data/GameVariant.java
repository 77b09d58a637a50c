/*
 * Carries a single integer game-variant code read from the "Variant" key; it stays 0 when the key
 * is absent.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class GameVariant implements Serializable {

    @JsonProperty("Variant")
    private int variant;

    public int getVariant() {
        return variant;
    }

    public void setVariant(int variant) {
        this.variant = variant;
    }
}
