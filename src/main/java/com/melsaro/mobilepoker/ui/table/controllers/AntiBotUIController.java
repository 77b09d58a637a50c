/*
 * Drives the anti-bot panel. initView finds the views, hooks the send button and hides the panel.
 * updateData works out the time left from when the question arrived, then either hides the panel
 * or shows the question with a countdown in one-second steps. sendAnswer sends a non-empty answer
 * and closes the panel. Each new question and each answer cancels the previous CountDownTimer
 * first, so at most one runs at a time. Null keeps the constructor but does nothing in initView,
 * updateData and cancelTimer.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.AntiBotQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.requests.AntiBotAnswerRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;

/**
 * Shows the server's anti-bot question over the table with the time left to answer, and sends the
 * user's answer. The panel closes when answered or when the time is up.
 */
public class AntiBotUIController {
    private static final long SECOND_IN_MILLIS = 1000;

    private final StockActivity stockActivity;
    private View container;
    private PokerTextView questionTextView;
    private PokerTextView timeLeftTextView;
    private EditText answerEditText;
    /**
     * The running countdown, or null; cancelTimer sets it back to null.
     */
    private CountDownTimer timer;

    public AntiBotUIController(StockActivity stockActivity) {
        this.stockActivity = stockActivity;
    }

    public void initView(View rootView) {
        container = rootView.findViewById(R.id.anti_bot_container);
        questionTextView = rootView.findViewById(R.id.anti_bot_question);
        timeLeftTextView = rootView.findViewById(R.id.anti_bot_time_left);
        answerEditText = rootView.findViewById(R.id.anti_bot_answer);
        rootView.findViewById(R.id.anti_bot_send).setOnClickListener(v -> sendAnswer());
        AndroidUtil.hideView(container);
    }

    /**
     * A null question, or one whose time is already up, closes the panel.
     */
    public void updateData(AntiBotQuestionData data) {
        // Cancelled first so that a timer left from an earlier question cannot hide this panel or
        // overwrite its time text.
        cancelTimer();
        // The deadline is the receive time plus the allowed seconds in milliseconds: a question
        // received at 10,000 ms with 30 seconds allowed has 15,000 ms left at 25,000 ms.
        long timeLeft = data == null ? 0
                : data.getQuestionReceivedTimeInMillis() + data.getTimeForAnswer() * SECOND_IN_MILLIS - System.currentTimeMillis();
        if (timeLeft <= 0) {
            AndroidUtil.hideView(container);
            return;
        }
        questionTextView.setText(data.getQuestion());
        answerEditText.setText("");
        AndroidUtil.showView(container);
        // Ticks every second until the deadline; if no answer was sent, onFinish hides the panel.
        timer = new CountDownTimer(timeLeft, SECOND_IN_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The milliseconds left are rounded up to whole seconds, so 14,001 ms shows 15 and
                // exactly 14,000 ms shows 14; the display never reads 0 while time remains.
                timeLeftTextView.setText(timeLeftTextView.getContext().getString(R.string.anti_bot_time_left,
                        (int) ((millisUntilFinished + SECOND_IN_MILLIS - 1) / SECOND_IN_MILLIS)));
            }

            @Override
            public void onFinish() {
                AndroidUtil.hideView(container);
            }
        };
        timer.start();
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void sendAnswer() {
        String answer = answerEditText.getText().toString().trim();
        // Blank input is ignored: nothing is sent and the panel stays open.
        if (answer.isEmpty()) {
            return;
        }
        stockActivity.sendMessage(AntiBotAnswerRequest.create(answer));
        // The timer is stopped after sending, so its onFinish cannot fire later on a panel that is
        // already closed.
        cancelTimer();
        AndroidUtil.hideSoftKeyboard(stockActivity);
        AndroidUtil.hideView(container);
    }

    public static class Null extends AntiBotUIController {
        public Null(StockActivity stockActivity) {
            super(stockActivity);
        }

        @Override
        public void initView(View rootView) {
        }

        @Override
        public void updateData(AntiBotQuestionData data) {
        }

        @Override
        public void cancelTimer() {
        }
    }
}
