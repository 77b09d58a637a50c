/*
 * Writes one info log line per hand start, naming the activity class that init recorded, the table
 * id and the orientation. init must run first, otherwise the line shows null as the screen name.
 * The Null subclass overrides both methods with empty bodies for callers that want no logging.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.util.PokerLog;

/**
 * Logs table usage events: each hand start with the table and the screen orientation it was
 * played in.
 */
public class AnalyticsController {
    private static final String TAG = AnalyticsController.class.getSimpleName();

    private String screenName;

    public void init(StockActivity stockActivity) {
        // Only the activity's simple class name is kept; the activity itself is not held.
        screenName = stockActivity.getClass().getSimpleName();
    }

    public void logHandStart(StockActivity stockActivity, ScreenOrientation screenOrientation, int tableId) {
        // The stockActivity argument is not read here; the screen name comes from init.
        PokerLog.i(TAG, "hand start: screen " + screenName + ", table " + tableId + ", orientation " + screenOrientation);
    }

    public static class Null extends AnalyticsController {
        @Override
        public void init(StockActivity stockActivity) {
        }

        @Override
        public void logHandStart(StockActivity stockActivity, ScreenOrientation screenOrientation, int tableId) {
        }
    }
}
