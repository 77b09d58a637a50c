/*
 * A self-rescheduling countdown. gamePause stores an absolute end time and a label, and
 * updateRemainingTime redraws the text and posts itself again one second later on a main-thread
 * Handler until that time has passed. Every entry point removes pending callbacks first, so only
 * one tick chain runs at a time. resetData and detaching from the window stop the chain, and only
 * another gamePause restarts it.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.StringRes;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.Locale;

/**
 * Counts down to the end of a tournament break, a table pause or the start of the game, once a
 * second, and hides itself when that moment has passed.
 */
public class TablePauseView extends LinearLayout {

    private static final long TICK_INTERVAL = 1000;

    /**
     * Bound to the main looper, so ticks run on the UI thread whichever thread created the view.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks can find and drop the pending tick.
     */
    private final Runnable tickRunnable = this::updateRemainingTime;
    private PokerTextView pauseTextView;
    /**
     * Absolute end time in ms since the epoch; it is 0 after resetData, which makes any tick hide
     * the view.
     */
    private long endTimestamp;
    @StringRes
    private int labelId;

    public TablePauseView(Context context) {
        super(context);
        initializeViews(context);
    }

    public TablePauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    public TablePauseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeViews(context);
    }

    private void initializeViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.table_pause_view, this);
        pauseTextView = findViewById(R.id.tablePauseTextView);
        // Shown only while a countdown runs.
        setVisibility(GONE);
    }

    /**
     * Overload for breaks and pauses; the game-start label is never chosen through it.
     */
    public void gamePause(long endTimestamp, int tableId, boolean isPause) {
        gamePause(endTimestamp, tableId, isPause, false);
    }

    /**
     * Starts the countdown to endTimestamp (ms since the epoch). The label tells a game that has
     * not started from a paused table and from a break.
     */
    public void gamePause(long endTimestamp, int tableId, boolean isPause, boolean gameStartsIn) {
        this.endTimestamp = endTimestamp;
        // gameStartsIn takes precedence over isPause when both are set.
        if (gameStartsIn) {
            labelId = R.string.table_pause_game_starts_in;
        } else if (isPause) {
            labelId = R.string.table_pause_game_paused;
        } else {
            labelId = R.string.table_pause_break_ends_in;
        }
        // Drops a tick that is already queued, so two chains do not run at once.
        handler.removeCallbacks(tickRunnable);
        // Runs the first tick immediately, which shows or hides the view straight away.
        updateRemainingTime();
    }

    public void resetData() {
        handler.removeCallbacks(tickRunnable);
        endTimestamp = 0;
        AndroidUtil.hideView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tickRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * E.g. 125,000 ms left shows "02:05"; whole minutes are not wrapped into hours.
     */
    private void updateRemainingTime() {
        long remaining = endTimestamp - System.currentTimeMillis();
        // An end time already in the past hides the view, and no further tick is posted.
        if (remaining <= 0) {
            AndroidUtil.hideView(this);
            return;
        }
        long seconds = remaining / TICK_INTERVAL;
        String time = String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
        // labelId is a format string that takes the mm:ss text.
        pauseTextView.setText(getContext().getString(labelId, time));
        AndroidUtil.showView(this);
        // Posted only while time remains; each tick recomputes from the clock, so a late tick does
        // not make the countdown drift.
        handler.postDelayed(tickRunnable, TICK_INTERVAL);
    }
}
