/*
 * Forwards each gift unlocked message unchanged to every gift unlock callback. It holds no state
 * and reads no stored data.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.GiftUnlockedData;

/**
 * Tells the gifts dialog when the server reports a gift as unlocked.
 */
public class GiftUnlockController extends DefaultController<GiftUnlockCallback> {

    @Override
    protected void handleGiftUnlocked(GiftUnlockedData giftUnlockedData) {
        dispatchData(callback -> callback.giftUnlocked(giftUnlockedData));
    }
}
