/*
 * Builds the request to buy one tournament ticket, wrapping the ticket id in its payload.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalBuyTicketData;

/**
 * Asks the service to buy a tournament ticket.
 */
public class LocalBuyTicketRequest extends LocalMessageRequest {

    /**
     * Returns the base type for dispatch. The id is not validated here.
     */
    public static LocalMessageRequest create(int ticketId) {
        return new LocalBuyTicketRequest(ticketId);
    }

    /**
     * Private, so create is the only way to build it. The type and payload stay paired.
     */
    private LocalBuyTicketRequest(int ticketId) {
        super(LocalRequestType.LOCAL_BUY_TICKET, new LocalBuyTicketData(ticketId));
    }
}
