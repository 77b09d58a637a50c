/*
 * Creates the sit-and-go lobby row holders for the three view types used by the list: a regular
 * tournament row, an empty or loading row, and a hidden row. The regular holder comes from a
 * subclass. CommonItemViewHolder finds the shared row views once, so the controller's binding code
 * can fill them in directly.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.sitngo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.HiddenItemViewHolder;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

public abstract class SitNGoItemHolderFactory implements ItemHolderFactory {

    /**
     * The type numbers must match those returned by the controller's getItemType; any type not
     * listed here throws.
     */
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // 1: regular item, 3: loading/empty item, 7: hidden item
        switch (viewType) {
            case 1:
                return getViewHolder(parent);
            case 3:
                return new EmptyItemViewHolder(parent, R.string.no_tables_available);
            // Hidden tournaments still take up an adapter position but are shown with the
            // empty_layout view rather than a tournament row.
            case 7:
                return new HiddenItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.empty_layout, parent, false));
            default:
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    /**
     * Must return a holder for view type 1. The controller binds it only if it is a
     * CommonItemViewHolder.
     */
    protected abstract RecyclerView.ViewHolder getViewHolder(ViewGroup parent);

    /**
     * Every lookup uses a fixed id, so each row layout must contain all eight views.
     */
    protected static class CommonItemViewHolder extends RecyclerView.ViewHolder {
        final AppCompatImageView registeredOrTicketIcon;
        final PokerTextView status;
        final View itemContainer;
        final PokerTextView tableName;
        final PokerTextView playerNumber;
        final PokerTextView buyIn;
        final PokerTextView limit;
        final PokerTextView variant;

        public CommonItemViewHolder(@NonNull View itemView) {
            super(itemView);
            registeredOrTicketIcon = itemView.findViewById(R.id.registeredOrTicket_icon);
            status = itemView.findViewById(R.id.status);
            itemContainer = itemView.findViewById(R.id.sitngo_lobby_item_container);
            tableName = itemView.findViewById(R.id.game_name);
            playerNumber = itemView.findViewById(R.id.player_number);
            buyIn = itemView.findViewById(R.id.buy_in);
            limit = itemView.findViewById(R.id.limit);
            variant = itemView.findViewById(R.id.game_type);
        }
    }
}
