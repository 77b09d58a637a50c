/*
 * Creates RecyclerView holders for the legend rows by view type. Section and hidden rows share the
 * plain legend item layout and ItemViewHolder. The expandable header uses the filter expandable
 * layout. Hidden sub-filter rows get an empty View with no layout.
 */
package com.melsaro.mobilepoker.ui.dialogs.lobby_legend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.ExpandableFilterItemViewHolder;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.HiddenItemViewHolder;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

public class LobbyLegendHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // LobbyLegendItem produces types 6, 5 and 1, which map to the hidden, expandable and
        // section cases. Any other value throws.
        switch (viewType) {
            case ViewTypes.TYPE_ITEM_SECTION:
            case ViewTypes.TYPE_ITEM_HIDDEN:
                View viewHolder1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.lobby_legend_dialog_item_layout, parent, false);
                return new ItemViewHolder(viewHolder1);
            case ViewTypes.TYPE_ITEM_EXPANDABLE:
                View viewHolderExpandable = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_expandable_item_view, parent, false);
                return new ExpandableFilterItemViewHolder(viewHolderExpandable);
            case ViewTypes.TYPE_ITEM_SUBFILTER_HIDDEN:
                // A bare View with no content is created without inflating a layout.
                return new HiddenItemViewHolder(new View(parent.getContext()));
            default:
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }

    }

    /**
     * These values must match the numbers LobbyLegendItem passes to its superclass: 6 for enabled,
     * 5 for the header, 1 for other items.
     */
    static class ViewTypes {
        public static final int TYPE_ITEM_SECTION = 1;
        public static final int TYPE_ITEM_EXPANDABLE = 5;
        public static final int TYPE_ITEM_HIDDEN = 6;
        public static final int TYPE_ITEM_SUBFILTER_HIDDEN = 7;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final PokerTextView item;

        public ItemViewHolder(final View itemView) {
            super(itemView);

            // The cast requires the item layout's view with this id to be a PokerTextView.
            item = (PokerTextView) itemView.findViewById(R.id.lobby_legend_dialog_item);
        }
    }
}
