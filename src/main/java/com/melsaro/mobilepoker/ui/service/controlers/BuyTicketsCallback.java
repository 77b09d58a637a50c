/*
 * Callback for the ticket shop: the ticket list and the ticket just bought, besides the shared
 * shop callbacks.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;

import java.util.List;

/**
 * The ticket shop: receives the tickets on sale and the outcome of a purchase.
 */
public interface BuyTicketsCallback extends ShopCallback {
    void onTickets(List<Ticket> tickets);

    void onSuccessfullyBoughtTicket(Ticket ticket);
}
