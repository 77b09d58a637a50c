/*
 * Keeps every ticket received in one list and shows only those whose currency id matches the
 * picked currency. Picking a currency first redraws from what is held, then asks for that
 * currency's tickets with a local request. The reply comes back through updateData, which replaces
 * the whole list and redraws for the currency picked at that moment. initView must run before
 * initCurrencies, which loads the picker and requests tickets for its first currency.
 */
package com.melsaro.mobilepoker.ui.shop.tickets;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalShopCurrencyChangeRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.AbstractRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.shop.CurrencyChangeCallback;
import com.melsaro.mobilepoker.ui.shop.CurrencyChangeSubController;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the tickets on sale for the currency picked in the currency picker; picking a currency
 * asks the service for its tickets, and a ticket's buy button opens the purchase dialog.
 */
public class BuyTicketsUIController extends StockUIController<List<Ticket>> implements CurrencyChangeCallback {

    /**
     * One column in any portrait orientation, two otherwise; chosen once in the constructor.
     */
    private static final int SPAN_COUNT_PORTRAIT = 1;
    private static final int SPAN_COUNT_LANDSCAPE = 2;

    private final int spanCount;
    /**
     * Built with this controller as its callback, so picks arrive in onCurrencyChanged.
     */
    private final CurrencyChangeSubController currencyChangeSubController = new CurrencyChangeSubController(this);
    /**
     * Tickets as last received, whatever their currency; each redraw filters a new list from it.
     */
    private final List<Ticket> tickets = new ArrayList<>();
    private ListRecyclerAdapter<Ticket> ticketsAdapter;
    private RecyclerView ticketsRecyclerView;
    private PokerTextView noTicketsTextView;

    public BuyTicketsUIController(StockActivity stockActivity, ScreenOrientation screenOrientation) {
        super(stockActivity);
        spanCount = screenOrientation.isAnyPortrait() ? SPAN_COUNT_PORTRAIT : SPAN_COUNT_LANDSCAPE;
    }

    @Override
    public void initView(View view) {
        noTicketsTextView = view.findViewById(R.id.no_shop_tickets);
        ticketsRecyclerView = view.findViewById(R.id.shopTicketsRecyclerView);
        ticketsRecyclerView.setLayoutManager(new GridLayoutManager(ticketsRecyclerView.getContext(), spanCount));
        ticketsAdapter = new ListRecyclerAdapter<>(new ShopTicketItemHolderFactory(), new AbstractRecyclerViewBinder<Ticket>() {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, Ticket ticket) {
                if (holder instanceof ShopTicketItemHolderFactory.ShopTicketViewHolder) {
                    onBindTicket((ShopTicketItemHolderFactory.ShopTicketViewHolder) holder, ticket);
                }
            }
        });
        ticketsRecyclerView.setAdapter(ticketsAdapter);
        // The picker's views sit under the same root view.
        currencyChangeSubController.initView(view);
    }

    public void initCurrencies(List<CurrencyData> currencies) {
        currencyChangeSubController.initCurrencies(currencies);
        CurrencyData selectedCurrency = currencyChangeSubController.getSelectedCurrency();
        // With no currencies nothing is requested, and the list keeps what it showed.
        if (selectedCurrency != null) {
            requestTickets(selectedCurrency);
        }
    }

    public void setCurrencyPickerLabel(String label) {
        currencyChangeSubController.setCurrencyPickerLabel(label);
    }

    @Override
    public void updateData(List<Ticket> ticketList) {
        tickets.clear();
        tickets.addAll(ticketList);
        // Filters by the current pick, not by the currency requested: e.g. held tickets of
        // currencies 1 and 2 with 2 picked show only the currency-2 ones.
        showTickets(currencyChangeSubController.getSelectedCurrency());
    }

    @Override
    public void onCurrencyChanged(CurrencyData currencyData) {
        // Redrawn before the request, so the old currency's tickets vanish at once and any held
        // tickets of the new one show until the reply.
        showTickets(currencyData);
        requestTickets(currencyData);
    }

    private void requestTickets(CurrencyData currencyData) {
        // The answer arrives through BuyTicketsActivity.onTickets.
        stockActivity.sendLocalMessage(LocalShopCurrencyChangeRequest.create(currencyData.getId()));
    }

    /**
     * Only the tickets of the picked currency are shown, so an answer for a previously picked one
     * does not replace the list.
     */
    private void showTickets(CurrencyData currencyData) {
        // A new list each time, so filtering never shrinks the held tickets.
        List<Ticket> shownTickets = new ArrayList<>();
        for (Ticket ticket : tickets) {
            // With no currency picked nothing matches, and the no-tickets text shows.
            if (currencyData != null && ticket.getCurrencyId() == currencyData.getId()) {
                shownTickets.add(ticket);
            }
        }

        if (shownTickets.isEmpty()) {
            AndroidUtil.showView(noTicketsTextView);
            AndroidUtil.hideView(ticketsRecyclerView);
        } else {
            AndroidUtil.showView(ticketsRecyclerView);
            AndroidUtil.hideView(noTicketsTextView);
        }
        ticketsAdapter.notify(shownTickets);
    }

    private void onBindTicket(ShopTicketItemHolderFactory.ShopTicketViewHolder holder, Ticket ticket) {
        holder.nameTextView.setText(ticket.getName());
        CurrencyData currency = currencyChangeSubController.getSelectedCurrency();
        // The picked currency formats the value; showTickets lists only tickets of that currency,
        // so value and unit agree.
        holder.valueTextView.setText(currency.getUserFriendlyValue(ticket.getValue()));
        holder.quantityTextView.setText(stockActivity.getString(R.string.shop_ticket_owned, ticket.getQuantity()));
        holder.expirationDateTextView.setText(ticket.getExpirationDate());
        holder.buyButton.setOnClickListener(v ->
                stockActivity.showPokerDialog(BuyTicketDialog.class, BuyTicketDialog.makeBundle(ticket.getId())));
    }
}
