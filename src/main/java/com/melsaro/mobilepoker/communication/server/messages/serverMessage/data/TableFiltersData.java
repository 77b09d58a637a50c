/*
 * Holds the filter sets returned for one currency, one GameFilters for each game format: ring,
 * Spin & Go, Sit & Go and tournament. Jackson fills it from the "TableFilters" payload. Setters
 * replace a whole filter set by reference. A format missing from the JSON leaves its field null.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class TableFiltersData implements Serializable {

    /**
     * Starts at -1, so a value of -1 after parsing means the response carried no "Currency" key.
     */
    @JsonProperty("Currency")
    private int currency = -1;

    /**
     * Null when "RingFilters" is not present; the same holds for the three filter fields below.
     */
    @JsonProperty("RingFilters")
    private GameFilters ringFilters;

    @JsonProperty("SpinNGoFilters")
    private GameFilters spinNGoFilters;

    @JsonProperty("SitNGoFilters")
    private GameFilters sitNGoFilters;

    @JsonProperty("TournamentFilters")
    private GameFilters tournamentFilters;

    public GameFilters getRingFilters() {
        return ringFilters;
    }

    public void setRingFilters(GameFilters ringFilters) {
        this.ringFilters = ringFilters;
    }

    public GameFilters getSpinNGoFilters() {
        return spinNGoFilters;
    }

    public void setSpinNGoFilters(GameFilters spinNGoFilters) {
        this.spinNGoFilters = spinNGoFilters;
    }

    public GameFilters getSitNGoFilters() {
        return sitNGoFilters;
    }

    public void setSitNGoFilters(GameFilters sitNGoFilters) {
        this.sitNGoFilters = sitNGoFilters;
    }

    public GameFilters getTournamentFilters() {
        return tournamentFilters;
    }

    public void setTournamentFilters(GameFilters tournamentFilters) {
        this.tournamentFilters = tournamentFilters;
    }

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }
}
