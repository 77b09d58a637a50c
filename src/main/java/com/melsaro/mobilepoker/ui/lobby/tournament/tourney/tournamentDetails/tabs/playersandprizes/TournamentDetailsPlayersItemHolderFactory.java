/*
 * Creates the view holders for the tournament players list, choosing a layout from the integer
 * view type the adapter passes in. The item and header holders look up their text views once, in
 * the constructor, so the fragment's binder can fill them through fields. The header holder
 * exposes only the bounty and rebuy titles, which are the columns the fragment may hide.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.playersandprizes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.HiddenItemViewHolder;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

public class TournamentDetailsPlayersItemHolderFactory implements ItemHolderFactory {

    /**
     * Only view types 1, 2, 3 and 7 are accepted and any other value throws
     * IllegalArgumentException, so a new row type needs its own case here. Inflating with
     * attachToRoot false leaves attaching the row to RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // View types: 1 item, 2 header, 3 empty, 7 hidden
        switch (viewType) {
            case 1:
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tournament_details_player_item_layout, parent, false));
            case 2:
                return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tournament_details_player_header_layout, parent, false));
            case 3:
                return new EmptyItemViewHolder(parent);
            case 7:
                return new HiddenItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_layout, parent, false));
            default:
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    /**
     * The fields are final and package-private, and the fragment's binder in this package reads
     * them directly; a field is null if the inflated layout lacks its id.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        final View cardView;
        final PokerTextView rank;
        final PokerTextView name;
        final PokerTextView amount;
        final PokerTextView bounty;
        final PokerTextView bountyWon;
        final PokerTextView reBuy;

        public ItemViewHolder(View v) {
            super(v);
            cardView = v.findViewById(R.id.player_item_cardView);
            rank = (PokerTextView) v.findViewById(R.id.player_item_rank);
            name = (PokerTextView) v.findViewById(R.id.player_item_name);
            amount = (PokerTextView) v.findViewById(R.id.player_item_amount);
            bounty = (PokerTextView) v.findViewById(R.id.player_item_bounty);
            bountyWon = (PokerTextView) v.findViewById(R.id.player_item_bounty_won);
            reBuy = (PokerTextView) v.findViewById(R.id.player_rebuy);
        }
    }

    /**
     * Its bounty and won-bounty ids are the same as the item row's, while the rebuy title has an
     * id of its own.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        final PokerTextView bounty;
        final PokerTextView bountyWon;
        final PokerTextView rebuy;

        public HeaderViewHolder(View v) {
            super(v);
            bounty = (PokerTextView) v.findViewById(R.id.player_item_bounty);
            bountyWon = (PokerTextView) v.findViewById(R.id.player_item_bounty_won);
            rebuy = (PokerTextView) v.findViewById(R.id.player_item_rebuy);
        }
    }
}
