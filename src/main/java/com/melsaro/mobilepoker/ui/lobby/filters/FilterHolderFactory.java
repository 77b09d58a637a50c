/*
 * Creates RecyclerView view holders for the lobby filter list from a numeric view type: 1 gives a
 * plain option row, 5 an expandable group header and 7 a hidden placeholder. Any other type throws
 * IllegalArgumentException, so the view types the adapter reports must stay within these three.
 */
package com.melsaro.mobilepoker.ui.lobby.filters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.ExpandableFilterItemViewHolder;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.HiddenItemViewHolder;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

public class FilterHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            // normal item
            case 1: {
                // attachToRoot is false because RecyclerView attaches item views itself; passing
                // the parent still lets the layout's root parameters apply.
                View itemView = inflater.inflate(R.layout.filter_item_view, parent, false);
                return new FilterItemViewHolder(itemView);
            }

            // expandable parent item
            case 5: {
                View itemView = inflater.inflate(R.layout.filter_expandable_item_view, parent, false);
                return new ExpandableFilterItemViewHolder(itemView);
            }
            // hidden item
            case 7: {
                // A hidden item gets a bare View with no layout and no content.
                return new HiddenItemViewHolder(new View(parent.getContext()));
            }
            default:
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    /**
     * Keeps the option label view, looked up once when the holder is created so binding does not
     * search the view tree again.
     */
    public static class FilterItemViewHolder extends RecyclerView.ViewHolder {
        public final PokerTextView filterValue;

        public FilterItemViewHolder(View itemView) {
            super(itemView);
            filterValue = itemView.findViewById(R.id.filter_option_name);
        }
    }
}
