/*
 * Supplies the portrait layout for Sit & Go and Spin & Go lobby rows: getViewHolder inflates the
 * portrait row, and its holder adds a handle on the icon container to the common views.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.sitngo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;

/**
 * Portrait Sit & Go and Spin & Go rows, with the strip of feature icons.
 */
public class PortraitSitNGoItemHolderFactory extends SitNGoItemHolderFactory {

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        // Inflates against the parent for its layout params but with attachToRoot false, because
        // the RecyclerView attaches the row itself.
        return new PortraitItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.portrait_sitngo_lobby_item_layout, parent, false));
    }

    static class PortraitItemViewHolder extends CommonItemViewHolder {
        final ViewGroup gameIconsContainer;

        PortraitItemViewHolder(@NonNull View itemView) {
            super(itemView);
            gameIconsContainer = itemView.findViewById(R.id.game_icons_container);
        }
    }
}
