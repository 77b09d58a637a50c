/*
 * Builds the tournament view request through two factories that differ only in the password. Both
 * feed the private constructor, which fixes the request type and stores the tournament id, the
 * byte value and the password for Jackson to write.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Opens the details view of a tournament (also Sit & Go, Spin & Go); a protected one takes its
 * password.
 */
public class MTTViewRequest extends MessageRequest {

    @JsonProperty("IdTournament")
    private final int tournamentId;
    @JsonProperty("Value")
    private final byte value;
    @JsonProperty("Password")
    private final String password;

    /**
     * Leaves the password null for a tournament that is not protected; the value byte is passed
     * through unchanged.
     */
    public static MTTViewRequest create(int tournamentId, byte value) {
        return new MTTViewRequest(tournamentId, value, null);
    }

    public static MTTViewRequest create(int tournamentId, byte value, String password) {
        return new MTTViewRequest(tournamentId, value, password);
    }

    private MTTViewRequest(int tournamentId, byte value, String password) {
        super(RequestType.MTT_VIEW.getValue());
        this.tournamentId = tournamentId;
        this.value = value;
        this.password = password;
    }
}
