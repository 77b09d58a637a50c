/*
 * Callback through which GiftsController sends the gift screens the default currency's gifts, that
 * currency and the user's points balance in it. Later balance changes arrive through the second
 * method alone.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.GiftData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;

import java.util.List;

/**
 * Receives the gifts of the default currency and the player's points balance in it.
 */
public interface GiftsCallback extends Callback {
    /**
     * The balance is null when the player holds no points in that currency.
     */
    void updateGifts(List<GiftData> giftsList, CurrencyData defaultCurrency, PlayerBalanceData playerBalance);

    /**
     * Carries the points balance of the default currency, looked up again on every balance
     * message.
     */
    void playerBalanceChanged(PlayerBalanceData pointsCurrencyBalance);
}
