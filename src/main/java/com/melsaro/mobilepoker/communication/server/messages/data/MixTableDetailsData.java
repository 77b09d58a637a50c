/*
 * Read-only holder for a mixed table's rotation settings, filled by Jackson: the table id, how
 * many hands each variant lasts, and the list of variants. It has no setters, so every value comes
 * from deserialisation.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * The game variants a mixed ring table rotates through, and how many hands each lasts.
 */
public class MixTableDetailsData implements Serializable {
    /**
     * The int fields stay 0 and tables stays null when the JSON leaves them out.
     */
    @JsonProperty("IdTable")
    private int tableId;
    @JsonProperty("RotateEvery")
    private int rotateEvery;
    @JsonProperty("Tables")
    private List<MixTableGameVariantData> tables;

    public int getTableId() {
        return tableId;
    }

    public int getRotateEvery() {
        return rotateEvery;
    }

    public List<MixTableGameVariantData> getTables() {
        return tables;
    }
}
