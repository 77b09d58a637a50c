/*
 * Creates the jackpot winner popup's view holders: EMPTY_LIST gets the shared empty holder, and
 * every other view type gets a winner row holding its name and prize text views.
 */
package com.melsaro.mobilepoker.ui.jackpot;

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
 * Rows of the jackpot winners popup: winner name and prize won.
 */
public class JackpotWinnerViewHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Only EMPTY_LIST is tested. An unknown view type is not rejected, as the ticket factory
        // does, but is shown as a winner row.
        if (viewType == RecyclerItemType.EMPTY_LIST) {
            return new EmptyItemViewHolder(parent);
        }
        // attachToRoot is false since RecyclerView adds the row to the list itself.
        return new WinnerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.jackpot_winner_item_layout, parent, false));
    }

    public static class WinnerViewHolder extends RecyclerView.ViewHolder {
        final PokerTextView playerNameTextView;
        final PokerTextView prizeWonTextView;

        public WinnerViewHolder(View itemView) {
            super(itemView);
            playerNameTextView = itemView.findViewById(R.id.jackpot_winner_name);
            prizeWonTextView = itemView.findViewById(R.id.jackpot_winner_prize);
        }
    }
}
