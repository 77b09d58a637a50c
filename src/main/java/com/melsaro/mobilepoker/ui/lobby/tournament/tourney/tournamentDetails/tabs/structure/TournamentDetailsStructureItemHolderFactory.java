/*
 * Builds the holders for the blind structure list from the view type number. Type 1 inflates a
 * blind row, type 7 inflates an empty layout into a hidden holder, type 3 builds the empty-state
 * holder, and any other type throws.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.structure;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.HiddenItemViewHolder;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

public class TournamentDetailsStructureItemHolderFactory implements ItemHolderFactory {

    /**
     * Looks up the four text views once per holder. The fields are package-private, so the
     * structure fragment in this package can set their text when binding.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        final PokerTextView listNum;
        final PokerTextView blind;
        final PokerTextView ante;
        final PokerTextView periodStartMinutes;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.listNum = itemView.findViewById(R.id.list_num);
            this.blind = itemView.findViewById(R.id.tournament_structure_blind);
            this.ante = itemView.findViewById(R.id.tournament_structure_ante);
            this.periodStartMinutes = itemView.findViewById(R.id.tournament_structure_period_start_minutes);
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view;
        // These numbers must match the view types the adapter reports; an unknown type throws
        // IllegalArgumentException rather than returning null.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tournament_details_structure_item_layout, parent, false);
                return new TournamentDetailsStructureItemHolderFactory.ItemViewHolder(view);
            case 7:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_layout, parent, false);
                return new HiddenItemViewHolder(view);
            case 3:
                // Gets the parent rather than an inflated view, so this holder builds its own
                // view.
                return new EmptyItemViewHolder(parent);
            default:
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }
}
