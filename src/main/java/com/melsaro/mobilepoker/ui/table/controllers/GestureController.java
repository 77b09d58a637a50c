/*
 * Reads and writes the swipe-to-move flag in the default shared preferences, where it counts as on
 * until first saved, and turns flings on the table container into LocalTableSwipedRequest
 * messages. init installs a GestureDetector as the container's touch listener.
 * setTableSwipeEnabled later changes the flag that the fling handler reads, without reinstalling
 * anything. The Null subclass skips both.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalTableSwipedData;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalTableSwipedRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

/**
 * Turns horizontal flings over the table into table swipes (to the next or previous open table)
 * while swipe-to-move is on. The setting itself is kept in the default shared preferences.
 */
public class GestureController {
    private static final String SWIPE_TO_MOVE_PREF = "swipe_to_move_pref";
    /**
     * A fling counts as a swipe only when it is mostly horizontal, long and fast enough.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    /**
     * Distances are in pixels and velocity in pixels per second, as MotionEvent and
     * GestureDetector report them.
     */
    private static final int SWIPE_MIN_VELOCITY = 200;

    private boolean tableSwipeEnabled;

    public static boolean getSwipeToMoveStatus(Context context) {
        // Gives true until a value has been saved.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(SWIPE_TO_MOVE_PREF, true);
    }

    public static void putSwipeToMoveStatus(Context context, boolean status) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read straight afterwards already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(SWIPE_TO_MOVE_PREF, status).apply();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void init(StockActivity stockActivity, boolean swipeEnabled) {
        tableSwipeEnabled = swipeEnabled;
        GestureDetector gestureDetector = new GestureDetector(stockActivity, new GestureDetector.SimpleOnGestureListener() {
            // Returning true on the down event makes the touch listener claim the gesture, so its
            // later events, and with them onFling, reach the detector.
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                // start is checked because the platform may pass null for it; such flings are
                // ignored.
                if (!tableSwipeEnabled || start == null || end == null) {
                    return false;
                }
                float distanceX = end.getX() - start.getX();
                float distanceY = end.getY() - start.getY();
                // Rejects short, mostly vertical or slow flings: a move of 150 px right and 40 px
                // down at 500 px/s passes, while 150 px right and 200 px down fails because the
                // vertical travel is larger.
                if (Math.abs(distanceX) < SWIPE_MIN_DISTANCE || Math.abs(distanceX) < Math.abs(distanceY)
                        || Math.abs(velocityX) < SWIPE_MIN_VELOCITY) {
                    return false;
                }
                // A move to the left (negative distance) gives LEFT, and any other fling that
                // passes gives RIGHT.
                LocalTableSwipedData.SwipeDirection direction = distanceX < 0
                        ? LocalTableSwipedData.SwipeDirection.LEFT : LocalTableSwipedData.SwipeDirection.RIGHT;
                stockActivity.sendLocalMessage(LocalTableSwipedRequest.create(direction));
                return true;
            }
        });
        View tableContainer = stockActivity.findViewById(R.id.table_activity_container);
        // The listener returns the detector's result, so the container consumes only the events
        // the detector handles.
        tableContainer.setOnTouchListener((view, event) -> gestureDetector.onTouchEvent(event));
    }

    public void setTableSwipeEnabled(boolean enabled) {
        tableSwipeEnabled = enabled;
    }

    public static class Null extends GestureController {
        @Override
        public void init(StockActivity stockActivity, boolean swipeEnabled) {
        }

        @Override
        public void setTableSwipeEnabled(boolean enabled) {
        }
    }
}
