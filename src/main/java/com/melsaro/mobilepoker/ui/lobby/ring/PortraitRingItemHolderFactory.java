/*
 * Handles only the ITEM view type, building a PortraitItemViewHolder around the layout that
 * getItemLayout returns. Every other view type goes to RingItemHolderFactory.
 */
package com.melsaro.mobilepoker.ui.lobby.ring;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;

/**
 * Builds the portrait ring table rows; banners, the empty row and hidden rows come from the parent.
 */
class PortraitRingItemHolderFactory extends RingItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == RecyclerItemType.ITEM) {
            // getItemLayout is the override below, so a table row always uses the portrait layout.
            return new PortraitItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(getItemLayout(), parent, false));
        }
        return super.createItemViewHolder(parent, viewType);
    }

    @Override
    protected int getItemLayout() {
        // Also what any RingItemHolderFactory code that calls getItemLayout gets back.
        return R.layout.portrait_ring_lobby_item_layout;
    }
}
