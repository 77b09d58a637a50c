/*
 * The ticket payout of a prize, filled by Jackson. When the JSON leaves the entries out, the count
 * stays 0 and ticketName stays null.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The ticket part of a tournament prize.
 */
public class PrizesExternalTicketsData implements Serializable {
    @JsonProperty("NumberOfTickets")
    private int numberOfTickets;
    @JsonProperty("TicketName")
    private String ticketName;

    public int getNumberOfTickets() {
        return numberOfTickets;
    }

    public String getTicketName() {
        return ticketName;
    }
}
