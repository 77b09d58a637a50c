/*
 * Snapshot of a mixed table's current state, filled by Jackson and read through getters only.
 * rotateIndex, handNumber and rotateEvery together say how far the table is through the rotation.
 * For example, with rotateEvery 8 and handNumber 3, five more hands of the current variant follow
 * the current one before the rotation moves on.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The variant a mixed table is playing now, its stakes, and where the hand stands in the
 * rotation.
 */
public class MixVariantTableData implements Serializable {
    @JsonProperty("IdTable")
    private int tableId;
    @JsonProperty("CurrentVariant")
    private int currentVariant;
    @JsonProperty("Limit")
    private int limit;
    @JsonProperty("Blind")
    private long blind;
    @JsonProperty("Ante")
    private long ante;
    /**
     * Position of the variant in the rotation, from 0.
     */
    @JsonProperty("RotateIndex")
    private int rotateIndex;
    /**
     * Number of the hand within the current variant, from 1.
     */
    @JsonProperty("HandNumber")
    private int handNumber;
    /**
     * The hands each variant lasts. handNumber counts from 1 up to this value.
     */
    @JsonProperty("RotateEvery")
    private int rotateEvery;

    public int getTableId() {
        return tableId;
    }

    public int getCurrentVariant() {
        return currentVariant;
    }

    public int getLimit() {
        return limit;
    }

    public long getBlind() {
        return blind;
    }

    public long getAnte() {
        return ante;
    }

    public int getRotateIndex() {
        return rotateIndex;
    }

    public int getHandNumber() {
        return handNumber;
    }

    public int getRotateEvery() {
        return rotateEvery;
    }
}
