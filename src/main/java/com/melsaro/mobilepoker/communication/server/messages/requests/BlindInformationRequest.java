/*
 * Builds the request for one tournament's blind structure; the private constructor leaves create
 * as the only way in, and Jackson writes the id under IdTournament.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Asks for the blind structure of one tournament.
 */
public class BlindInformationRequest extends MessageRequest {

    @JsonProperty("IdTournament")
    private final int tournamentId;

    public static BlindInformationRequest create(int tournamentId) {
        return new BlindInformationRequest(tournamentId);
    }

    private BlindInformationRequest(int tournamentId) {
        // The request code is fixed here and handed to MessageRequest, so callers pass only the
        // tournament id.
        super(RequestType.GET_BLIND_INFORMATION.getValue());
        this.tournamentId = tournamentId;
    }
}
