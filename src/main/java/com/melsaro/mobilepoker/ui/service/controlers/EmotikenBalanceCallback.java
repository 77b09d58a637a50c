/*
 * Receives the emotiken balance and the emotiken currency, sent by EmotikenBalanceController after
 * balance, purchase and unlock events.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;

/**
 * Receives the player's emotiken balance, with the emotiken currency, whenever it may have changed.
 */
public interface EmotikenBalanceCallback extends Callback {
    void onEmotikenBalanceChanged(PlayerBalanceData playerBalanceData, CurrencyData currency);
}
