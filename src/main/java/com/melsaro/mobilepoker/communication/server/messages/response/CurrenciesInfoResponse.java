/*
 * Holds the currency list Jackson reads from the "CurrenciesInfo" array. getCurrenciesInfoList
 * returns that list itself, so a change one caller makes is seen by every other holder of this
 * response.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;

import java.util.List;

public class CurrenciesInfoResponse extends MessageResponse {
    @JsonProperty("CurrenciesInfo")
    private List<CurrencyData> data;

    public List<CurrencyData> getCurrenciesInfoList() {
        return data;
    }
}
