/*
 * Builds the GIFT_UNLOCK message with the gift id and a long amount.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Unlocks a gift, naming the amount to take from it.
 */
public class GiftUnlockRequest extends MessageRequest {

    @JsonProperty("IdGift")
    private final int giftId;
    @JsonProperty("Amount")
    private final long amount;

    public static GiftUnlockRequest create(int giftId, long amount) {
        return new GiftUnlockRequest(giftId, amount);
    }

    /**
     * Neither value is checked, so a zero or negative amount is sent as given.
     */
    private GiftUnlockRequest(int giftId, long amount) {
        super(RequestType.GIFT_UNLOCK.getValue());
        this.giftId = giftId;
        this.amount = amount;
    }
}
