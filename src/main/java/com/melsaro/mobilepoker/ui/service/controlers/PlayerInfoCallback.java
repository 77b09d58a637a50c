/*
 * Implemented by a screen and fed by PlayerInfoController, which fills both methods from local
 * requests and the stored server config.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;

/**
 * A seated player's info is to be shown, or the user's folded cards shown or hidden.
 */
public interface PlayerInfoCallback extends Callback {

    /**
     * serverHttp comes from the stored server config; tableId is passed through as the request
     * gave it.
     */
    void onPlayerInfo(boolean isMe, String serverHttp, PlayerData playerData, String note, int noteColorId,
                      CurrencyData currencyData, int tableId);

    void onShowFoldedCards(PlayerData playerData, CardConfig cardConfig, boolean showFoldedCards);
}
