/*
 * Holds the text view of a banner row; BannerViewController sets its text and the row's click.
 */
package com.melsaro.mobilepoker.ui.banner;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Holder of a banner row (banner_item_layout).
 */
public class BannerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private, so BannerViewController in the same package can set the text.
     */
    final PokerTextView bannerText;

    public BannerViewHolder(View itemView) {
        super(itemView);
        bannerText = itemView.findViewById(R.id.banner_text);
    }
}
