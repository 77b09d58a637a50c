/*
 * Contract the list adapters call to fill rows and to type the rows that are neither header,
 * banner nor empty-list.
 */
package com.melsaro.mobilepoker.ui.common.recycler.binder;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fills a row of a list adapter and tells its view type. Positions are adapter positions; item is
 * null for the header and the empty-list rows.
 */
public interface RecyclerViewBinder<T> {

    void onBindViewHolder(RecyclerView.ViewHolder holder, T item, int position);

    /**
     * Called only for item rows; the adapters answer header, banner and empty-list positions
     * themselves.
     */
    int getItemType(int position);
}
