/*
 * Holder factory for banner rows in recycler lists; a null result tells the caller or subclass
 * that the view type is not a banner.
 */
package com.melsaro.mobilepoker.ui.banner;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;

/**
 * Builds the holders of banner rows (RecyclerItemType.BANNER_ITEM) and returns null for every
 * other view type, which subclasses then build.
 */
public class BannerItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == RecyclerItemType.BANNER_ITEM) {
            // Inflated against the parent without attaching, so the RecyclerView attaches the row
            // and its layout params come from the parent.
            return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_item_layout, parent, false));
        }
        return null;
    }
}
