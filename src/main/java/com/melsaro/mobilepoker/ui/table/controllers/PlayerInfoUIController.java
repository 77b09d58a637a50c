/*
 * Passes a tapped player's data through PlayerInfoDialog.makeBundle and shows that dialog from the
 * activity given at construction. The nested Null subclass holds no activity and ignores every
 * request, so callers can always hold some controller.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.dialogs.PlayerInfoDialog;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

/**
 * Opens the info dialog of a player tapped at the table.
 */
public class PlayerInfoUIController {
    private final StockActivity stockActivity;

    public PlayerInfoUIController(StockActivity stockActivity) {
        this.stockActivity = stockActivity;
    }

    public void handleShowPlayerInfo(boolean isMe, String serverHttp, PlayerData playerData, String note, int noteColorId,
                                     CurrencyData currencyData, int tableId) {
        stockActivity.showPokerDialog(PlayerInfoDialog.class,
                PlayerInfoDialog.makeBundle(isMe, serverHttp, playerData, note, noteColorId, currencyData, tableId));
    }

    public static class Null extends PlayerInfoUIController {
        public Null() {
            // A null activity does no harm here only because the override below never uses it.
            super(null);
        }

        @Override
        public void handleShowPlayerInfo(boolean isMe, String serverHttp, PlayerData playerData, String note, int noteColorId,
                                         CurrencyData currencyData, int tableId) {
        }
    }
}
