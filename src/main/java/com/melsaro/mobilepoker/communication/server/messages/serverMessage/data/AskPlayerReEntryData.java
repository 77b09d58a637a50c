/*
 * Typed view of a ServerMessageData payload built by getInstance through convert; it carries only
 * the tournament id.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * Re-entry offer after the player busted out of a tournament.
 */
public class AskPlayerReEntryData implements Serializable {

    /**
     * A long here, while other messages in this package read IdTournament as an int.
     */
    @JsonProperty("IdTournament")
    private long tournamentId;

    public static AskPlayerReEntryData getInstance(ServerMessageData data) {
        return data.convert(AskPlayerReEntryData.class);
    }

    public long getTournamentId() {
        return tournamentId;
    }
}
