/*
 * Getter-only record of one entry in a mixed table's rotation, filled by Jackson. The variant and
 * the limit are kept as raw int codes, not enums, and the three stake amounts are longs.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One variant of a mixed table's rotation, with its limit and stakes.
 */
public class MixTableGameVariantData implements Serializable {
    @JsonProperty("Variant")
    private int variant;
    @JsonProperty("Limit")
    private int limit;
    @JsonProperty("Blind")
    private long blind;
    @JsonProperty("Ante")
    private long ante;
    /**
     * Stays 0 when the JSON has no BringIn entry, as every other field here does when its entry is
     * missing.
     */
    @JsonProperty("BringIn")
    private long bringIn;

    public int getVariant() {
        return variant;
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

    public long getBringIn() {
        return bringIn;
    }
}
