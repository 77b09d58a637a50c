/*
 * Reads the "Tickets" array into a list of Ticket objects and returns it from getTickets without
 * copying, so changes to it affect the response.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;

import java.util.List;

public class TicketsResponse extends MessageResponse {
    @JsonProperty("Tickets")
    private List<Ticket> data;

    public List<Ticket> getTickets() {
        return data;
    }
}
