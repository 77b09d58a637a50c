/*
 * Extends the diffing adapter so its one list holds banners followed by items, and tracks how many
 * leading entries are banners, both to type those rows and to place the empty-list row after them.
 */
package com.melsaro.mobilepoker.ui.common.recycler.adapter;

import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerDifferItemData;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows two lists one after the other: banners (RecyclerItemType.BANNER_ITEM rows) on top, then
 * the items, or the empty-list row when there are no items.
 */
public class TwoListRecyclerAdapter extends RecyclerAdapterWithDiffer {

    /**
     * Number of leading list entries that are banners; rows at positions below it are banner rows.
     */
    private int bannerCount = 0;

    public TwoListRecyclerAdapter(ItemHolderFactory itemHolderFactory, RecyclerViewBinder<RecyclerDifferItemData> recyclerViewBinder) {
        super(itemHolderFactory, recyclerViewBinder);
    }

    /**
     * Banners are shown only when there are any and totalPlayersInBanners is above 0.
     */
    public void updateList(List<RecyclerDifferItemData> items, List<? extends RecyclerDifferItemData> banners,
                           int totalPlayersInBanners, boolean useDiffer) {
        List<RecyclerDifferItemData> newList = new ArrayList<>();
        int newBannerCount = 0;
        // With no players in the banners, the banners are dropped and only the items remain.
        if (banners != null && totalPlayersInBanners > 0) {
            newList.addAll(banners);
            newBannerCount = banners.size();
        }
        newList.addAll(items);
        // Compared with the old banner count, before it is replaced, to know whether the shown
        // list held items besides banners.
        boolean hadItems = list.size() > bannerCount;
        bannerCount = newBannerCount;
        // Diffing needs items both before and after; going from 2 banners with no items to 2
        // banners with 3 items rebinds every row.
        setList(newList, useDiffer && hadItems && !items.isEmpty());
    }

    @Override
    public int getItemCount() {
        // With no items an extra row follows the banners: 2 banners and no items give 3 rows, the
        // last being the empty-list row.
        return list.size() > bannerCount ? list.size() : bannerCount + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < bannerCount) {
            return RecyclerItemType.BANNER_ITEM;
        }
        // Positions past the list occur only for that trailing empty-list row.
        if (position >= list.size()) {
            return RecyclerItemType.EMPTY_LIST;
        }
        // The binder gets the adapter position, which counts the banners.
        return recyclerViewBinder.getItemType(position);
    }
}
