/*
 * Jackson-mapped holder of one setting, the cap, kept as a long; a missing "Cap" leaves it at 0.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Extra settings of a ring table ("Ext" of its summary).
 */
public class AdditionalInformationRing implements Serializable {
    @JsonProperty("Cap")
    private long cap;

    public long getCap() {
        return cap;
    }
}
