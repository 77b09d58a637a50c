/*
 * Jackson-filled list of one currency's rakeback ranks. PlayerLevelStatusData.getLevel is an index
 * into getRakebackLevelList, so the order of this list is what level numbers refer to.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.enums.RakebackLevel;

import java.io.Serializable;
import java.util.List;

/**
 * The rakeback ranks of one currency, lowest first.
 */
public class RakebackLevelStructure implements Serializable {
    @JsonProperty("Currency")
    private int currency;
    @JsonProperty("RakebackLevelList")
    private List<RakebackLevel> rakebackLevelList;

    public int getCurrency() {
        return currency;
    }

    public List<RakebackLevel> getRakebackLevelList() {
        return rakebackLevelList;
    }
}
