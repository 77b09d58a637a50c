/*
 * Makes the view holders for the history list from the view type the adapter asks for. A regular
 * row holds the date, type, amount and status text views, which HistoryFragment fills when it
 * binds a transaction.
 */
package com.melsaro.mobilepoker.ui.cashier.fragments;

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
 * Builds the rows of the transaction history, with a "no transactions" row for an empty list.
 */
public class HistoryItemHolderFactory implements ItemHolderFactory {

    /**
     * Only the ITEM and EMPTY_LIST types are supported; any other type throws
     * IllegalArgumentException, so a new row kind needs a case here.
     */
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case RecyclerItemType.ITEM:
                return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cashier_history_item_layout, parent, false));
            case RecyclerItemType.EMPTY_LIST:
                // The empty row only shows the no_transactions string and carries no transaction
                // data.
                return new EmptyItemViewHolder(parent, R.string.no_transactions);
            default:
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    /**
     * Its fields are package-private so HistoryFragment can set them directly while binding.
     */
    static class HistoryViewHolder extends RecyclerView.ViewHolder {
        final PokerTextView dateTextView;
        final PokerTextView typeTextView;
        final PokerTextView amountTextView;
        final PokerTextView statusTextView;

        /**
         * Looks up the four views once per row, so rebinding a recycled row needs no further
         * lookups.
         */
        HistoryViewHolder(View view) {
            super(view);
            dateTextView = view.findViewById(R.id.history_item_date);
            typeTextView = view.findViewById(R.id.history_item_type);
            amountTextView = view.findViewById(R.id.history_item_amount);
            statusTextView = view.findViewById(R.id.history_item_status);
        }
    }
}
