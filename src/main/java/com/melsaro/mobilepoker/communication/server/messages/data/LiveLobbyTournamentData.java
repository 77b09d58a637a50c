/*
 * Jackson-mapped change record for one tournament, keyed by idTournament. newTournament marks an
 * addition that carries a full summary. Otherwise the record carries the current status, blind
 * levels, player counts and countdowns.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Live lobby update of one tournament. The timings are in seconds relative to when the server
 * sent them.
 */
public class LiveLobbyTournamentData implements Serializable {
    /**
     * Key of the tournament's lobby row.
     */
    @JsonProperty("IdTournament")
    private int idTournament;
    /**
     * An absent key reads as false, so a plain update is the default.
     */
    @JsonProperty("NewTournament")
    private boolean newTournament;
    @JsonProperty("TournamentSummaries")
    private TournamentSummaries tournamentSummaries;
    /**
     * Raw status code; it is not converted to an enum here.
     */
    @JsonProperty("Status")
    private int status;
    /**
     * The current blind and ante; nextBlind and nextAnte give the level that follows.
     */
    @JsonProperty("Blind")
    private int blind;
    @JsonProperty("Ante")
    private long ante;
    @JsonProperty("NextBlind")
    private long nextBlind;
    @JsonProperty("NextAnte")
    private long nextAnte;
    @JsonProperty("NbPlayersRegistered")
    private int nbPlayersRegistered;
    @JsonProperty("NbPlayersActive")
    private int nbPlayersActive;
    /**
     * Countdown in seconds. For example, 90 received at client time T means a start near T plus 90
     * s, minus any delay in delivery.
     */
    @JsonProperty("StartIn")
    private int startIn;
    @JsonProperty("RegistrationsStartIn")
    private int registrationsStartIn;
    @JsonProperty("RegistrationEndIn")
    private int registrationEndIn;
    @JsonProperty("BlindIncreaseIn")
    private int blindIncreaseIn;
    @JsonProperty("BreakIn")
    private int breakIn;
    /**
     * Unlike the other timings, this one is a long.
     */
    @JsonProperty("BreakEndIn")
    private long breakEndIn;
    @JsonProperty("EndedSince")
    private int endedSince;
    /**
     * Seconds left for rebuys, measured from the same send time as the other countdowns.
     */
    @JsonProperty("RebuyEndIn")
    private int rebuyEndIn;

    public int getIdTournament() {
        return idTournament;
    }

    public boolean isNewTournament() {
        return newTournament;
    }

    /**
     * Sent only with a new tournament.
     */
    public TournamentSummaries getTournamentSummaries() {
        return tournamentSummaries;
    }

    public int getStatus() {
        return status;
    }

    public int getBlind() {
        return blind;
    }

    public long getAnte() {
        return ante;
    }

    public long getNextBlind() {
        return nextBlind;
    }

    public long getNextAnte() {
        return nextAnte;
    }

    public int getNbPlayersRegistered() {
        return nbPlayersRegistered;
    }

    public int getNbPlayersActive() {
        return nbPlayersActive;
    }

    public int getStartIn() {
        return startIn;
    }

    public int getRegistrationsStartIn() {
        return registrationsStartIn;
    }

    public int getRegistrationEndIn() {
        return registrationEndIn;
    }

    public int getBlindIncreaseIn() {
        return blindIncreaseIn;
    }

    public int getBreakIn() {
        return breakIn;
    }

    public long getBreakEndIn() {
        return breakEndIn;
    }

    public int getEndedSince() {
        return endedSince;
    }

    public int getRebuyEndIn() {
        return rebuyEndIn;
    }
}
