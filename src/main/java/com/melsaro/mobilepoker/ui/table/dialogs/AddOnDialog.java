/*
 * Shows a non-cancelable tournament add-on offer whose content comes from tournament summaries,
 * currency data and a table id passed as fragment arguments. showAddonDialog reuses any fragment
 * already registered under TAG, and it sets arguments and shows the dialog only when that fragment
 * is not yet added. onDialogViewCreated reads the arguments back, fills the price and chip texts,
 * starts the pause view and wires the two buttons. Each button sends a server request plus a local
 * LocalAddOnConsumedRequest for the table, then dismisses. A CountDownTimer dismisses the dialog
 * at the break end timestamp, and onDestroyView cancels that timer.
 */
package com.melsaro.mobilepoker.ui.table.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalAddOnConsumedRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.requests.BuyChipsRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.table.customViews.TablePauseView;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.PokerLog;

public class AddOnDialog extends StockAlertDialogFragment {
    public static String TAG = "AddOnDialog";
    /**
     * Argument keys are prefixed with TAG so they stay distinct within the shared Bundle.
     */
    private static final String TOURNAMENT_SUMMARIES = TAG + "tournament_summaries";
    private static final String CURRENCY_DATA = TAG + "currency_data";
    private static final String TABLE_ID_ARG = TAG + "table_id";

    private TablePauseView tablePausedView;
    private CountDownTimer countDownTimer;

    public static void showAddonDialog(final FragmentManager fragmentManager, TournamentSummaries tournamentSummaries, int tableId, CurrencyData currencyData) {
        AddOnDialog dialog = (AddOnDialog) fragmentManager.findFragmentByTag(TAG);
        if (dialog == null) {
            dialog = new AddOnDialog();
        }
        // Arguments are set only on a fragment that is not attached, because an already showing
        // dialog is left untouched rather than re-shown.
        if (!dialog.isAdded()) {
            Bundle args = new Bundle();
            args.putSerializable(TOURNAMENT_SUMMARIES, tournamentSummaries);
            args.putSerializable(CURRENCY_DATA, currencyData);

            args.putInt(TABLE_ID_ARG, tableId);
            dialog.setArguments(args);
            dialog.setCancelable(false);

            // show can throw, for example after the host has saved its state; the failure is only
            // logged and the dialog is simply not shown.
            try {
                dialog.show(fragmentManager, TAG);
            } catch (Exception exception) {
                PokerLog.d(TAG, exception.getMessage());
            }
        }
    }

    @Override
    protected Dialog onDialogViewCreated(View dialogView, AlertDialog.Builder builder, Bundle savedInstanceState) {
        final int tableId = getArguments().getInt(TABLE_ID_ARG);
        TournamentSummaries tournamentSummaries = (TournamentSummaries) getArguments().getSerializable(TOURNAMENT_SUMMARIES);
        CurrencyData currencyData = (CurrencyData) getArguments().getSerializable(CURRENCY_DATA);

        PokerTextView addonChipsAmount = (PokerTextView) dialogView.findViewById(R.id.addonChipsAmount);
        PokerTextView addonChipsCost = (PokerTextView) dialogView.findViewById(R.id.addonChipsCost);

        // Without fees the price is the entry fee alone; otherwise the entry fee and entryFee *
        // houseFeePercentage are each formatted and joined by "+", e.g. 1000 with 0.1 gives the
        // amounts 1000 and 100.
        if(tournamentSummaries.isNoFeesOnRebuyAndAddOn()) {
            addonChipsCost.setText(getString(R.string.for_the_price_of_with_amount, currencyData.getUserFriendlyValue(tournamentSummaries.getEntryFee())));
        } else {
            addonChipsCost.setText(getString(
                    R.string.for_the_price_of_with_amount,
                    currencyData.getUserFriendlyValue(tournamentSummaries.getEntryFee()) + "+" +
                            currencyData.getUserFriendlyValue(tournamentSummaries.getEntryFee() * tournamentSummaries.getHouseFeePercentage())));
        }

        // The add-on offered is twice the tournament startup chips, e.g. 1500 startup chips shows
        // 3000.
        addonChipsAmount.setText(getString(R.string.you_can_add_on_with_amount,
                tournamentSummaries.getTournamentStartupChips() * 2));

        final int tournamentId = tournamentSummaries.getId();

        long breakEndTimestamp = tournamentSummaries.getBreakEndTimestamp();

        PokerButton addonButton = (PokerButton) dialogView.findViewById(R.id.addonDialogAddonBtn);
        tablePausedView = (TablePauseView) dialogView.findViewById(R.id.table_pause);
        // Must run after tablePausedView is looked up, otherwise gamePause skips the view because
        // of its null check.
        gamePause(breakEndTimestamp);
        addonButton.setOnClickListener(v -> {
            sendMessage(BuyChipsRequest.rebuy(tournamentId, tableId));
            sendLocalMessage(LocalAddOnConsumedRequest.create(tableId));
            dismiss();
        });

        PokerButton cancelButton = (PokerButton) dialogView.findViewById(R.id.addonDialogCancel);
        cancelButton.setOnClickListener(v -> {
            sendMessage(BuyChipsRequest.rejectRebuy(tournamentId, tableId));
            sendLocalMessage(LocalAddOnConsumedRequest.create(tableId));
            dismiss();
        });

        // Remaining break time; if the break has already ended, no timer starts and the dialog
        // stays until a button is pressed.
        long millisUntilFinished = breakEndTimestamp - System.currentTimeMillis();
        if (millisUntilFinished > 0) {
            countDownTimer = new CountDownTimer(millisUntilFinished, 500) {

                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    // The timer can finish after the fragment is detached, so dismiss is only
                    // called while it is still added.
                    if (isAdded()) {
                        dismiss();
                    }
                    this.cancel();
                }
            }.start();
        }

        return builder.create();
    }

    @Override
    public void onDestroyView() {
        // Cancelling here keeps an unfinished timer from firing onFinish after the view is gone.
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Callable from outside at any time; it does nothing until onDialogViewCreated has found the
     * pause view.
     */
    public void gamePause(long gameBreakEndTimeNext) {
        if (tablePausedView != null) {
            tablePausedView.gamePause(gameBreakEndTimeNext, 0, false);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.addon_dialog_layout;
    }
}
