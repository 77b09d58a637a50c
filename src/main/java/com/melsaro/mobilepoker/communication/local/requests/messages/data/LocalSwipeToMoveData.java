/*
 * Immutable carrier of the new swipe-to-move setting.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

/**
 * Payload of LOCAL_TABLE_SWIPE_STATUS_MESSAGE: the new swipe-to-move setting.
 */
public class LocalSwipeToMoveData extends BaseObject {

    /**
     * True turns swipe-to-move on.
     */
    private final boolean swipeToMove;

    public LocalSwipeToMoveData(boolean swipeToMove) {
        this.swipeToMove = swipeToMove;
    }

    public boolean isSwipeToMove() {
        return swipeToMove;
    }
}
