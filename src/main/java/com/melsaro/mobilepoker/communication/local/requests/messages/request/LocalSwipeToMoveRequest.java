/*
 * Wraps one boolean into LocalSwipeToMoveData. The request type is
 * LOCAL_TABLE_SWIPE_STATUS_MESSAGE, not a swipe-to-move name, which matters when matching
 * handlers.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalSwipeToMoveData;

/**
 * Turns swiping between open tables on or off.
 */
public class LocalSwipeToMoveRequest extends LocalMessageRequest {

    public static LocalMessageRequest create(boolean swipeToMove) {
        return new LocalSwipeToMoveRequest(swipeToMove);
    }

    /**
     * With true swiping is turned on, with false off; the value is the new state, not a toggle.
     */
    private LocalSwipeToMoveRequest(boolean swipeToMove) {
        super(LocalRequestType.LOCAL_TABLE_SWIPE_STATUS_MESSAGE, new LocalSwipeToMoveData(swipeToMove));
    }
}
