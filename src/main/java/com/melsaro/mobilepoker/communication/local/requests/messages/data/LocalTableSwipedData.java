/*
 * Immutable carrier of a swipe direction for the table swipe request.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

/**
 * Payload of LOCAL_TABLE_SWIPE_MESSAGE: the direction the table was swiped in.
 */
public class LocalTableSwipedData extends BaseObject {

    private final SwipeDirection swipeDirection;

    public LocalTableSwipedData(SwipeDirection swipeDirection) {
        this.swipeDirection = swipeDirection;
    }

    public SwipeDirection getSwipeDirection() {
        return swipeDirection;
    }

    /**
     * Only two directions exist.
     */
    public enum SwipeDirection {
        LEFT,
        RIGHT
    }
}
