/*
 * Holds the casino list Jackson reads from the "CasinosInfo" array. getCasinoInfoList returns that
 * same list, not a copy, or null when the property was absent.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.CasinoInfoData;

import java.util.List;

public class CasinosInfoResponse extends MessageResponse {
    @JsonProperty("CasinosInfo")
    private List<CasinoInfoData> data;

    public List<CasinoInfoData> getCasinoInfoList() {
        return data;
    }
}
