/*
 * Plugs the ticket listing request into ShopController and forwards ticket-list replies to the
 * screen. A local purchase becomes a server request paired with an affordability check against the
 * emotiken balance. A purchase reply looks the ticket up again in PokerData. It then sends the
 * bought ticket, followed by the refreshed ticket list for that ticket's currency.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalBuyTicketData;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.communication.server.messages.requests.BuyTicketRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.GetTicketsRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BuyTicketData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.websocket.MessageSender;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

import java.util.List;

/**
 * The ticket shop: asks the server for the tickets of the shop's currency, buys a ticket when the
 * emotiken balance covers it, and tells the screen the tickets and the outcome.
 */
public class BuyTicketsController extends ShopController<BuyTicketsCallback> {

    public BuyTicketsController(PokerData pokerData, MessageSender<MessageRequest> messageSender) {
        super(pokerData, messageSender);
    }

    @Override
    protected MessageRequest itemsRequest(int currencyId) {
        return GetTicketsRequest.create(currencyId);
    }

    @Override
    protected void handleGetShopTicketsResponse(List<Ticket> tickets) {
        dispatchData(callback -> callback.onTickets(tickets));
    }

    @Override
    protected void handleLocalBuyTicket(LocalBuyTicketData localBuyTicketData) {
        // Tickets are priced in emotikens.
        final Ticket ticket = pokerData.getTicketForId(localBuyTicketData.getTicketId());
        final PlayerBalanceData balance = pokerData.getEmotikenBalance();
        // True when the ticket is unknown locally, or when a balance exists and covers the price;
        // && binds tighter than ||, so a null balance matters only for a known ticket, and 300
        // against a price of 250 gives true.
        buy(ticket == null || balance != null && balance.getValue() >= ticket.getEmotikenValue(),
                BuyTicketRequest.create(localBuyTicketData.getTicketId()));
    }

    @Override
    protected void handleBuyTicket(BuyTicketData buyTicketData) {
        // PokerDataController has already stored the new quantity on the ticket.
        final Ticket ticket = pokerData.getTicketForId((int) buyTicketData.getTicketId());
        if (ticket == null) {
            return;
        }
        // Both calls run in one dispatch, so each screen hears about the purchase and then gets
        // the updated list, in that order.
        dispatchData(callback -> {
            callback.onSuccessfullyBoughtTicket(ticket);
            callback.onTickets(pokerData.getTicketsForCurrency(ticket.getCurrencyId()));
        });
    }
}
