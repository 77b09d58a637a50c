/*
 * Adds to Callback the direction of each table swipe and whether swiping is currently allowed.
 */
package com.melsaro.mobilepoker.ui.table.callbacks;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalTableSwipedData;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;

/**
 * Swipes on the table screen and the swipe-to-move setting.
 */
public interface GestureCallback extends Callback {

    void swiped(LocalTableSwipedData.SwipeDirection swipeDirection);

    void swipeStatus(boolean isAllowed);
}
