/*
 * Shows a question the server sent, described by an AskQuestionData that makeBundle stores in the
 * fragment arguments. onDialogViewCreated finds the views and lets resolveDialogTypeUi pick
 * between a free-text form and a yes/no form. Either form answers through sendMessage with a
 * RespondServerQuestionRequest keyed by the question's answer id, adding the table or tournament
 * id when one is set. A yes/no question with a time limit runs a countdown animation on the yes
 * button and closes the dialog when it ends.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.RespondServerQuestionRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.RespondServerQuestionRequest.YesNoResponse;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData.QuestionType;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

public class AskQuestionDialog extends StockAlertDialogFragment
{
    private static final String ASK_QUESTION_DATA = "ask_question_data";

    private ViewGroup textDialogContainer;
    private ViewGroup yesNoDialogContainer;
    private Button cancelButton;
    private PokerTextView questionTextView;
    private PokerEditText answerEditText;
    private PokerButton submitButton;
    private PokerButton yesButton;
    private PokerButton noButton;

    public static Bundle makeBundle(@NonNull AskQuestionData askQuestionData)
    {
        // Capacity 1 matches the single entry stored; onDialogViewCreated reads the data back
        // under the same key.
        Bundle bundle = new Bundle(1);
        bundle.putSerializable(ASK_QUESTION_DATA, askQuestionData);
        return bundle;
    }

    @Override
    protected Dialog onDialogViewCreated(View rootView,
                                         AlertDialog.Builder builder,
                                         Bundle savedInstanceState)
    {
        textDialogContainer = rootView.findViewById(R.id.text_type_container);
        yesNoDialogContainer = rootView.findViewById(R.id.yes_no_type_container);
        submitButton = rootView.findViewById(R.id.submitButton);
        cancelButton = rootView.findViewById(R.id.cancelButton);
        questionTextView = rootView.findViewById(R.id.questionTextView);
        answerEditText = rootView.findViewById(R.id.answerEditText);
        yesButton = rootView.findViewById(R.id.yesButton);
        noButton = rootView.findViewById(R.id.noButton);

        // Without data there is nothing to show, so the dialog dismisses itself; a Dialog is still
        // returned because the method must produce one.
        AskQuestionData data = (AskQuestionData) getArguments().getSerializable(ASK_QUESTION_DATA);
        if(data != null) {
            resolveDialogTypeUi(data);
        } else {
            dismiss();
        }
        return builder.create();
    }

    private void setupTextDialogUI(AskQuestionData data)
    {
        questionTextView.setText(data.getText());
        // The answer is read from the field at click time, not when the listener is set, so
        // whatever the user typed last is what gets sent.
        submitButton.setOnClickListener(view -> sendTextResponse(answerEditText.getText().toString(), data));
        cancelButton.setOnClickListener(v -> dismiss());
    }

    private void setupYesNoDialogUI(AskQuestionData data)
    {
        yesNoDialogContainer.setVisibility(View.VISIBLE);
        questionTextView.setText(data.getText());
        yesButton.setText(data.getYesText());
        noButton.setText(data.getNoText());

        yesButton.setOnClickListener(v -> sendYesNoResponse(data, YesNoResponse.YES));
        noButton.setOnClickListener(v -> sendYesNoResponse(data, YesNoResponse.NO));

        // A time for answer of 0 means no limit. Otherwise the deadline is the receive time plus
        // the allowed time: received at 10000 with 30000 allowed gives 40000, so showing the form
        // at 25000 runs the animation for 15000, while showing it at 45000 dismisses at once.
        if(data.getTimeForAnswer() != 0) {
            long endTime = data.getQuestionReceivedTimeInMillis() + data.getTimeForAnswer();
            boolean hasTime = endTime > System.currentTimeMillis();
            long remainingTime = endTime - System.currentTimeMillis();
            if (hasTime) {
                yesButton.startProgressAnimation(remainingTime, this::dismiss);
            } else {
                dismiss();
            }
        }
    }

    private void resolveDialogTypeUi(@NonNull AskQuestionData data)
    {
        QuestionType questionType = data.getQuestionType();
        // Any question type other than TEXT_DIALOG falls through to the yes/no form.
        boolean isTextDialog = questionType == QuestionType.TEXT_DIALOG;
        textDialogContainer.setVisibility(isTextDialog ? View.VISIBLE : View.GONE);
        yesNoDialogContainer.setVisibility(isTextDialog ? View.GONE : View.VISIBLE);
        if(isTextDialog) {
            setupTextDialogUI(data);
        } else {
            setupYesNoDialogUI(data);
        }
    }

    private void sendYesNoResponse(@NonNull AskQuestionData data, @NonNull YesNoResponse yesNoResponse)
    {
        // Questions tied to a table or tournament send its id along with the answer
        boolean isSignalQuestion = data.getTableId() != 0 || data.getTournamentId() != 0;
        if(isSignalQuestion) {
            // When both ids are set, the table id wins.
            int relevantId = data.getTableId() != 0 ? data.getTableId()
                                                    : data.getTournamentId();
            sendMessage(RespondServerQuestionRequest.create(data.getAnswerId(), yesNoResponse, relevantId));

        } else {
            sendMessage(RespondServerQuestionRequest.create(data.getAnswerId(), yesNoResponse));
        }
        // Closes after either branch; the dialog does not wait for a server reply.
        dismiss();
    }

    private void sendTextResponse(String answer, @NonNull AskQuestionData data)
    {
        boolean isSignalQuestion = data.getTableId() != 0 || data.getTournamentId() != 0;

        // A null or empty answer only shows an error on the field and leaves the dialog open, with
        // nothing sent. TextUtils.isEmpty does not trim, so an answer made of spaces passes.
        if(TextUtils.isEmpty(answer)) {
            answerEditText.setError(getString(R.string.field_cannot_be_empty));
        } else if(isSignalQuestion){
            int relevantId = data.getTableId() != 0 ? data.getTableId() : data.getTournamentId();
            sendMessage(RespondServerQuestionRequest.create(data.getAnswerId(), answer, relevantId));
            dismiss();
        } else {
            sendMessage(RespondServerQuestionRequest.create(data.getAnswerId(), answer));
            dismiss();
        }
    }

    @Override
    protected int getLayout()
    {
        return R.layout.ask_question_layout;
    }

}
