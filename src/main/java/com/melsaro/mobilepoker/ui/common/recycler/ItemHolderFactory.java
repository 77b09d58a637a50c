/*
 * Lets an adapter hand off holder creation; ListRecyclerAdapter calls it from onCreateViewHolder
 * with the type its getItemViewType returned.
 */
package com.melsaro.mobilepoker.ui.common.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Creates the view holder of a row for a view type (see RecyclerItemType).
 */
public interface ItemHolderFactory {

    RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);
}
