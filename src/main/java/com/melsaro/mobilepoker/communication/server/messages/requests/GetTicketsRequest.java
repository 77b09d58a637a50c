/*
 * Builds the GET_TICKETS message carrying only the currency id under "Currency". The private
 * constructor leaves create as the only entry point, and the id is sent unchecked.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Asks for the tickets the shop sells for one currency.
 */
public class GetTicketsRequest extends MessageRequest {

    @JsonProperty("Currency")
    private final int currencyId;

    public static GetTicketsRequest create(int currencyId) {
        return new GetTicketsRequest(currencyId);
    }

    private GetTicketsRequest(int currencyId) {
        super(RequestType.GET_TICKETS.getValue());
        this.currencyId = currencyId;
    }
}
