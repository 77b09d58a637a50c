/*
 * Creates the view holders of a gift list RecyclerView. An ordinary item gets a gift row inflated
 * from gift_item_layout, and the empty-list type gets the shared EmptyItemViewHolder. Any other
 * view type is rejected with an exception. The row holder only caches its type text, value text
 * and unlock button; it sets no text and no listeners itself.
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
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Builds the rows of a gift list.
 */
public class GiftItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case RecyclerItemType.ITEM:
                // Passing the parent with attachToRoot false gives the row the parent's layout
                // params while leaving it to the RecyclerView to attach the row itself.
                return new GiftViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_item_layout, parent, false));
            case RecyclerItemType.EMPTY_LIST:
                return new EmptyItemViewHolder(parent);
            default:
                // Only ITEM and EMPTY_LIST are handled, so an adapter reporting any other view
                // type fails here as soon as the holder is created.
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    static class GiftViewHolder extends RecyclerView.ViewHolder {
        final PokerTextView typeTextView;
        final PokerTextView valueTextView;
        final PokerButton unlockButton;

        /**
         * The lookups run once per holder, so a recycled row reuses them instead of searching its
         * view tree on every bind; an id missing from the layout leaves its field null without any
         * error here.
         */
        GiftViewHolder(View view) {
            super(view);
            typeTextView = view.findViewById(R.id.gift_item_type);
            valueTextView = view.findViewById(R.id.gift_item_value);
            unlockButton = view.findViewById(R.id.gift_item_unlock_button);
        }
    }
}
