/*
 * Builds the BUY_TICKET message holding just the ticket id under "IdTicket". The private
 * constructor leaves create as the only entry point, and the id is sent unchecked.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Buys one shop ticket by its id.
 */
public class BuyTicketRequest extends MessageRequest {

    @JsonProperty("IdTicket")
    private final int ticketId;

    public static BuyTicketRequest create(int ticketId) {
        return new BuyTicketRequest(ticketId);
    }

    private BuyTicketRequest(int ticketId) {
        super(RequestType.BUY_TICKET.getValue());
        this.ticketId = ticketId;
    }
}
