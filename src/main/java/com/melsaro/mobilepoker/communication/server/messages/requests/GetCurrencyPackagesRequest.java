/*
 * Builds the GET_CURRENCY_PACKAGES message with only the currency id under "Currency".
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Asks for the currency packages sold for one currency (the currency they are paid in).
 */
public class GetCurrencyPackagesRequest extends MessageRequest {

    @JsonProperty("Currency")
    private final int currencyId;

    public static GetCurrencyPackagesRequest create(int currencyId) {
        return new GetCurrencyPackagesRequest(currencyId);
    }

    /**
     * Private, so create is the only way in. The int is sent unchecked, so an unknown currency id
     * is passed straight through.
     */
    private GetCurrencyPackagesRequest(int currencyId) {
        super(RequestType.GET_CURRENCY_PACKAGES.getValue());
        this.currencyId = currencyId;
    }
}
