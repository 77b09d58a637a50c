/*
 * Maps the adapter's view types to holders: ITEM inflates one emotiken package cell, EMPTY_LIST
 * uses the empty holder with no message of its own, and any other type throws.
 */
package com.melsaro.mobilepoker.ui.shop.emotikens;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Builds the cells of the emotiken package grid.
 */
public class EmotikenItemFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case RecyclerItemType.ITEM:
                return new EmotikenPackageItemViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.emotiken_package_item_layout, parent, false));
            case RecyclerItemType.EMPTY_LIST:
                // Unlike the emoticon list's empty holder, no string resource is given here.
                return new EmptyItemViewHolder(parent);
            default:
                // An unexpected view type fails at once instead of binding a wrong holder.
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    /**
     * Package-private for code in this package to fill; the four views are looked up once per
     * holder, not on every bind.
     */
    static class EmotikenPackageItemViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final PokerTextView title;
        final PokerTextView emotiken;
        final PokerButton buyButton;

        EmotikenPackageItemViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.emotiken_item_image);
            title = view.findViewById(R.id.emotiken_item_title);
            emotiken = view.findViewById(R.id.emotiken_item_emotiken);
            buyButton = view.findViewById(R.id.emotiken_item_buy_button);
        }
    }
}
