/*
 * Holder that only wraps a view supplied by its creator and exposes no fields, so binding such
 * rows has nothing to fill.
 */
package com.melsaro.mobilepoker.ui.common.recycler.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a row that stays in the list but shows nothing (RecyclerItemType.HIDDEN_ITEM).
 */
public class HiddenItemViewHolder extends RecyclerView.ViewHolder {

    public HiddenItemViewHolder(View itemView) {
        super(itemView);
    }
}
