/*
 * Inflates play_now_buy_in_item_layout for every view type and wraps it in ItemViewHolder. The
 * holder looks up its four child views once, so a binder can fill them without searching the row
 * again.
 */
package com.melsaro.mobilepoker.ui.lobby.playnow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Rows of the play-now buy-in list: buy-in, blinds and seated players.
 */
public class BuyInItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same layout. attachToRoot is false because
        // the RecyclerView adds the row itself.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.play_now_buy_in_item_layout, parent, false));
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final View playerNumberContainer;
        public final PokerTextView buyIn;
        public final PokerTextView blinds;
        public final PokerTextView players;

        /**
         * Each id must exist in the inflated layout; findViewById leaves a field null when its
         * view is missing.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            playerNumberContainer = itemView.findViewById(R.id.play_now_buy_in_item_container);
            buyIn = itemView.findViewById(R.id.play_now_buy_in_item_value);
            blinds = itemView.findViewById(R.id.play_now_buy_in_item_blinds);
            players = itemView.findViewById(R.id.play_now_buy_in_item_players);
        }
    }
}
