/*
 * Typed view of a ServerMessageData payload built by getInstance through convert, naming the
 * ticket bought and the quantity held.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * Result of buying shop tickets: the ticket and the quantity the player now holds.
 */
public class BuyTicketData implements Serializable {

    @JsonProperty("IdTicket")
    private long ticketId;
    /**
     * The total held after the purchase, not the number just bought, so it can stand in for a
     * stored count directly.
     */
    @JsonProperty("Quantity")
    private int quantity;

    public static BuyTicketData getInstance(ServerMessageData data) {
        return data.convert(BuyTicketData.class);
    }

    public long getTicketId() {
        return ticketId;
    }

    public int getQuantity() {
        return quantity;
    }
}
