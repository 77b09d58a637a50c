/*
 * Offers a knocked-out player of a re-entry tournament the chance to register again. show() packs
 * the tournament id, its name and an optional formatted buy-in into the arguments and displays the
 * dialog under a fixed tag. onDialogViewCreated reads those arguments back, hides the buy-in line
 * when none was stored, and sends a registration request when the player confirms.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.requests.TournamentRegistrationRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.PokerLog;
import com.melsaro.mobilepoker.util.TournamentUtil;

/**
 * Offers a player who was knocked out of a re-entry tournament to register again for the buy-in.
 */
public class TournamentReEntryDialog extends StockAlertDialogFragment {

    /**
     * TAG is both the fragment tag used to find an existing instance and the log tag.
     */
    private static final String TAG = "TournamentReEntryDialog";
    private static final String TOURNAMENT_ID = "tournament_id";
    private static final String TOURNAMENT_NAME = "tournament_name";
    private static final String BUY_IN = "buy_in";

    /**
     * Reuses a dialog already registered under TAG and only fills and shows it when it is not yet
     * added. The buy-in is formatted here; without the tournament's currency it is left out.
     */
    public static void show(FragmentManager fragmentManager, TournamentSummaries tournamentSummaries, CurrencyData currencyData) {
        TournamentReEntryDialog dialog = (TournamentReEntryDialog) fragmentManager.findFragmentByTag(TAG);
        if (dialog == null) {
            dialog = new TournamentReEntryDialog();
        }
        // An instance that is already added keeps its current arguments and stays on screen, so
        // repeated knock-out events do not stack dialogs or swap the tournament shown.
        if (!dialog.isAdded()) {
            Bundle args = new Bundle();
            args.putInt(TOURNAMENT_ID, tournamentSummaries.getId());
            args.putString(TOURNAMENT_NAME, tournamentSummaries.getName());
            // Without a currency, BUY_IN is never put into the bundle, so getString returns null
            // later and the buy-in line is hidden.
            if (currencyData != null) {
                args.putString(BUY_IN, TournamentUtil.getBuyInTitle(currencyData, true,
                        tournamentSummaries.getEntryFee(), tournamentSummaries.getHouseFeePercentage()));
            }
            dialog.setArguments(args);
            // Any exception from show() is only logged, so the dialog is simply not shown and
            // nothing is rethrown.
            try {
                dialog.show(fragmentManager, TAG);
            } catch (Exception exception) {
                PokerLog.d(TAG, exception.getMessage());
            }
        }
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        // The id is read once here and captured by the re-entry click listener.
        int tournamentId = getArguments().getInt(TOURNAMENT_ID);
        String buyIn = getArguments().getString(BUY_IN);

        PokerTextView nameTextView = view.findViewById(R.id.reEntryTournamentName);
        PokerTextView buyInTextView = view.findViewById(R.id.reEntryBuyIn);
        PokerButton reEntryButton = view.findViewById(R.id.reEntryButton);
        PokerButton cancelButton = view.findViewById(R.id.reEntryCancelButton);

        nameTextView.setText(getArguments().getString(TOURNAMENT_NAME));
        // TextUtils.isEmpty covers both the missing key (null) and an empty formatted title.
        if (TextUtils.isEmpty(buyIn)) {
            AndroidUtil.hideView(buyInTextView);
        } else {
            // The formatted buy-in from show() is placed into the re_entry_buy_in_with_amount
            // string.
            buyInTextView.setText(getString(R.string.re_entry_buy_in_with_amount, buyIn));
            AndroidUtil.showView(buyInTextView);
        }

        reEntryButton.setOnClickListener(v -> {
            // Re-entry sends the same register request as a first registration; the dialog closes
            // right after sending, without waiting for a reply.
            sendMessage(TournamentRegistrationRequest.register(tournamentId));
            dismiss();
        });
        cancelButton.setOnClickListener(v -> dismiss());
        return builder.create();
    }

    @Override
    protected int getLayout() {
        return R.layout.tournament_re_entry_dialog_layout;
    }
}
