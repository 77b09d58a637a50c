/*
 * Creates lobby row holders by view type. Regular tournament rows come from the subclass's
 * getViewHolder, while the empty-list and hidden types get shared holders. CommonItemViewHolder
 * looks up the row's views once, so the controller can fill them on each bind.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.HiddenItemViewHolder;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

public abstract class TourneyItemHolderFactory implements ItemHolderFactory {
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // 1: regular item, 3: empty list, 7: hidden item
        switch (viewType) {
            case 1:
                return getViewHolder(parent);
            case 3:
                return new EmptyItemViewHolder(parent, R.string.no_tables_available);
            case 7:
                // The layout is inflated with attachToRoot false, since RecyclerView attaches the
                // holder's view itself.
                return new HiddenItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_layout, parent, false));
            default:
                // Any view type other than 1, 3 or 7 fails at once instead of producing a holder
                // that nothing binds.
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    protected abstract RecyclerView.ViewHolder getViewHolder(ViewGroup parent);

    /**
     * The view references are looked up once, in the constructor. guaranteed and date are null
     * when the layout lacks them, and the controller checks for that before using them.
     */
    protected static class CommonItemViewHolder extends RecyclerView.ViewHolder {
        final View itemContainer;
        final PokerTextView tableName;
        final PokerTextView playerNumber;
        final PokerTextView buyIn;
        final PokerTextView guaranteed;
        final PokerTextView limit;
        final PokerTextView date;
        final PokerTextView timer;
        final PokerTextView variant;
        final ImageView ticketOrRegisteredImageView;

        /**
         * Mutable and set by the controller on bind, so a recycled holder keeps its last countdown
         * until the next bind cancels it.
         */
        CountDownTimer countDownTimer;

        public CommonItemViewHolder(View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.tournament_lobby_item_container);
            tableName = itemView.findViewById(R.id.game_name);
            ticketOrRegisteredImageView = itemView.findViewById(R.id.ticket_or_registered);
            playerNumber = itemView.findViewById(R.id.player_number);
            buyIn = itemView.findViewById(R.id.buy_in);
            guaranteed = itemView.findViewById(R.id.guaranteed);
            limit = itemView.findViewById(R.id.limit);
            date = itemView.findViewById(R.id.date);
            timer = itemView.findViewById(R.id.timer);
            variant = itemView.findViewById(R.id.game_type);
            // Checkmark is only the starting image; each bind either hides this view or sets its
            // image again.
            ticketOrRegisteredImageView.setImageResource(R.drawable.checkmark);
        }
    }

}
