/*
 * Builds the holders for the tournament tables list from the view type number: a shared row layout
 * for table and player rows, a hidden holder, and an empty-state holder. ItemViewHolder also keeps
 * an expanded flag and sets the arrow icon to match it. The tables fragment calls toggle on a tap
 * and updateExpandIcon on each bind, so a recycled holder takes the state of the row it now shows.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.tables;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.HiddenItemViewHolder;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

public class TournamentDetailsTableItemHolderFactory implements ItemHolderFactory {

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * The player name and chips views belong to player rows and the rest to table rows; the
         * fragment shows one set and hides the other on each bind.
         */
        final PokerTextView expandedViewPlayerName, expandedViewPlayerChips, listNum, numOfPlayers, low, high;
        final ImageView expandIcon;
        final View expandIconContainer, container;
        private final Drawable expandedIcon;
        private final Drawable collapsedIcon;

        ItemViewHolder(View itemView) {
            super(itemView);

            this.expandedViewPlayerName = itemView.findViewById(R.id.tournament_tables_player_name);
            this.expandedViewPlayerChips = itemView.findViewById(R.id.tournament_tables_player_chips);
            this.listNum = itemView.findViewById(R.id.list_num);
            this.numOfPlayers = itemView.findViewById(R.id.tournament_tables_player_number);
            this.low = itemView.findViewById(R.id.tournament_tables_low);
            this.high = itemView.findViewById(R.id.tournament_tables_high);
            this.expandIcon = itemView.findViewById(R.id.tournament_tables_expand_table_item);
            this.expandIconContainer = itemView.findViewById(R.id.tournament_tables_expand_table_item_container);
            this.container = itemView.findViewById(R.id.tournament_tables_container);

            // Both arrow drawables are loaded once per holder with no theme, so switching between
            // them needs no further resource lookups.
            this.expandedIcon = ResourcesCompat.getDrawable(itemView.getContext().getResources(), R.drawable.baseline_keyboard_arrow_up, null);
            this.collapsedIcon = ResourcesCompat.getDrawable(itemView.getContext().getResources(), R.drawable.baseline_keyboard_arrow_down, null);

            // isExpanded is already false here, because instance field initializers run right
            // after super(), even though the field is declared below.
            this.expandIcon.setImageDrawable(isExpanded ? expandedIcon : collapsedIcon);
        }

        private boolean isExpanded = false;

        /**
         * Flips the flag, updates the icon and returns the new state, so the caller can choose
         * between inserting and removing player rows.
         */
        boolean toggle() {
            isExpanded = !isExpanded;
            this.expandIcon.setImageDrawable(isExpanded ? expandedIcon : collapsedIcon);
            return isExpanded;
        }

        /**
         * Sets the state from the bound data without flipping it, so a recycled holder does not
         * keep the previous row's arrow.
         */
        void updateExpandIcon(boolean isExpanded) {
            this.isExpanded = isExpanded;
            this.expandIcon.setImageDrawable(isExpanded ? expandedIcon : collapsedIcon);
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The same type numbers as the structure factory, so both lists use one numbering.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tournament_details_table_item_layout, parent, false);
                return new TournamentDetailsTableItemHolderFactory.ItemViewHolder(view);
            case 7:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_layout, parent, false);
                return new HiddenItemViewHolder(view);
            case 3:
                return new EmptyItemViewHolder(parent);
            default:
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }
}
