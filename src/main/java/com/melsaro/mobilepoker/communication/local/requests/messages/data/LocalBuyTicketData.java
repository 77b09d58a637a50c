/*
 * Immutable carrier of one ticket id for a ticket purchase request.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

/**
 * Payload of LOCAL_BUY_TICKET: the tournament ticket to buy.
 */
public class LocalBuyTicketData extends BaseObject {

    /**
     * The only field. The id is passed on as given, without validation here.
     */
    private final int ticketId;

    public LocalBuyTicketData(int ticketId) {
        this.ticketId = ticketId;
    }

    public int getTicketId() {
        return ticketId;
    }
}
