/*
 * Wraps a server banner as a recycler item, passing the id to RecyclerDifferItemData and keeping
 * the banner for binding.
 */
package com.melsaro.mobilepoker.ui.lobby.ring;

import com.melsaro.mobilepoker.communication.server.messages.data.BannerData;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerDifferItemData;

/**
 * One banner row of the ring lobby list.
 */
public class BannerUIData extends RecyclerDifferItemData {

    private final BannerData bannerData;

    /**
     * id: the banner's place among the lobby banners.
     */
    public BannerUIData(int id, BannerData bannerData) {
        super(id);
        this.bannerData = bannerData;
    }

    public BannerData getBannerData() {
        return bannerData;
    }
}
