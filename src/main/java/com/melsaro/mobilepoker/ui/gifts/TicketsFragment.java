/*
 * Tickets tab: when the game service connects it takes the tickets for the default currency and
 * shows them in a divided vertical list, or a placeholder layout when there are none. Views are
 * found in onCreateView and used by updateUI, so the service callback relies on the view having
 * been created first. Each row shows a ticket's name, its value formatted in the default currency
 * and its quantity. Within this class the list is loaded only on service connection.
 */
package com.melsaro.mobilepoker.ui.gifts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.AbstractRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.List;

public class TicketsFragment extends StockFragment {

    private RecyclerView ticketsRecyclerView;
    private LinearLayout noTicketsLayout;

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);

        // The currency object itself, not its id, selects the tickets, and the same object formats
        // their values.
        updateUI(pokerData.getTicketsForCurrency(pokerData.getDefaultCurrency()), pokerData.getDefaultCurrency());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        ticketsRecyclerView = rootView.findViewById(R.id.tickets_recycler_view);
        noTicketsLayout = rootView.findViewById(R.id.no_tickets_layout);

        return rootView;
    }

    /**
     * Contains logic to show tickets or an empty view
     *
     * @param tickets         containing the player tickets
     * @param defaultCurrency the default currency used to format ticket values
     */
    private void updateUI(List<Ticket> tickets, CurrencyData defaultCurrency) {
        // A null list is treated like an empty one, and the recycler is set up only when at least
        // one ticket exists.
        if (tickets != null && !tickets.isEmpty()) {
            AndroidUtil.showView(ticketsRecyclerView);
            AndroidUtil.hideView(noTicketsLayout);
            setupRecyclerView(tickets, defaultCurrency);
        } else {
            AndroidUtil.hideView(ticketsRecyclerView);
            AndroidUtil.showView(noTicketsLayout);
        }
    }

    /**
     * Sets up a recyclerview to show a list of tickets
     *
     * @param ticketList      list of user {@link Ticket}
     * @param defaultCurrency currency used to format ticket values
     */
    private void setupRecyclerView(List<Ticket> ticketList, final CurrencyData defaultCurrency) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Each call installs a fresh layout manager and adapter, replacing any set before.
        ticketsRecyclerView.setLayoutManager(linearLayoutManager);

        ItemHolderFactory itemHolderFactory = new TicketItemHolderFactory();
        AbstractRecyclerViewBinder<Ticket> binder = new AbstractRecyclerViewBinder<Ticket>() {

            // This binder gets no position; only ItemViewHolder rows are filled and other holders
            // are skipped.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, Ticket item) {
                if (holder instanceof TicketItemHolderFactory.ItemViewHolder) {
                    onBindTicketItem((TicketItemHolderFactory.ItemViewHolder) holder, item, defaultCurrency);
                }
            }
        };

        ListRecyclerAdapter<Ticket> recyclerAdapter = new ListRecyclerAdapter<>(itemHolderFactory, binder);
        recyclerAdapter.notify(ticketList);

        DividerItemDecoration dividerItemDecoration =
            new DividerItemDecoration(ticketsRecyclerView.getContext(), linearLayoutManager.getOrientation());
        ticketsRecyclerView.addItemDecoration(dividerItemDecoration);

        ticketsRecyclerView.setAdapter(recyclerAdapter);
    }

    private void onBindTicketItem(TicketItemHolderFactory.ItemViewHolder viewHolder, Ticket ticket, CurrencyData defaultCurrency) {
        viewHolder.ticketName.setText(ticket.getName());
        // With no currency the value text is not set, while name and quantity still are.
        if (defaultCurrency != null) {
            viewHolder.ticketValue.setText(defaultCurrency.getUserFriendlyValue(ticket.getValue()));
        }
        // The quantity is shown as a plain integer, so 3 tickets reads "3".
        viewHolder.numOfTickets.setText(String.valueOf(ticket.getQuantity()));
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.fragment_tickets_layout;
    }

}
