/*
 * Builds a multi-line announcement of a pot's winners and fades it in over the table, then fades
 * it out after HAND_WON_DURATION. init must run first: it looks up the container and text view,
 * then hides them through resetState, which needs those views already found. displayWinner writes
 * one line per winner it can name, shows the container through animateHandWonVisibility(true) and
 * schedules the hide on a main-looper Handler. The Handler and the container's view animator are
 * shared by all three methods. Each new display or reset clears pending hides, so an older timer
 * cannot cut a newer announcement short.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerHandResultData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.HandType;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Announces the winners of a pot over the table: who won how much, with which hand, for a few
 * seconds.
 */
public class HandWonController {
    /**
     * Milliseconds the announcement stays before its fade-out starts; each fade adds FADE_DURATION
     * on top.
     */
    private static final long HAND_WON_DURATION = 3000;
    private static final long FADE_DURATION = 300;

    /**
     * Bound to the main looper so the delayed hide runs on the UI thread, where the views may be
     * touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View handWonContainer;
    private PokerTextView handWonTextView;

    public void init(StockActivity stockActivity) {
        handWonContainer = stockActivity.findViewById(R.id.hand_won_container);
        handWonTextView = stockActivity.findViewById(R.id.hand_won_text);
        resetState();
    }

    public void displayWinner(TableData tableData, PotData potData) {
        // A pot whose winner list is null or empty leaves whatever is on screen untouched.
        if (potData.getWinnersResult() == null || potData.getWinnersResult().isEmpty()) {
            return;
        }
        Context context = handWonTextView.getContext();
        StringBuilder text = new StringBuilder();
        for (PlayerHandResultData winner : potData.getWinnersResult()) {
            // A winner whose id is not a player of this table is skipped and adds no line.
            PlayerData playerData = tableData.getPlayer(winner.getIdPlayer());
            if (playerData == null) {
                continue;
            }
            String amount = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(winner.getMoneyWin(),
                    tableData.getTableSummariesData().getBlind(), context);
            HandType handType = HandType.getByValue(winner.getHandResult());
            // A newline goes only between lines, so the text has no leading or trailing break.
            if (text.length() > 0) {
                text.append('\n');
            }
            // The hand is named only when its type is known and cards are given; otherwise the
            // line gives just the name and the amount.
            if (handType != null && winner.getCardDataList() != null && !winner.getCardDataList().isEmpty()) {
                String hand = HandStrengthController.getHandTypeText(handType, winner.getCardDataList(), context);
                text.append(context.getString(R.string.hand_won_with_hand, playerData.getName(), amount, hand));
            } else {
                text.append(context.getString(R.string.hand_won, playerData.getName(), amount));
            }
        }
        // If every winner was skipped, nothing is shown and no timer is set.
        if (text.length() == 0) {
            return;
        }
        handWonTextView.setText(text.toString());
        animateHandWonVisibility(true);
        // Drops any pending hide from an earlier pot, so the new text gets its full duration; for
        // example, two pots 1 s apart keep the box up until 3 s after the second.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> animateHandWonVisibility(false), HAND_WON_DURATION);
    }

    public void animateHandWonVisibility(boolean visible) {
        // Cancelling first stops a running fade, so a fade-out's end action cannot set the box to
        // GONE just after it was shown again.
        handWonContainer.animate().cancel();
        if (visible) {
            // Fading in always restarts from transparent, even if the box was already visible.
            handWonContainer.setAlpha(0f);
            handWonContainer.setVisibility(View.VISIBLE);
            handWonContainer.animate().alpha(1f).setDuration(FADE_DURATION).start();
        } else if (handWonContainer.getVisibility() == View.VISIBLE) {
            handWonContainer.animate().alpha(0f).setDuration(FADE_DURATION)
                    .withEndAction(() -> handWonContainer.setVisibility(View.GONE)).start();
        }
    }

    public void resetState() {
        handler.removeCallbacksAndMessages(null);
        handWonContainer.animate().cancel();
        handWonContainer.setVisibility(View.GONE);
    }
}
