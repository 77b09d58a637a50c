/*
 * Creates the ticket list's view holders by view type. ITEM inflates the ticket row and keeps its
 * name, value and quantity text views, EMPTY_LIST gives the shared empty holder, and any other
 * type throws.
 */
package com.melsaro.mobilepoker.ui.gifts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Builds the rows of the player's ticket list.
 */
public class TicketItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The cases are RecyclerItemType constants; an adapter that reports any other type stops
        // here with IllegalArgumentException instead of getting a row.
        switch (viewType) {
            case RecyclerItemType.ITEM:
                // attachToRoot is false because RecyclerView adds the row itself; the parent is
                // still passed so the row layout's own size parameters are applied.
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gifts_ticket_item_layout, parent, false));
            case RecyclerItemType.EMPTY_LIST:
                return new EmptyItemViewHolder(parent);
            default:
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    /**
     * The three views are looked up once, when the row is inflated, so rebinding a recycled row
     * only has to set their text.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final PokerTextView ticketName;
        final PokerTextView ticketValue;
        final PokerTextView numOfTickets;

        ItemViewHolder(View view) {
            super(view);
            ticketName = view.findViewById(R.id.ticket_item_name);
            ticketValue = view.findViewById(R.id.ticket_item_value);
            numOfTickets = view.findViewById(R.id.ticket_item_quantity);
        }
    }
}
