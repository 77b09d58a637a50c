/*
 * Shows a yes/no question from the server with two buttons, sends the chosen answer back through
 * the activity, and hides the question again once it is answered or its answer time runs out.
 * onAskQuestion must run first, because it looks up the container that sendYesNoResponse later
 * hides. The Null subclass makes onAskQuestion a no-op and never touches an activity.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;
import android.view.ViewGroup;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.RespondServerQuestionRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;

public class GameCommandsYesNoQuestionController {

    private final StockActivity stockActivity;
    private ViewGroup yesNoContainer;

    public GameCommandsYesNoQuestionController(StockActivity stockActivity) {
        this.stockActivity = stockActivity;
    }


    public void onAskQuestion(AskQuestionData data) {
        yesNoContainer = stockActivity.findViewById(R.id.yes_no_type_container);

        // A null question hides any question still on screen.
        if (data == null) {
            yesNoContainer.setVisibility(View.GONE);
        } else {
            yesNoContainer.setVisibility(View.VISIBLE);

            PokerButton yesButton = stockActivity.findViewById(R.id.yesButton);
            PokerButton noButton = stockActivity.findViewById(R.id.noButton);

            yesButton.setText(data.getYesText());
            noButton.setText(data.getNoText());

            yesButton.setOnClickListener(v -> sendYesNoResponse(data, RespondServerQuestionRequest.YesNoResponse.YES));
            noButton.setOnClickListener(v -> sendYesNoResponse(data, RespondServerQuestionRequest.YesNoResponse.NO));

            // The deadline is counted from when the question was received, not from now; e.g.
            // received at 1000 with 15000 ms to answer gives 16000, so at 10000 the yes button
            // animates for 6000 ms and then hides the container.
            long questionDeadline = data.getQuestionReceivedTimeInMillis() + data.getTimeForAnswer();
            boolean hasTimeForAnswer = questionDeadline > System.currentTimeMillis();
            long timeLeftForAnswer = questionDeadline - System.currentTimeMillis();

            if (hasTimeForAnswer) {
                yesButton.startProgressAnimation(timeLeftForAnswer, () -> yesNoContainer.setVisibility(View.GONE));
            } else {
                yesNoContainer.setVisibility(View.GONE);
            }
        }
    }

    private void sendYesNoResponse(AskQuestionData data, RespondServerQuestionRequest.YesNoResponse response) {
        // A zero id means none is set, and a table id wins over a tournament id, so table 0 with
        // tournament 7 sends 7; with both zero the request goes without an id.
        boolean containId = data.getTableId() != 0 || data.getTournamentId() != 0;
        if (containId) {
            int id = data.getTableId() != 0 ? data.getTableId() : data.getTournamentId();
            stockActivity.sendMessage(RespondServerQuestionRequest.create(data.getAnswerId(), response, id));
        } else {
            stockActivity.sendMessage(RespondServerQuestionRequest.create(data.getAnswerId(), response));
        }
        yesNoContainer.setVisibility(View.GONE);
    }

    public static class Null extends GameCommandsYesNoQuestionController {
        public Null() {
            super(null);
        }

        @Override
        public void onAskQuestion(AskQuestionData data) {
            //do nothing
        }
    }
}
