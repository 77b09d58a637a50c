/*
 * Describes one table theme from the themes reply, filled from the response body and then only
 * read.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.themes;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A downloadable table theme. A promoted theme is offered to the player once; a theme with a
 * currency is proposed when that currency is selected.
 */
public class PokerTheme implements Serializable {
    @JsonProperty("Name")
    private String name;
    /**
     * Boolean flags default to false, so a theme listed without Enabled counts as disabled.
     */
    @JsonProperty("Enabled")
    private boolean enabled;
    @JsonProperty("Promoted")
    private boolean promoted;
    /**
     * -1 when the theme belongs to no currency.
     */
    @JsonProperty("Currency")
    private int currencyId = -1;
    /**
     * The latest version; an installed theme of a lower version is fetched again.
     */
    @JsonProperty("Version")
    private int version;
    /**
     * Where the theme's archive is downloaded from.
     */
    @JsonProperty("Url")
    private String url;

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isPromoted() {
        return promoted;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public int getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
