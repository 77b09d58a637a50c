/*
 * One prize row as Jackson reads it: a position plus up to three optional payout objects. A
 * position may pay chips, tickets, points or any mix of them, so each getter must be checked for
 * null before its nested data is read.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * What one finishing position of a tournament pays; each kind of payout is null when the position
 * does not pay it.
 */
public class PrizesData implements Serializable {
    /**
     * The finishing place this row pays. It reads 0 when the JSON has no Position entry.
     */
    @JsonProperty("Position")
    private int position;
    @JsonProperty("Chips")
    private PrizesChipsData chips;
    @JsonProperty("ExternalTickets")
    private PrizesExternalTicketsData externalTickets;
    @JsonProperty("ExternalPoints")
    private PrizesExternalPointsData externalPoints;

    public int getPosition() {
        return position;
    }

    public PrizesChipsData getChips() {
        return chips;
    }

    public PrizesExternalTicketsData getExternalTickets() {
        return externalTickets;
    }

    public PrizesExternalPointsData getExternalPoints() {
        return externalPoints;
    }
}
