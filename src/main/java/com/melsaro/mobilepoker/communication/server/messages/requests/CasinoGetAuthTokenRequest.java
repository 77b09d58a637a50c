/*
 * Builds the CASINO_GET_AUTH_TOKEN message from a CasinoInfoData. create reads the casino id and
 * its parameters object. The request sends both, with the parameters nested as an object under
 * "CasinoInfoParametersData".
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.communication.server.messages.data.CasinoInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.CasinoInfoParametersData;

/**
 * Asks for a token that opens the casino game for the player, with the amount taken into it.
 */
public class CasinoGetAuthTokenRequest extends MessageRequest {

    @JsonProperty("IdCasino")
    private final int idCasino;
    @JsonProperty("CasinoInfoParametersData")
    private final CasinoInfoParametersData parameters;

    public static CasinoGetAuthTokenRequest create(CasinoInfoData casinoInfoData) {
        // A null casinoInfoData throws NullPointerException here, before any message exists. The
        // parameters object is whatever getCasinoInfoParametersData returns, stored without
        // checks.
        return new CasinoGetAuthTokenRequest(casinoInfoData.getId(), casinoInfoData.getCasinoInfoParametersData());
    }

    private CasinoGetAuthTokenRequest(int idCasino, CasinoInfoParametersData parameters) {
        super(RequestType.CASINO_GET_AUTH_TOKEN.getValue());
        this.idCasino = idCasino;
        this.parameters = parameters;
    }
}
