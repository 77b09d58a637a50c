/*
 * Carries the one GiftUnlockedData object read from the "GiftUnlocked" key; the field stays null
 * when the key is missing from the message.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.GiftUnlockedData;

public class GiftUnlockedResponse extends MessageResponse {
    @JsonProperty("GiftUnlocked")
    private GiftUnlockedData data;

    public GiftUnlockedData getGiftData() {
        return data;
    }
}
