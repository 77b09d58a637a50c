/*
 * Answers gift and balance messages by reading PokerData rather than the message. On gifts data it
 * sends each gift screen the default currency's gifts and points balance. On any balance change it
 * sends that points balance again.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.GiftData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

import java.util.ArrayList;

/**
 * Feeds the gift lists with the stored gifts and points balance of the default currency.
 */
public class GiftsController extends DefaultController<GiftsCallback> {

    private final PokerData pokerData;

    public GiftsController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleGiftsData(ArrayList<GiftData> giftDataArrayList) {
        // The incoming list is not used; gifts are looked up by the default currency's id at
        // dispatch time.
        dispatchData(callback -> {
            CurrencyData defaultCurrency = pokerData.getDefaultCurrency();
            callback.updateGifts(pokerData.getGiftsForCurrency(defaultCurrency.getId()),
                    defaultCurrency,
                    pokerData.getPointsCurrencyBalance(defaultCurrency.getId()));
        });
    }

    @Override
    protected void handlePlayerBalance(PlayerBalanceData playerBalanceData) {
        // Any balance message, whatever its currency, leads to a resend of the default currency's
        // points balance.
        dispatchData(callback ->
                callback.playerBalanceChanged(pokerData.getPointsCurrencyBalance(pokerData.getDefaultCurrency().getId())));
    }
}
