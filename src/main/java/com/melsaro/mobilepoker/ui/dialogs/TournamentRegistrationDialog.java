/*
 * Asks the user to confirm registering for a tournament and registers on confirm.
 * onDialogViewCreated only finds the views and wires the buttons. Once the game service connects,
 * onGameServiceConnected looks up the tournament by type and id and the currency by id in
 * PokerData, then fills in the name, buy-in, balance and ticket line. Because it writes to the
 * view fields, it relies on the view having been built first. If either lookup fails, the dialog
 * closes.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.requests.TournamentRegistrationRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.PokerUtil;
import com.melsaro.mobilepoker.util.TournamentUtil;

/**
 * Confirms a tournament registration: shows the tournament's name and buy-in, the user's balance
 * in its currency and whether a ticket pays the entry, then registers on confirm.
 */
public class TournamentRegistrationDialog extends StockAlertDialogFragment {

    private static final String TOURNAMENT_ID = "tournament_id";
    private static final String CURRENCY_ID = "currency_id";
    private static final String TOURNAMENT_TYPE = "tournament_type";

    /**
     * Set in onDialogViewCreated and written in onGameServiceConnected; they stay null until the
     * view exists.
     */
    private PokerTextView nameTextView;
    private PokerTextView buyInTextView;
    private PokerTextView balanceTextView;
    private PokerTextView ticketTextView;

    /**
     * tournamentType: a TableType value (tournament, Sit & Go or Spin & Go).
     */
    public static Bundle makeBundle(int tournamentId, int currencyId, int tournamentType) {
        // Capacity 3 matches the three values stored.
        Bundle bundle = new Bundle(3);
        bundle.putInt(TOURNAMENT_ID, tournamentId);
        bundle.putInt(CURRENCY_ID, currencyId);
        bundle.putInt(TOURNAMENT_TYPE, tournamentType);
        return bundle;
    }

    @Override
    protected Dialog onDialogViewCreated(View rootView, AlertDialog.Builder builder, Bundle savedInstanceState) {
        // The id is captured by the register listener here, independently of the lookup done when
        // the service connects.
        int tournamentId = getArguments().getInt(TOURNAMENT_ID);
        nameTextView = rootView.findViewById(R.id.tournament_registration_name);
        buyInTextView = rootView.findViewById(R.id.tournament_registration_buy_in);
        balanceTextView = rootView.findViewById(R.id.tournament_registration_balance);
        ticketTextView = rootView.findViewById(R.id.tournament_registration_ticket);
        rootView.findViewById(R.id.tournament_registration_register).setOnClickListener(v -> {
            // Registration is sent without waiting for a reply, and the dialog closes at once.
            sendMessage(TournamentRegistrationRequest.register(tournamentId));
            dismiss();
        });
        rootView.findViewById(R.id.tournament_registration_cancel).setOnClickListener(v -> dismiss());
        return builder.create();
    }

    /**
     * A tournament no longer in the lobby data closes the dialog.
     */
    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        Bundle arguments = getArguments();
        int tournamentId = arguments.getInt(TOURNAMENT_ID);
        int currencyId = arguments.getInt(CURRENCY_ID);
        // An int that matches no TableType gives null; the tournament is then treated as missing
        // and the dialog closes.
        TableType tableType = TableType.getByValue(arguments.getInt(TOURNAMENT_TYPE));
        // The lookup result is cast to TournamentSummaries, so the stored type must name a
        // tournament-like table, as makeBundle's comment says.
        TournamentSummaries tournament = tableType == null ? null : (TournamentSummaries) pokerData.getTableSummariesData(tableType, tournamentId);
        CurrencyData currencyData = pokerData.getCurrencyForId(currencyId);
        // A missing currency also closes the dialog, because neither the buy-in nor the balance
        // can be formatted without it.
        if (tournament == null || currencyData == null) {
            dismiss();
            return;
        }
        nameTextView.setText(tournament.getName());
        buyInTextView.setText(TournamentUtil.getFormattedBuyInTitle(getContext(), currencyData, false, tournament.getEntryFee(),
                tournament.isRegistrationOnlyTickets(), tournament.isInitialBuyFree(), tournament.getHouseFeePercentage()));
        PlayerBalanceData balance = pokerData.getCashCurrencyBalance(currencyId);
        // With no cash balance stored for the currency, the balance shows as a formatted zero
        // rather than an empty line.
        balanceTextView.setText(currencyData.getUserFriendlyValue(balance == null ? 0 : balance.getValue()));
        // The ticket line is shown only when one of the user's tickets matches this tournament id,
        // and is hidden otherwise.
        if (PokerUtil.hasTicketForTournament(tournamentId, pokerData.getTickets())) {
            AndroidUtil.showView(ticketTextView);
        } else {
            AndroidUtil.hideView(ticketTextView);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.tournament_registration_dialog_layout;
    }
}
