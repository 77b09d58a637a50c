/*
 * Keeps, in input order, only the gifts whose type code maps to RAKE_BACK, for the shared gifts
 * tab to show. An empty list, or one without rake-back gifts, yields an empty list.
 */
package com.melsaro.mobilepoker.ui.gifts;

import com.melsaro.mobilepoker.communication.server.messages.data.GiftData;

import java.util.ArrayList;
import java.util.List;

/**
 * Gifts tab listing the rake-back gifts.
 */
public class RakeBackFragment extends GiftsFragment {

    @Override
    protected List<GiftData> getFilteredGifts(List<GiftData> giftsList) {
        List<GiftData> rakeBackGifts = new ArrayList<>();
        for (GiftData gift : giftsList) {
            if (GiftType.getByValue(gift.getType()) == GiftType.RAKE_BACK) {
                rakeBackGifts.add(gift);
            }
        }
        return rakeBackGifts;
    }
}
