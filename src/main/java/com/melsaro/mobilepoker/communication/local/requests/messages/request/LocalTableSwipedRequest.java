/*
 * Wraps a SwipeDirection into LocalTableSwipedData under LOCAL_TABLE_SWIPE_MESSAGE. Unlike
 * LocalSwitchTableRequest, the payload names a direction and carries no table id.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalTableSwipedData;

/**
 * The player swiped the table screen to the next table.
 */
public class LocalTableSwipedRequest extends LocalMessageRequest {

    public static LocalMessageRequest create(LocalTableSwipedData.SwipeDirection direction) {
        return new LocalTableSwipedRequest(new LocalTableSwipedData(direction));
    }

    /**
     * The factory builds the payload, and the constructor only attaches the type.
     */
    private LocalTableSwipedRequest(LocalTableSwipedData data) {
        super(LocalRequestType.LOCAL_TABLE_SWIPE_MESSAGE, data);
    }
}
