/*
 * Shows the current and previous hand numbers on the table screen and lets a tap on the previous
 * number request a replay of that hand. init must be called before populateData, because it looks
 * up the two text views that the other methods write to. The Null subclass skips both steps.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.content.Context;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.HandReplayRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;

public class HandIdViewController {
    private PokerTextView handIdTv;
    private PokerTextView previousIdTv;

    public void init(StockActivity activity) {
        this.handIdTv = activity.findViewById(R.id.tableHandId);
        this.previousIdTv = activity.findViewById(R.id.tablePreviousHandId);
    }

    public void populateData(StockActivity activity, int handId, int prevHandId, String username, boolean isReview) {
        setPreviousHand(activity, prevHandId);
        setHandId(activity, handId);
    }

    private void setHandId(Context context, int handId) {
        handIdTv.setText(context.getString(R.string.hand_id_placeholder, String.valueOf(handId)));
    }

    private void setPreviousHand(StockActivity context, int prevHandId) {
        // A negative previous id means there is no previous hand, so the view is hidden, though
        // its text is still set.
        if (prevHandId < 0) {
            AndroidUtil.hideView(previousIdTv);
        } else {
            AndroidUtil.showView(previousIdTv);
        }
        setPreviousHandListener(context, prevHandId);
        previousIdTv.setText(context.getString(R.string.previous_hand_placeholder, String.valueOf(prevHandId)));
    }

    private void setPreviousHandListener(StockActivity context, int prevHandId) {
        // Without a previous hand there is nothing to replay, so no listener is attached.
        if (prevHandId < 0) {
            return;
        }

        previousIdTv.setOnClickListener(v -> {
            context.sendMessage(HandReplayRequest.create(prevHandId));
        });
    }

    public static class Null extends HandIdViewController {
        @Override
        public void init(StockActivity activity) {
            //do nothing
        }

        @Override
        public void populateData(StockActivity activity, int handId, int prevHandId, String username, boolean isReview) {
            //do nothing
        }
    }
}
