/*
 * Shows a minutes:seconds countdown of a player's call time taken from the server's
 * PlayerCallTimeData. Each callTimeStatusChanged replaces any running CountDownTimer, so at most
 * one timer ticks at a time. The timer rewrites the text once a second and hides the view when it
 * ends. resetData and detaching from the window cancel the timer, so it cannot touch the view
 * afterwards.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerCallTimeData;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.Locale;

/**
 * Counts down a player's call time on the seat, as minutes and seconds, and hides itself when it
 * runs out.
 */
public class PlayerCallTimeView extends LinearLayout {

    /**
     * Tick length in ms, and also the divisor that turns milliseconds into the whole seconds
     * shown.
     */
    private static final long COUNT_INTERVAL = 1000;

    private PokerTextView callTimeTextView;
    /**
     * The running countdown or null; it is cleared on cancel and on finish, so cancelTimer never
     * acts on a stale timer.
     */
    private CountDownTimer timer;

    public PlayerCallTimeView(Context context) {
        super(context);
        initializeViews(context);
    }

    public PlayerCallTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    public PlayerCallTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeViews(context);
    }

    private void initializeViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.player_call_time_view, this);
        callTimeTextView = findViewById(R.id.callTimeTextView);
    }

    /**
     * Restarts the countdown from the data: activated at 10,000 ms for 60,000 ms, at 40,000 ms it
     * shows 00:30. Call time that is over hides the view.
     */
    public void callTimeStatusChanged(PlayerCallTimeData playerCallTimeData) {
        cancelTimer();
        // The end moment is absolute (activation plus duration), measured against this device's
        // clock, so data that arrives late shows only the time still left.
        long remaining = playerCallTimeData.getMsActivatedTime() + playerCallTimeData.getMsTimeDuration()
                - System.currentTimeMillis();
        if (remaining <= 0) {
            AndroidUtil.hideView(this);
            return;
        }
        // Draws the first value immediately rather than waiting for the timer's first tick.
        showRemainingTime(remaining);
        AndroidUtil.showView(this);
        timer = new CountDownTimer(remaining, COUNT_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                showRemainingTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Cleared before hiding, so a later cancelTimer does not act on a finished timer.
                timer = null;
                AndroidUtil.hideView(PlayerCallTimeView.this);
            }
        }.start();
    }

    public void resetData() {
        cancelTimer();
        callTimeTextView.setText("");
        AndroidUtil.hideView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticks once the view leaves the window; only a new callTimeStatusChanged starts
        // them again.
        cancelTimer();
        super.onDetachedFromWindow();
    }

    private void showRemainingTime(long millis) {
        // Integer division truncates, so 59,999 ms shows 00:59.
        long seconds = millis / COUNT_INTERVAL;
        callTimeTextView.setText(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60));
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
