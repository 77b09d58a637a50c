/*
 * Shows the promotional popup of the settings, from fields that makeBundle copies into the
 * arguments. onDialogViewCreated fills in the text and hides the tournament button.
 * onGameServiceConnected shows the button, and sets its action, only if the tournament is found in
 * the lobby data. That method reads tournamentId and openTournamentButton, so it depends on
 * onDialogViewCreated having set them first.
 */
package com.melsaro.mobilepoker.ui.lobby;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalOpenTableDetailsRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;

/**
 * The promotional popup of the settings: its title and description, and for a tournament popup a
 * button that opens the tournament's details.
 */
public class PopupDialog extends StockAlertDialogFragment {

    /**
     * These argument keys are shared by makeBundle and onDialogViewCreated.
     */
    private static final String TITLE = "popup_title";
    private static final String DESCRIPTION = "popup_description";
    private static final String TOURNAMENT_ID = "popup_tournament_id";

    private View openTournamentButton;
    private int tournamentId;

    public static Bundle makeBundle(SettingsData settingsData) {
        // Initial capacity 3 matches the three entries put below.
        Bundle bundle = new Bundle(3);
        bundle.putString(TITLE, settingsData.getPopupTitle());
        bundle.putString(DESCRIPTION, settingsData.getPopupDescription());
        bundle.putInt(TOURNAMENT_ID, settingsData.getPopupIdTournament());
        return bundle;
    }

    @Override
    protected Dialog onDialogViewCreated(View rootView, AlertDialog.Builder builder, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Stored in a field because onGameServiceConnected needs it later to look up the
        // tournament.
        tournamentId = arguments.getInt(TOURNAMENT_ID);
        PokerTextView title = rootView.findViewById(R.id.popup_title);
        PokerTextView description = rootView.findViewById(R.id.popup_description);
        title.setText(arguments.getString(TITLE));
        description.setText(arguments.getString(DESCRIPTION));
        openTournamentButton = rootView.findViewById(R.id.popup_open_tournament);
        // Shown once the tournament is found in the lobby data.
        AndroidUtil.hideView(openTournamentButton);
        rootView.findViewById(R.id.popup_close).setOnClickListener(v -> dismiss());
        return builder.create();
    }

    /**
     * A tournament popup offers its details only while the tournament is in the lobby data; a
     * plain popup (tournament id 0) never does.
     */
    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        if (tournamentId == 0) {
            return;
        }
        // A null result, for a tournament missing from the lobby data, returns early and leaves
        // the button hidden with no listener.
        TournamentSummaries tournament = pokerData.getAnyTournamentSummaries(tournamentId);
        if (tournament == null) {
            return;
        }
        // The kind is taken from the tournament's own summary, so the details request carries the
        // right TableType.
        TableType tableType = TableType.getByValue(tournament.getType());
        AndroidUtil.showView(openTournamentButton);
        // Each connection sets a new listener, which replaces the previous one instead of adding a
        // second.
        openTournamentButton.setOnClickListener(v -> {
            sendLocalMessage(LocalOpenTableDetailsRequest.create(tournamentId, tableType));
            dismiss();
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.popup_dialog_layout;
    }
}
