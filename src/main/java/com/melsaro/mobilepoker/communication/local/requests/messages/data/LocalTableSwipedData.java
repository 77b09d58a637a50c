package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

/**
 * Payload of LOCAL_TABLE_SWIPE_MESSAGE.
 */
public class LocalTableSwipedData extends BaseObject {

    public enum SwipeDirection {
        LEFT,
        RIGHT
    }
}
