/*
 * Both handlers ignore their payload and rebuild the list from PokerData, so the stored bonuses
 * and gifts must already be updated when they run. The currency is the default currency read at
 * dispatch time, and a currency change alone sends nothing from here.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.GiftData;
import com.melsaro.mobilepoker.communication.server.messages.data.RAFBonusData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

import java.util.ArrayList;

/**
 * Feeds the referrer tab. The refer-a-friend list joins the stored bonuses with the refer-a-friend
 * gifts, so it is sent again when either the bonuses or the gifts arrive.
 */
public class RAFBonusesAndGiftsController extends DefaultController<RAFBonusesAndGiftsCallback> {

    private final PokerData pokerData;

    public RAFBonusesAndGiftsController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleRAFBonusesData(ArrayList<RAFBonusData> rafBonuses) {
        dispatchRAFBonuses();
    }

    @Override
    protected void handleGiftsData(ArrayList<GiftData> giftDataArrayList) {
        dispatchRAFBonuses();
    }

    private void dispatchRAFBonuses() {
        // Built inside the lambda: only when a screen listens, since binding the gifts reads the
        // member profile and the default currency.
        dispatchData(callback ->
                callback.onRAFBonusesChanged(pokerData.getRAFBonusesForCurrency(pokerData.getDefaultCurrency().getId())));
    }
}
