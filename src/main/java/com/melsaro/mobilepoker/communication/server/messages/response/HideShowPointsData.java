/*
 * Plain value read from one entry of the "HideShowPoints" list; Jackson sets both fields and the
 * class offers only getters.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Whether the points of one currency are hidden.
 */
public class HideShowPointsData implements Serializable {
    @JsonProperty("Currency")
    private int currencyId;
    /**
     * A message without the "Hide" key leaves this false.
     */
    @JsonProperty("Hide")
    private boolean hide;

    public int getCurrencyId() {
        return currencyId;
    }

    public boolean isHide() {
        return hide;
    }
}
