/*
 * Receives the GiftUnlockedData exactly as GiftUnlockController takes it from the server message.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.GiftUnlockedData;

/**
 * Told when the server reports a gift as unlocked.
 */
public interface GiftUnlockCallback extends Callback {
    void giftUnlocked(GiftUnlockedData giftUnlockedData);
}
