/*
 * Builds the password request for a private table or tournament. The factory turns the TableType
 * into its int value before the private constructor stores it. The JSON therefore carries a number
 * under "TableType", along with both ids and the typed password.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * The password the player typed for a private table; the server answers whether it unlocks it.
 */
public class PrivateTablePasswordRequest extends MessageRequest {
    @JsonProperty("IdTable")
    private final int tableId;
    @JsonProperty("IdTournament")
    private final int tournamentId;
    @JsonProperty("TableType")
    private final int tableType;
    @JsonProperty("Password")
    private final String password;

    public static PrivateTablePasswordRequest create(int tableId, int tournamentId, TableType tableType, String password) {
        // A null tableType throws here, because getValue() is called on it before the request
        // exists.
        return new PrivateTablePasswordRequest(tableId, tournamentId, tableType.getValue(), password);
    }

    private PrivateTablePasswordRequest(int tableId, int tournamentId, int tableType, String password) {
        super(RequestType.PRIVATE_TABLE_PASSWORD.getValue());
        this.tableId = tableId;
        this.tournamentId = tournamentId;
        this.tableType = tableType;
        this.password = password;
    }
}
