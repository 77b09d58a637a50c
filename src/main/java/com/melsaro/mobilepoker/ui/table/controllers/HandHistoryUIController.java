/*
 * Wires up the hand history panel that a subclass locates. init stores the activity and the
 * panel's views and hooks the replay button; updateData refills the list with one tappable row per
 * hand id. A typed id and a tapped row both end in requestReplay, which hides the keyboard, sends
 * HandReplayRequest and closes the drawer. init must run before updateData. Null does nothing in
 * init and updateData and returns no panel.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.HandHistoryData;
import com.melsaro.mobilepoker.communication.server.messages.requests.HandReplayRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;

/**
 * The hand history panel (layout hand_history_panel): a hand id typed in, or one of the user's
 * last hands tapped, is asked for as a replay. Subclasses say where the panel sits.
 */
public abstract class HandHistoryUIController {
    private StockActivity stockActivity;
    private EditText handIdEditText;
    private LinearLayout handList;

    /**
     * myPlayerId is not read here.
     */
    public void init(StockActivity stockActivity, int myPlayerId) {
        this.stockActivity = stockActivity;
        View panel = findPanel(stockActivity);
        handIdEditText = panel.findViewById(R.id.hand_history_hand_id);
        handList = panel.findViewById(R.id.hand_history_list);
        panel.findViewById(R.id.hand_history_replay).setOnClickListener(v -> replayTypedHand());
    }

    protected abstract View findPanel(StockActivity stockActivity);

    public void updateData(HandHistoryData handHistoryData) {
        // The list is cleared before the null check, so data without hand ids empties it.
        handList.removeAllViews();
        if (handHistoryData.getHandIds() == null) {
            return;
        }
        for (Integer handId : handHistoryData.getHandIds()) {
            PokerTextView handView = (PokerTextView) stockActivity.getLayoutInflater()
                    .inflate(R.layout.hand_history_item, handList, false);
            handView.setText(stockActivity.getString(R.string.hand_id_placeholder, String.valueOf(handId)));
            // Each listener captures its own loop value, so each row replays its own hand.
            handView.setOnClickListener(v -> requestReplay(handId));
            handList.addView(handView);
        }
    }

    private void replayTypedHand() {
        String text = handIdEditText.getText().toString().trim();
        // Empty or non-digit text, such as "12a" or "-5", is rejected; isDigitsOnly lets through
        // numbers too large for an int, and parseInt then rejects those with the same error.
        if (TextUtils.isEmpty(text) || !TextUtils.isDigitsOnly(text)) {
            handIdEditText.setError(stockActivity.getString(R.string.hand_history_invalid_id));
            return;
        }
        try {
            requestReplay(Integer.parseInt(text));
        } catch (NumberFormatException e) {
            handIdEditText.setError(stockActivity.getString(R.string.hand_history_invalid_id));
        }
    }

    private void requestReplay(int handId) {
        AndroidUtil.hideSoftKeyboard(stockActivity);
        stockActivity.sendMessage(HandReplayRequest.create(handId));
        stockActivity.closeDrawer();
    }

    public static class Null extends HandHistoryUIController {
        @Override
        public void init(StockActivity stockActivity, int myPlayerId) {
        }

        @Override
        protected View findPanel(StockActivity stockActivity) {
            return null;
        }

        @Override
        public void updateData(HandHistoryData handHistoryData) {
        }
    }
}
