/*
 * Looks up the unlocked emoticon by id in PokerData inside the lambda and passes it to the
 * callbacks; the lookup runs at dispatch time, so the stored entry must already exist.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EmoticonUnlockData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Tells the emoticon shop which emoticon was unlocked; PokerDataController has already marked it
 * unlocked.
 */
public class ShopEmoticonController extends DefaultController<ShopEmoticonCallback> {

    private final PokerData pokerData;

    public ShopEmoticonController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleEmoticonUnlocked(EmoticonUnlockData data) {
        dispatchData(callback -> callback.onEmoticonUnlocked(pokerData.getEmoticonById(data.getEmoticonId())));
    }
}
