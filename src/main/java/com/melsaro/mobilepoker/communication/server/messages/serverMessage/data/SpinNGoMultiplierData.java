/*
 * Message body for a Spin & Go: tournament id, the multiplier drawn and the list of possible ones.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The prize multiplier drawn for a Spin & Go, and the values it was drawn from.
 */
public class SpinNGoMultiplierData implements Serializable {

    @JsonProperty("IdTournament")
    private int tournamentId;
    @JsonProperty("Multiplier")
    private int multiplier;
    /**
     * Declared as ArrayList rather than List, and the getter returns this same object, so changes
     * by a caller are seen here.
     */
    @JsonProperty("PossibleMultipliers")
    private ArrayList<Integer> possibleMultipliers;

    /**
     * Built by passing this class to ServerMessageData.convert.
     */
    public static SpinNGoMultiplierData getInstance(ServerMessageData data) {
        return data.convert(SpinNGoMultiplierData.class);
    }

    public int getTournamentId() {
        return tournamentId;
    }

    public int getMultiplier() {
        return multiplier;
    }

    public ArrayList<Integer> getPossibleMultipliers() {
        return possibleMultipliers;
    }
}
