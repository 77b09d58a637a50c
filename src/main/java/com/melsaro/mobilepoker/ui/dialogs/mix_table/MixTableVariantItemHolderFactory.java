/*
 * Creates the RecyclerView view holders for a mixed table's list of game variants. Each view type
 * maps to its own layout: a column-title header, one row per variant, and the shared empty-list
 * row. The holders only keep references to their views; filling them with data happens elsewhere.
 */
package com.melsaro.mobilepoker.ui.dialogs.mix_table;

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
 * Rows of a mixed table's game variants under a header of column titles; an empty list shows the
 * empty row.
 */
public class MixTableVariantItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Only ITEM, HEADER and EMPTY_LIST are handled; any other view type throws.
        switch (viewType) {
            case RecyclerItemType.ITEM:
                // Inflating with attachToRoot false lets the RecyclerView attach the row itself
                // while the parent's layout params still apply.
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mix_table_variant_item_layout, parent, false));
            case RecyclerItemType.HEADER:
                // Column titles; the variant rows under it are numbered from 1.
                return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mix_table_variant_header_layout, parent, false));
            case RecyclerItemType.EMPTY_LIST:
                // The empty-list holder builds its own view from the parent instead of using a
                // layout here.
                return new EmptyItemViewHolder(parent);
            default:
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    /**
     * Looks up the five text views once when the holder is created, so binding a recycled row
     * needs no further findViewById calls. The fields are package-visible so code in this package
     * can set them.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        final PokerTextView variantTextView;
        final PokerTextView limitTextView;
        final PokerTextView anteTextView;
        final PokerTextView bringInTextView;
        final PokerTextView blindsTextView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            variantTextView = itemView.findViewById(R.id.mix_variant_name);
            limitTextView = itemView.findViewById(R.id.mix_variant_limit);
            anteTextView = itemView.findViewById(R.id.mix_variant_ante);
            bringInTextView = itemView.findViewById(R.id.mix_variant_bring_in);
            blindsTextView = itemView.findViewById(R.id.mix_variant_blinds);
        }
    }

    /**
     * The header has no fields because its column titles come entirely from its layout.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
