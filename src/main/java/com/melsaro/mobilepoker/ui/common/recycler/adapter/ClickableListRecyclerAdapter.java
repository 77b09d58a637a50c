/*
 * Adds an optional click listener to the list adapter; subclasses call onClick from their own row
 * handlers, and the listener, if any, is told.
 */
package com.melsaro.mobilepoker.ui.common.recycler.adapter;

import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;

/**
 * List adapter that tells a listener when a subclass reports a click on one of its rows.
 */
public class ClickableListRecyclerAdapter<T> extends ListRecyclerAdapter<T> {

    /**
     * Null until set, and clicks are then ignored.
     */
    private OnItemClickListener onItemClickListener;

    public ClickableListRecyclerAdapter(ItemHolderFactory itemHolderFactory, RecyclerViewBinder<T> recyclerViewBinder) {
        super(itemHolderFactory, recyclerViewBinder);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The listener learns only that a click happened, not which row or item.
     */
    protected void onClick() {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick();
        }
    }

    public interface OnItemClickListener {
        void onItemClick();
    }
}
