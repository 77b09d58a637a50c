/*
 * Holder for the placeholder row, inflated from its own layout; the factory that creates it can
 * set the message at once.
 */
package com.melsaro.mobilepoker.ui.common.recycler.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * The row shown in place of an empty list (RecyclerItemType.EMPTY_LIST): a message, and a
 * progress bar that LoadingUIController shows while the first data is awaited.
 */
public class EmptyItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Public so code that holds this holder can change the text or show the progress bar after
     * creation.
     */
    public final PokerTextView title;
    public final ProgressBar progressBar;

    /**
     * Keeps whatever text the layout has; the second constructor replaces it.
     */
    public EmptyItemViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_list_item_layout, parent, false));
        title = itemView.findViewById(R.id.empty_list_item_title);
        progressBar = itemView.findViewById(R.id.empty_list_item_progress);
    }

    public EmptyItemViewHolder(ViewGroup parent, @StringRes int titleId) {
        this(parent);
        // Set once at creation, so later rebinds of the row leave it unless something writes to
        // title.
        title.setText(titleId);
    }
}
