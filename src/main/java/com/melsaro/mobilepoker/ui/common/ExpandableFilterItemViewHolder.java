/*
 * Caches the four views of an expandable filter row so an adapter can bind name, value, container
 * and expand icon without looking them up again.
 */
package com.melsaro.mobilepoker.ui.common;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

public class ExpandableFilterItemViewHolder extends RecyclerView.ViewHolder {

    public final PokerTextView name;
    public final PokerTextView value;
    public final View itemContainer;
    public final ImageView expandIcon;

    public ExpandableFilterItemViewHolder(View view) {
        super(view);

        // Any id missing from the inflated row leaves its field null.
        name = view.findViewById(R.id.name);
        value = view.findViewById(R.id.value);
        itemContainer = view.findViewById(R.id.item_container);
        expandIcon = view.findViewById(R.id.expand_icon);
    }
}
