/*
 * Jackson-mapped pair of a currency id and whether the bonus applies to it. An absent "Enabled"
 * reads as false, so the bonus stays off.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Whether a bonus is on for one currency.
 */
public class BonusEnabled implements Serializable {
    @JsonProperty("Currency")
    private int currencyId;
    @JsonProperty("Enabled")
    private boolean enabled;

    public int getCurrencyId() {
        return currencyId;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
