/*
 * Jackson-mapped casino game entry: its id, its name and a parameters object.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One casino game offered in the lobby, with the parameters passed when opening it.
 */
public class CasinoInfoData implements Serializable {
    @JsonProperty("IdCasino")
    private int id;
    @JsonProperty("Name")
    private String name;
    /**
     * Pre-filled with an empty instance, so the getter returns a non-null object when the JSON
     * omits the key and the client can set the username and buy-in without a null check.
     */
    @JsonProperty("CasinoInfoParametersData")
    private CasinoInfoParametersData casinoInfoParametersData = new CasinoInfoParametersData();

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public CasinoInfoParametersData getCasinoInfoParametersData() {
        return casinoInfoParametersData;
    }
}
