/*
 * Describes one selectable card size as a dimen-name prefix plus the string resource for its
 * label. It also builds the fixed size lists for table cards and for player cards. Instances exist
 * only through the two list builders.
 */
package com.melsaro.mobilepoker.ui.customize.skin;

import com.melsaro.mobilepoker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One card size the player can pick for the table cards or for the player's own cards. The size
 * name is the prefix of its dimens: name_width, name_height and, for player cards,
 * name_margin_bottom.
 */
public class CustomizeSkinSelectionItem {

    /**
     * The default names are the same strings the "normal" entries use, so a stored size can be
     * compared against them or against getSizeName() directly.
     */
    public static final String DEFAULT_TABLE_CARD_SIZE = "table_card_normal";
    public static final String DEFAULT_PLAYER_CARD_SIZE = "player_card_normal";

    private final String sizeName;
    private final int textResId;

    /**
     * Private, so every item comes from one of the two lists below and every size name has its
     * matching dimens.
     */
    private CustomizeSkinSelectionItem(String sizeName, int textResId) {
        this.sizeName = sizeName;
        this.textResId = textResId;
    }

    public String getSizeName() {
        return sizeName;
    }

    public int getTextResId() {
        return textResId;
    }

    /**
     * Builds a new list on each call, always in the order small, normal, large, so the default
     * sits at index 1. The labels are shared with the player list; only the dimen prefixes differ.
     */
    public static List<CustomizeSkinSelectionItem> getTableCardSizes() {
        List<CustomizeSkinSelectionItem> items = new ArrayList<>();
        items.add(new CustomizeSkinSelectionItem("table_card_small", R.string.customize_skin_size_small));
        items.add(new CustomizeSkinSelectionItem(DEFAULT_TABLE_CARD_SIZE, R.string.customize_skin_size_normal));
        items.add(new CustomizeSkinSelectionItem("table_card_large", R.string.customize_skin_size_large));
        return items;
    }

    /**
     * Same order and labels as the table list, with the player_card prefixes whose dimens also
     * include the bottom margin.
     */
    public static List<CustomizeSkinSelectionItem> getPlayerCardSizes() {
        List<CustomizeSkinSelectionItem> items = new ArrayList<>();
        items.add(new CustomizeSkinSelectionItem("player_card_small", R.string.customize_skin_size_small));
        items.add(new CustomizeSkinSelectionItem(DEFAULT_PLAYER_CARD_SIZE, R.string.customize_skin_size_normal));
        items.add(new CustomizeSkinSelectionItem("player_card_large", R.string.customize_skin_size_large));
        return items;
    }
}
