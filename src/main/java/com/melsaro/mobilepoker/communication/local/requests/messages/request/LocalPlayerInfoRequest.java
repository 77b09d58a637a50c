/*
 * Builds a LOCAL_PLAYER_INFO_MESSAGE request carrying everything the player info is shown with,
 * all wrapped in one LocalPlayerInfoData. That covers whether the player is the user, the player's
 * data, a note and its color id, the currency and the table id.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalPlayerInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;

/**
 * Shows the info of a seated player.
 */
public class LocalPlayerInfoRequest extends LocalMessageRequest {

    /**
     * The six arguments reach LocalPlayerInfoData in the same order; me is true when the shown
     * player is the user, and none of the values are checked.
     */
    public static LocalMessageRequest create(boolean me, PlayerData playerData, String note, int noteColorId,
                                             CurrencyData currencyData, int tableId) {
        return new LocalPlayerInfoRequest(me, playerData, note, noteColorId, currencyData, tableId);
    }

    /**
     * The private constructor does the wrapping, so the factory only forwards its arguments.
     */
    private LocalPlayerInfoRequest(boolean me, PlayerData playerData, String note, int noteColorId,
                                   CurrencyData currencyData, int tableId) {
        super(LocalRequestType.LOCAL_PLAYER_INFO_MESSAGE,
                new LocalPlayerInfoData(me, playerData, note, noteColorId, currencyData, tableId));
    }
}
