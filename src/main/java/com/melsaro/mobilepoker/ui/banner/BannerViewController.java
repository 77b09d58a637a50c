/*
 * Helps lobby lists show server banners. filterBanners picks the banners for the list's positions
 * and wraps each one with its index; onBindViewHolder fills a banner row and sets its tap.
 */
package com.melsaro.mobilepoker.ui.banner;

import android.text.TextUtils;

import com.melsaro.mobilepoker.communication.server.messages.data.BannerData;
import com.melsaro.mobilepoker.ui.lobby.ring.BannerUIData;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the lobby banners of a list and binds their rows: the banner's text, and a tap opens its
 * link.
 */
public class BannerViewController {

    private final StockActivity stockActivity;

    public BannerViewController(StockActivity stockActivity) {
        this.stockActivity = stockActivity;
    }

    /**
     * The banners whose position is one of the given ones, in their order; each row's id is the
     * banner's place in the full list.
     */
    public List<BannerUIData> filterBanners(List<BannerData> banners, List<String> positions) {
        // For example, banners at positions [top, bottom, top] with positions [top] give rows with
        // ids 0 and 2.
        List<BannerUIData> filtered = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            BannerData banner = banners.get(i);
            if (positions.contains(banner.getPosition())) {
                filtered.add(new BannerUIData(i, banner));
            }
        }
        return filtered;
    }

    public void onBindViewHolder(BannerViewHolder holder, BannerUIData data) {
        BannerData banner = data.getBannerData();
        holder.bannerText.setText(banner.getText());
        // An empty or null url clears any listener left from a banner bound earlier, since row
        // holders are reused.
        if (TextUtils.isEmpty(banner.getUrl())) {
            holder.itemView.setOnClickListener(null);
        } else {
            holder.itemView.setOnClickListener(v -> AndroidUtil.openUrl(stockActivity, banner.getUrl()));
        }
    }
}
