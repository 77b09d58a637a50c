/*
 * Creates the view holders for the tournament prizes list, mapping the adapter's integer view type
 * to a layout. The holders resolve their text views in their constructors so that the fragment can
 * set text and visibility through fields. The item holder carries one cell for each prize kind,
 * the chip percentage and amount, tickets and points, and the header holder carries a matching
 * title for each of those cells.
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

public class TournamentDetailsPrizesItemHolderFactory implements ItemHolderFactory {

    /**
     * Uses the same type numbers as the players factory: 1 item, 2 header, 3 empty, 7 hidden. An
     * unknown type throws IllegalArgumentException instead of returning a holder.
     */
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // View types: 1 item, 2 header, 3 empty, 7 hidden
        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tournament_details_prize_item_layout, parent, false);
                return new ItemViewHolder(view);
            case 2:
                return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tournament_details_prize_header_layout, parent, false));
            case 3:
                return new EmptyItemViewHolder(parent);
            case 7:
                return new HiddenItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_layout, parent, false));
            default:
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    /**
     * Each cell lines up with a title in HeaderViewHolder, and the fragment shows or hides each
     * pair using the same flag.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        final View cardView;
        final PokerTextView rank;
        final PokerTextView percent;
        final PokerTextView amount;
        final PokerTextView tickets;
        final PokerTextView points;

        public ItemViewHolder(View v) {
            super(v);
            cardView = v.findViewById(R.id.prize_cardView);
            rank = (PokerTextView) v.findViewById(R.id.prize_rank);
            percent = (PokerTextView) v.findViewById(R.id.prize_percent);
            amount = (PokerTextView) v.findViewById(R.id.prize_amount);
            tickets = (PokerTextView) v.findViewById(R.id.prize_tickets);
            points = (PokerTextView) v.findViewById(R.id.prize_points);
        }
    }

    /**
     * Holds only the titles of columns that can be hidden, since the rank title is never toggled
     * by the fragment.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        final PokerTextView percentage;
        final PokerTextView amount;
        final PokerTextView points;
        final PokerTextView tickets;

        public HeaderViewHolder(View v) {
            super(v);
            percentage = (PokerTextView) v.findViewById(R.id.prize_title_percentage);
            amount = (PokerTextView) v.findViewById(R.id.prize_title_amount);
            points = (PokerTextView) v.findViewById(R.id.prize_title_points);
            tickets = (PokerTextView) v.findViewById(R.id.prize_title_tickets);
        }
    }
}
