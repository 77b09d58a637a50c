/*
 * Wraps a single count of picked cards into LocalDiscardCardCountData under
 * LOCAL_DISCARD_COUNT_MESSAGE. The factory builds the payload and the private constructor only
 * attaches the type.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalDiscardCardCountData;

/**
 * How many cards the player has picked for a draw.
 */
public class LocalDiscardCardCountRequest extends LocalMessageRequest {

    /**
     * The count is not checked, so zero or negative values pass through as given.
     */
    public static LocalMessageRequest create(int count) {
        return new LocalDiscardCardCountRequest(new LocalDiscardCardCountData(count));
    }

    private LocalDiscardCardCountRequest(LocalDiscardCardCountData data) {
        super(LocalRequestType.LOCAL_DISCARD_COUNT_MESSAGE, data);
    }
}
