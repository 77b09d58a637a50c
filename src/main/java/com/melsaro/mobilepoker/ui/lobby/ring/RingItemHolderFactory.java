/*
 * Creates recycler view holders for ring lobby rows. createItemViewHolder lets the banner factory
 * try each view type first. Only when that returns null does it build the empty-list placeholder
 * (type 3) or a hidden item (type 7); any other type throws. CommonItemViewHolder looks up the
 * views shared by both orientations once, and the portrait and landscape holders add their own.
 * Subclasses supply the row layout through getItemLayout.
 */
package com.melsaro.mobilepoker.ui.lobby.ring;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.banner.BannerItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.HiddenItemViewHolder;
import com.melsaro.mobilepoker.ui.table.customViews.RoundedSectionProgressBar;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

abstract class RingItemHolderFactory extends BannerItemHolderFactory {
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = super.createItemViewHolder(parent, viewType);
        // A non-null banner holder wins, so the cases below are never reached for types the banner
        // factory accepts.
        if(viewHolder != null) return viewHolder;
        switch (viewType) {
            // empty list placeholder
            case 3:
                // The placeholder row shows the no-tables-available string.
                return new EmptyItemViewHolder(parent, R.string.no_tables_available);
            // hidden item
            case 7:
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // attachToRoot is false because RecyclerView attaches holder views itself, while
                // passing parent still gives correct layout params.
                View view = inflater.inflate(R.layout.empty_layout, parent, false);
                return new HiddenItemViewHolder(view);

        }
        // Fails fast with the unsupported type in the message, instead of returning null to
        // RecyclerView.
        throw new IllegalArgumentException("View type is not supported, type:" + viewType);
    }

    protected abstract int getItemLayout();

    /**
     * Views are found once when the holder is created, so binding does not search the layout
     * again. A field stays null if the inflated layout lacks that id.
     */
    protected static class CommonItemViewHolder extends RecyclerView.ViewHolder {
        final View itemContainer;
        final AppCompatImageButton playersButton;
        final PokerTextView gameName;
        final PokerTextView playerNumber;
        final PokerTextView gameStakes;
        final PokerTextView avgPot;
        final RoundedSectionProgressBar playerProgressBar;
        final PokerTextView playersWaitingIndicator;
        final ImageView playIconSitting;

        public CommonItemViewHolder(View view) {
            super(view);
            itemContainer = view.findViewById(R.id.ring_lobby_item_container);
            playersButton = view.findViewById(R.id.play_icon);
            gameName = view.findViewById(R.id.game_name);
            playerNumber = view.findViewById(R.id.player_number);
            gameStakes = view.findViewById(R.id.game_stakes);
            avgPot = view.findViewById(R.id.avg_pot);
            playerProgressBar = view.findViewById(R.id.player_progress_bar);
            playersWaitingIndicator = view.findViewById(R.id.players_waiting_indicator);
            playIconSitting = view.findViewById(R.id.play_icon_sitting);
        }
    }

    /**
     * Adds the variant-and-limit text, buy-in range, icon strip and private marker that the
     * portrait controller fills.
     */
    protected static class PortraitItemViewHolder extends CommonItemViewHolder {
        final PokerTextView gameVariantAndLimit;
        final PokerTextView buyInRange;
        final ViewGroup gameIconsContainer;
        final ImageView privateImage;

        PortraitItemViewHolder(View view) {
            super(view);
            gameVariantAndLimit = view.findViewById(R.id.game_variant_limit);
            buyInRange = view.findViewById(R.id.buy_in_range);
            gameIconsContainer = view.findViewById(R.id.game_icons_container);
            privateImage = view.findViewById(R.id.icon_private);
        }
    }

    /**
     * Adds the speed, waiting-count, limit and game-type texts used by landscape rows.
     */
    protected static class LandscapeItemViewHolder extends CommonItemViewHolder {
        final PokerTextView gameSpeed;
        final PokerTextView playersWaitingNumber;
        final PokerTextView gameLimit;
        final PokerTextView gameType;

        LandscapeItemViewHolder(View view) {
            super(view);
            gameSpeed = view.findViewById(R.id.game_speed);
            playersWaitingNumber = view.findViewById(R.id.players_waiting_number);
            gameLimit = view.findViewById(R.id.game_limit);
            gameType = view.findViewById(R.id.game_type);
        }
    }
}
