/*
 * Base binder that forwards the three-argument bind to a two-argument one that does nothing by
 * default, and gives every item row the ITEM type.
 */
package com.melsaro.mobilepoker.ui.common.recycler.binder;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;

/**
 * Binder whose rows are all of type RecyclerItemType.ITEM; override the two-argument
 * onBindViewHolder when the position is not needed.
 */
public abstract class AbstractRecyclerViewBinder<T> implements RecyclerViewBinder<T> {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, T item, int position) {
        // The position is dropped here; subclasses that need it override this method instead.
        onBindViewHolder(holder, item);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, T item) {
    }

    @Override
    public int getItemType(int position) {
        // The same type for every position, so the holder factory receives ITEM for all item rows.
        return RecyclerItemType.ITEM;
    }
}
