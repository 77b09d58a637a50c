/*
 * Server reply to a private table password, built from a ServerMessageData by getInstance. tableId
 * and tournamentId identify the target, tableType says which kind of target it is, and locked says
 * whether access is still refused.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.io.Serializable;

/**
 * Server answer to a private table password: whether the table or tournament stays locked.
 */
public class PrivateTablePasswordData implements Serializable {
    @JsonProperty("IdTable")
    private int tableId;
    @JsonProperty("IdTournament")
    private int tournamentId;
    /**
     * A TableType value.
     */
    @JsonProperty("TableType")
    private int tableType;
    @JsonProperty("Locked")
    private boolean locked;

    /**
     * Converts the whole message, so every field is read from the top level of its JSON.
     */
    public static PrivateTablePasswordData getInstance(ServerMessageData data) {
        return data.convert(PrivateTablePasswordData.class);
    }

    public int getTableId() {
        return tableId;
    }

    public int getTournamentId() {
        return tournamentId;
    }

    /**
     * The raw int is stored, and each call turns it into a TableType through TableType.getByValue.
     */
    public TableType getTableType() {
        return TableType.getByValue(tableType);
    }

    public boolean isLocked() {
        return locked;
    }
}
