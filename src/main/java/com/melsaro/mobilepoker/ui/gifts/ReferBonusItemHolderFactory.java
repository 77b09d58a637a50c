/*
 * Creates the view holders of the refer-a-friend bonus grid. An ordinary item gets a cell inflated
 * from refer_bonus_item_layout, and the empty-list type gets the shared EmptyItemViewHolder. Any
 * other view type is rejected. The cell holder caches the cell's text views, its image, and the
 * PercentProgressBar and PercentButton of this package. It sets no values itself, so the
 * percentage widgets show whatever is set on them after the holder is built.
 */
package com.melsaro.mobilepoker.ui.gifts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Builds the cells of the refer-a-friend bonus grid.
 */
public class ReferBonusItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case RecyclerItemType.ITEM:
                // attachToRoot is false so the cell takes the grid's layout params but is attached
                // by the RecyclerView, not by the inflater.
                return new ReferBonusViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.refer_bonus_item_layout, parent, false));
            case RecyclerItemType.EMPTY_LIST:
                return new EmptyItemViewHolder(parent);
            default:
                // Only ITEM and EMPTY_LIST are supported; any other view type is treated as an
                // adapter error and fails when the holder is requested.
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    static class ReferBonusViewHolder extends RecyclerView.ViewHolder {
        final PokerTextView referName;
        final ImageView percentImage;
        final PokerTextView unlockedPercent;
        final PercentProgressBar bonusProgressBar;
        final PokerTextView amountToUnlock;
        final PercentButton unlockButton;

        /**
         * Each lookup is cast to its field's type on assignment. If an id in the layout belongs to
         * a different kind of view, building the holder throws ClassCastException; an id missing
         * from the layout leaves the field null.
         */
        ReferBonusViewHolder(View view) {
            super(view);
            referName = view.findViewById(R.id.refer_bonus_name);
            percentImage = view.findViewById(R.id.refer_bonus_percent_image);
            unlockedPercent = view.findViewById(R.id.refer_bonus_unlocked_percent);
            bonusProgressBar = view.findViewById(R.id.refer_bonus_progress_bar);
            amountToUnlock = view.findViewById(R.id.refer_bonus_amount);
            unlockButton = view.findViewById(R.id.refer_bonus_unlock_button);
        }
    }
}
