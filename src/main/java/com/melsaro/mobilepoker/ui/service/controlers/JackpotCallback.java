/*
 * Callback for the table screens, given the jackpot win along with the currency of the table it
 * was won at and that table's id.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.JackpotWonData;

/**
 * A jackpot was won at the active table.
 */
public interface JackpotCallback extends Callback {

    void onJackpotWon(JackpotWonData jackpotWonData, CurrencyData currencyData, int tableId);
}
