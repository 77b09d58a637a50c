/*
 * Supplies the portrait layout for tournament lobby rows and is visible only within this package:
 * getViewHolder inflates the row, and its holder adds the icon container to the common views.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;

/**
 * Portrait tournament rows, with the strip of feature icons.
 */
class PortraitTourneyItemHolderFactory extends TourneyItemHolderFactory {

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        // Inflates with attachToRoot false, because the RecyclerView attaches the row itself.
        return new PortraitItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.portrait_tourney_lobby_item_layout, parent, false));
    }

    static class PortraitItemViewHolder extends CommonItemViewHolder {
        final ViewGroup gameIconsContainer;

        PortraitItemViewHolder(View itemView) {
            super(itemView);
            // Found by id in the inflated row, so it is null if the layout has no view with that
            // id.
            gameIconsContainer = itemView.findViewById(R.id.game_icons_container);
        }
    }
}
