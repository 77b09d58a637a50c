package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One casino game offered in the lobby, with the parameters passed when opening it.
 */
public class CasinoInfoData implements Serializable {
    @JsonProperty("CasinoInfoParametersData")
    private CasinoInfoParametersData casinoInfoParametersData = new CasinoInfoParametersData();

    public CasinoInfoParametersData getCasinoInfoParametersData() {
        return casinoInfoParametersData;
    }
}
