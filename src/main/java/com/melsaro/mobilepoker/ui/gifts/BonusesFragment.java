/*
 * Keeps, in input order, the gifts whose type code maps to a sign-up, deposit or free-roll bonus,
 * so the shared gifts tab can show only those.
 */
package com.melsaro.mobilepoker.ui.gifts;

import com.melsaro.mobilepoker.communication.server.messages.data.GiftData;

import java.util.ArrayList;
import java.util.List;

/**
 * Gifts tab listing the bonuses: sign-up, deposit and free-roll gifts. Rake-back and
 * refer-a-friend gifts have their own tabs.
 */
public class BonusesFragment extends GiftsFragment {

    @Override
    protected List<GiftData> getFilteredGifts(List<GiftData> giftsList) {
        // A new list on every call, so the list passed in is never modified; an empty input gives
        // an empty result.
        List<GiftData> bonuses = new ArrayList<>();
        for (GiftData gift : giftsList) {
            // A code GiftType does not know comes back as UNKNOWN and falls to default, so it is
            // left out just like rake-back and refer-a-friend gifts.
            switch (GiftType.getByValue(gift.getType())) {
                case SIGNUP_BONUS:
                case DEPOSIT_BONUS:
                case FREE_ROLLS:
                    bonuses.add(gift);
                    break;
                default:
                    break;
            }
        }
        return bonuses;
    }
}
