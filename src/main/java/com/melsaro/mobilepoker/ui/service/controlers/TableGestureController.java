/*
 * Relays two local requests to the table screen's GestureCallback unchanged. A swipe passes on its
 * direction, and a swipe-to-move update passes on its flag. It keeps no state and checks no table
 * id.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalSwipeToMoveData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalTableSwipedData;
import com.melsaro.mobilepoker.ui.table.callbacks.GestureCallback;

/**
 * Passes table swipes and the swipe-to-move setting to the table screen.
 */
public class TableGestureController extends DefaultController<GestureCallback> {

    @Override
    protected void handleTableSwiped(LocalTableSwipedData data) {
        dispatchData(callback -> callback.swiped(data.getSwipeDirection()));
    }

    @Override
    protected void handleTableSwipeStatus(LocalSwipeToMoveData data) {
        dispatchData(callback -> callback.swipeStatus(data.isSwipeToMove()));
    }
}
