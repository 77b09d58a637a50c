/*
 * Changes in PokerData reach, through these callbacks, whatever issues the matching server
 * subscriptions and requests.
 */
package com.melsaro.mobilepoker.ui.service.data;

/**
 * Changes in PokerData that need a server request.
 */
public interface PokerDataChangeListener {

    /**
     * The table shown changed: subscribe to its live updates, or unsubscribe when none is shown.
     */
    void onActiveTableChanged(boolean shouldSubscribe, int tableId);

    void onNewTableCreated(int tableId);
}
