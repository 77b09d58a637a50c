/*
 * Builds the BUY_EMOTICON message carrying only the emoticon id under "IdEmoticon". No price or
 * currency travels with it, and the private constructor leaves create as the only entry point.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Unlocks one locked emoticon (or chat bubble) by its id, paid in emotikens.
 */
public class BuyEmoticonRequest extends MessageRequest {

    @JsonProperty("IdEmoticon")
    private final int emoticonId;

    public static BuyEmoticonRequest create(int emoticonId) {
        return new BuyEmoticonRequest(emoticonId);
    }

    private BuyEmoticonRequest(int emoticonId) {
        super(RequestType.BUY_EMOTICON.getValue());
        this.emoticonId = emoticonId;
    }
}
