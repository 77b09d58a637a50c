/*
 * Declares the lobby notice WaitListController sends, carrying only the table id.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * The user, waiting for a seat at a table that is not open, was given one.
 */
public interface WaitListCallback extends Callback {
    void onWaitingPlayerSeated(int tableId);
}
