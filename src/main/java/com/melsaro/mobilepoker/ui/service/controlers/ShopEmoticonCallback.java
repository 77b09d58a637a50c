package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;

/**
 * The emoticon shop: told when an emoticon was unlocked.
 */
public interface ShopEmoticonCallback extends Callback {
    /**
     * Null when the emoticon is not among the known ones.
     */
    void onEmoticonUnlocked(EmoticonInfoData emoticonInfoData);
}
