/*
 * Builds the tournament registration request in either direction. The register and unregister
 * factories both reach the private constructor, which fixes one request type for both. The
 * "Register" flag is therefore the only thing that tells the server whether to register or
 * unregister.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Registers to or unregisters from a tournament.
 */
public class TournamentRegistrationRequest extends MessageRequest {

    @JsonProperty("IdTournament")
    private final int tournamentId;
    @JsonProperty("Register")
    private final boolean register;

    public static TournamentRegistrationRequest register(int tournamentId) {
        return new TournamentRegistrationRequest(tournamentId, true);
    }

    public static TournamentRegistrationRequest unregister(int tournamentId) {
        return new TournamentRegistrationRequest(tournamentId, false);
    }

    private TournamentRegistrationRequest(int tournamentId, boolean register) {
        super(RequestType.TOURNAMENT_REGISTRATION.getValue());
        this.tournamentId = tournamentId;
        this.register = register;
    }
}
