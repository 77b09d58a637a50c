/*
 * Builds the view holders for the ticket shop list. Ordinary rows are inflated from the ticket
 * item layout, and their labels and buy button are looked up once, while the empty-list type gets
 * the shared empty-row holder. Any other view type throws, so the adapter must report only these
 * two types.
 */
package com.melsaro.mobilepoker.ui.shop.tickets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Builds the cells of the ticket shop grid.
 */
public class ShopTicketItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case RecyclerItemType.ITEM:
                return new ShopTicketViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_ticket_item_layout, parent, false));
            case RecyclerItemType.EMPTY_LIST:
                return new EmptyItemViewHolder(parent);
            default:
                // An unsupported type fails at once instead of producing a blank or mismatched
                // row.
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    /**
     * The views are found once in the constructor and kept in package-visible final fields, so
     * binding a recycled row needs no further lookups.
     */
    static class ShopTicketViewHolder extends RecyclerView.ViewHolder {
        final PokerTextView nameTextView;
        final PokerTextView valueTextView;
        final PokerTextView quantityTextView;
        final PokerTextView expirationDateTextView;
        final PokerButton buyButton;

        ShopTicketViewHolder(View view) {
            super(view);
            nameTextView = view.findViewById(R.id.shop_ticket_name);
            valueTextView = view.findViewById(R.id.shop_ticket_value);
            quantityTextView = view.findViewById(R.id.shop_ticket_quantity);
            expirationDateTextView = view.findViewById(R.id.shop_ticket_expiration_date);
            buyButton = view.findViewById(R.id.shop_ticket_buy_button);
        }
    }
}
