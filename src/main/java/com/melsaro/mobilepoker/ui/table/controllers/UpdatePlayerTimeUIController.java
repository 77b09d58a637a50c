/*
 * Counts down a player's turn on a Handler and reports each one-second tick to a callback. Either
 * start overload stops any running countdown, sets the remaining time and the full length, marks
 * whether the time bank is running, and posts the tick runnable. The runnable subtracts one
 * second, plays a warning sound once when the player's own time bank drops under five seconds,
 * reports full and remaining time, and reposts itself until the time runs out. stop removes the
 * pending tick and re-arms the sound.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.os.Handler;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

public class UpdatePlayerTimeUIController {
    private static final long SECOND_IM_MILLIS = 1000;
    private static final long UPDATE_INTERVAL = SECOND_IM_MILLIS;
    /**
     * The warning threshold in milliseconds. It is compared with timeLeft, not with a count of
     * seconds.
     */
    private static final int PLAYING_TIME_RUNNING_OUT = 5000;
    private final Handler handler;
    private final UpdateTimeCallback callback;
    /**
     * Turn lengths in seconds, multiplied by 1000 wherever they are used.
     */
    private final int TIME_TO_PLAY_FAST;
    private final int TIME_TO_PLAY_NORMAL;

    private final StockActivity stockActivity;
    private boolean soundWasPlayed;

    private long time;
    private long timeLeft;
    private boolean isTimeBank;
    private boolean isMe;

    private final Runnable updateTime = new Runnable() {
        @Override
        public void run() {
            // The first tick runs as soon as it is posted and already subtracts a second. For
            // example, 12000 ms left is first reported as 11000. A tick that reaches 0 is still
            // reported and reposted, and the next tick, at -1000, ends the chain without a
            // callback.
            timeLeft -= SECOND_IM_MILLIS;
            if (timeLeft < 0) {
                return;
            }
            // The sound only plays in time-bank mode for the local player. The flag keeps it to
            // one play until stop clears it.
            if (timeLeft < PLAYING_TIME_RUNNING_OUT && isMe && !soundWasPlayed && isTimeBank) {
                stockActivity.playSound(null, R.raw.time_running);
                soundWasPlayed = true;
            }
            callback.onUpdateTimeTick(time, timeLeft, isTimeBank);
            handler.postDelayed(this, UPDATE_INTERVAL);
        }
    };

    public UpdatePlayerTimeUIController(Handler handler, int timeFast, int timeNormal, UpdateTimeCallback callback, StockActivity stockActivity) {
        this.handler = handler;
        this.callback = callback;
        this.stockActivity = stockActivity;
        TIME_TO_PLAY_FAST = timeFast;
        TIME_TO_PLAY_NORMAL = timeNormal;
    }

    public void start(boolean isFastFold, long turnStartedMillis, boolean isMe) {
        stop();
        // turnStartedMillis is a start timestamp in milliseconds. For example, a start 3000 ms
        // ago with 15 s of normal time leaves 12000 ms.
        long time = turnStartedMillis + getTimeInMillis(isFastFold) - System.currentTimeMillis();
        // A turn that has already expired posts nothing, and stop has already cleared any earlier
        // countdown.
        if (time <= 0) {
            return;
        }
        timeLeft = time;
        // The full turn length passed to the callback, in milliseconds, matching getTimeInMillis.
        this.time = isFastFold ? TIME_TO_PLAY_FAST * SECOND_IM_MILLIS : TIME_TO_PLAY_NORMAL * SECOND_IM_MILLIS;
        isTimeBank = false;
        this.isMe = isMe;
        handler.post(updateTime);
    }

    public void start(long time, long timeBank, boolean isMe) {
        stop();
        // The guard checks the full time, not the remaining bank. Here timeLeft starts from the
        // bank value.
        if (time <= 0) {
            return;
        }

        timeLeft = timeBank;
        this.time = time;
        isTimeBank = true;
        this.isMe = isMe;
        handler.post(updateTime);
    }

    public void stop() {
        // Removing the runnable ensures only one tick chain is ever pending. Resetting the flag
        // lets the next time bank warn again.
        handler.removeCallbacks(updateTime);
        soundWasPlayed = false;
    }

    private long getTimeInMillis(boolean isFastFold) {
        return isFastFold ? TIME_TO_PLAY_FAST * SECOND_IM_MILLIS : TIME_TO_PLAY_NORMAL * SECOND_IM_MILLIS;
    }

    public interface UpdateTimeCallback {

        void onUpdateTimeTick(long full, long remaining, boolean isTimeBank);
    }

    /**
     * Every public method is overridden as a no-op, so the null handler, callback and activity
     * given to the constructor are never used.
     */
    public static class Null extends UpdatePlayerTimeUIController {

        public Null() {
            super(null, 0, 0, null, null);
        }

        @Override
        public void start(boolean isFastFold, long turnStartedMillis, boolean isMe) {}

        @Override
        public void start(long time, long timeBank, boolean isMe) {}

        @Override
        public void stop() {}
    }
}
