/*
 * Maps the adapter's view types to holders: ITEM inflates the emoticon row, EMPTY_LIST shows the
 * no-emoticons text, and any other type throws.
 */
package com.melsaro.mobilepoker.ui.shop.emoticons;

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
 * Builds the rows of an emoticon or chat bubble list.
 */
public class EmoticonItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case RecyclerItemType.ITEM:
                // attachToRoot is false because the RecyclerView attaches rows itself; parent only
                // supplies layout params.
                return new EmoticonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_emoticon_item_layout, parent, false));
            case RecyclerItemType.EMPTY_LIST:
                return new EmptyItemViewHolder(parent, R.string.no_emoticons);
            default:
                // An unexpected view type fails here at once instead of binding a wrong holder.
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    /**
     * Package-private so EmoticonListFragment can test for it and set its two texts; the views are
     * looked up once per holder, not on every bind.
     */
    static class EmoticonViewHolder extends RecyclerView.ViewHolder {
        final PokerTextView nameTextView;
        final PokerTextView stateTextView;

        EmoticonViewHolder(View view) {
            super(view);
            nameTextView = view.findViewById(R.id.shop_emoticon_name);
            stateTextView = view.findViewById(R.id.shop_emoticon_state);
        }
    }
}
