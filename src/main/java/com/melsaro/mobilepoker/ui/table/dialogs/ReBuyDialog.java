/*
 * Offers a tournament rebuy, a double rebuy when eligible, or a rejection, with an optional time
 * limit after which the dialog closes itself. showReBuyDialog packs the ids, break end,
 * double-rebuy eligibility and duration in seconds into the arguments, and shows at most one
 * instance under a fixed tag. onDialogViewCreated reads these, feeds the pause view, and starts a
 * countdown when a duration is set. The remaining time is saved as an absolute end time so that a
 * recreated dialog keeps the same deadline. The text with startup chips and price is filled in
 * once the game service connects.
 */
package com.melsaro.mobilepoker.ui.table.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalResetPlayerRebuyDataRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.requests.BuyChipsRequest;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.table.customViews.TablePauseView;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.PokerLog;
import com.melsaro.mobilepoker.util.TournamentUtil;

public class ReBuyDialog extends StockAlertDialogFragment implements Callback {
    /**
     * Used both as the fragment tag and as a prefix for some argument keys.
     */
    public static String TAG = "ReBuyDialog";
    private static final String TOURNAMENT_ID_ARG = TAG + "tournament_id";
    private static final String TABLE_ID_ARG = TAG + "table_id";
    private static final String IS_DOUBLE_REBUY_ARG = TAG + "is_double_rebuy";
    private static final String BREAK_END_ARG = "break_end";
    private static final String REBUY_DURATION_ARG = "rebuy_duration";
    private static final String REBUY_END_TIME_SAVED_VALUE = "rebuy_duration_saved_value";
    /**
     * Sentinel meaning "no time limit", used for the duration argument and for the saved end time.
     */
    private static final int TIME_UNSPECIFIED = -1;
    /**
     * The last remaining time reported by a countdown tick; it stays 0 if no tick has happened.
     */
    private long timeMilliseconds;
    private CountDownTimer countDownTimer;

    private TablePauseView tablePausedView;
    private PokerTextView rebuyTextView;

    public static void showReBuyDialog(FragmentManager fragmentManager, int tournamentId, int tableId, long playerChips, long playerBalance, TournamentSummaries tournamentSummaries, long breakEnd, long rebuyDuration) {
        // Reuses a fragment already registered under TAG. If that fragment is added, nothing
        // happens, so its arguments are never replaced while it is showing.
        ReBuyDialog reBuyDialog = (ReBuyDialog) fragmentManager.findFragmentByTag(TAG);
        if (reBuyDialog == null) {
            reBuyDialog = new ReBuyDialog();
        }
        if (!reBuyDialog.isAdded()) {
            Bundle args = new Bundle();
            args.putInt(TOURNAMENT_ID_ARG, tournamentId);
            args.putInt(TABLE_ID_ARG, tableId);
            args.putLong(BREAK_END_ARG, breakEnd);

            boolean isAbleToTakeDoubleReBuy = TournamentUtil.isAbleToTakeDoubleReBuy(tournamentSummaries, playerBalance, playerChips);
            args.putBoolean(IS_DOUBLE_REBUY_ARG, isAbleToTakeDoubleReBuy);
            args.putLong(REBUY_DURATION_ARG, rebuyDuration);

            // A timed rebuy cannot be cancelled by the system, so the player must choose or wait
            // for the timeout.
            if (rebuyDuration != TIME_UNSPECIFIED) {
                reBuyDialog.setCancelable(false);
            }

            reBuyDialog.setArguments(args);
            try {
                reBuyDialog.show(fragmentManager, TAG);
            } catch (Exception e) {
                // A failed show is only logged, so the caller gets no signal that the dialog did
                // not appear.
                String message = e.getMessage() == null ? "error message is null" : e.getMessage();
                PokerLog.d(TAG, message);
            }
        }
    }

    /**
     * Same as the full overload, but with no time limit.
     */
    public static void showReBuyDialog(FragmentManager fragmentManager, int tournamentId, int tableId, long playerChips, long playerBalance, TournamentSummaries tournamentSummaries, long breakEnd) {
        showReBuyDialog(fragmentManager, tournamentId, tableId, playerChips, playerBalance, tournamentSummaries, breakEnd, TIME_UNSPECIFIED);

    }

    @Override
    public void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        TournamentSummaries tournamentSummaries = pokerData.getAnyTournamentSummaries(getArguments().getInt(TOURNAMENT_ID_ARG));
        CurrencyData tournamentCurrency = pokerData.getCurrencyForId(tournamentSummaries.getCurrency());

        // The rebuy text is set only when the tournament's currency is known; otherwise the
        // layout's text stays.
        if (tournamentCurrency != null) {
            // Without fees on rebuys, only the entry fee is shown; otherwise the buy-in title
            // includes the house fee percentage.
            String currencyValue = tournamentSummaries.isNoFeesOnRebuyAndAddOn() ? tournamentCurrency.getUserFriendlyValue(tournamentSummaries.getEntryFee())
                    : TournamentUtil.getBuyInTitle(tournamentCurrency, true, tournamentSummaries.getEntryFee(), tournamentSummaries.getHouseFeePercentage());
            rebuyTextView.setText(getString(R.string.rebuy_up_to, tournamentSummaries.getTournamentStartupChips(), currencyValue));

        }
    }

    @Override
    protected Dialog onDialogViewCreated(final View view, final AlertDialog.Builder builder, Bundle savedInstanceState) {
        long rebuyDurationTime;
        if (savedInstanceState != null && (rebuyDurationTime = savedInstanceState.getLong(REBUY_END_TIME_SAVED_VALUE, TIME_UNSPECIFIED)) != TIME_UNSPECIFIED) {
            // The saved value is an absolute end time, so subtracting now gives the remaining ms.
            // Example: saved 100,000 at now 94,000 leaves 6,000 ms.
            rebuyDurationTime -= System.currentTimeMillis();
        } else {
            rebuyDurationTime = TIME_UNSPECIFIED;
        }

        if (rebuyDurationTime == TIME_UNSPECIFIED) {
            // The argument is in seconds, so 30 becomes 30,000 ms. With no limit, −1 becomes
            // −1,000, which never passes the check for a positive remaining time.
            rebuyDurationTime = getArguments().getLong(REBUY_DURATION_ARG, TIME_UNSPECIFIED) * 1000;
        }

        int tableId = getArguments().getInt(TABLE_ID_ARG);
        int tournamentId = getArguments().getInt(TOURNAMENT_ID_ARG);
        boolean isDoubleRebuy = getArguments().getBoolean(IS_DOUBLE_REBUY_ARG);
        long breakEnd = getArguments().getLong(BREAK_END_ARG);
        long rebuyDuration = getArguments().getLong(REBUY_DURATION_ARG);

        tablePausedView = view.findViewById(R.id.table_pause);
        rebuyTextView = view.findViewById(R.id.textView);
        gamePause(breakEnd);
        PokerButton rebuyBtn = view.findViewById(R.id.rebuyDialogRebuyBtn);
        PokerTextView timeToBuyTextView = view.findViewById(R.id.timeToBuyTextView);

        // Whether the time text shows depends on the original argument, while whether a countdown
        // runs depends on the remaining time. A dialog restored after its deadline shows the text
        // without a countdown.
        if (rebuyDuration != TIME_UNSPECIFIED) {
            AndroidUtil.showView(timeToBuyTextView);
            if (rebuyDurationTime > 0) {
                // Ticks every 500 ms. The display uses integer seconds, so 4,700 ms shows 4.
                countDownTimer = new CountDownTimer(rebuyDurationTime, 500) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Ticks are ignored while the fragment is detached, because getString and
                        // dismiss need it attached.
                        if (isAdded()) {
                            timeMilliseconds = millisUntilFinished;
                            timeToBuyTextView.setText(getString(R.string.buy_chips_time_remaining, millisUntilFinished / 1000));
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isAdded()) {
                            // A timeout only closes the dialog; unlike the cancel icon, it sends
                            // no rejection request.
                            dismiss();
                        }
                        cancel();
                    }
                };
                countDownTimer.start();
            }

        } else {
            AndroidUtil.hideView(timeToBuyTextView);
        }

        rebuyBtn.setOnClickListener(v -> {
            sendMessage(BuyChipsRequest.rebuy(tournamentId, tableId));
            sendLocalMessage(LocalResetPlayerRebuyDataRequest.create());
            dismiss();
        });

        PokerButton doubleRebuyBtn = view.findViewById(R.id.rebuyDialog2xRebuyBtn);
        // INVISIBLE keeps the button's space, so the layout does not shift when double rebuy is
        // unavailable.
        doubleRebuyBtn.setVisibility(isDoubleRebuy ? View.VISIBLE : View.INVISIBLE);
        doubleRebuyBtn.setOnClickListener(v -> {
            sendMessage(BuyChipsRequest.doubleRebuy(tournamentId, tableId));
            sendLocalMessage(LocalResetPlayerRebuyDataRequest.create());
            dismiss();
        });

        AppCompatImageView cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(v -> {
            sendMessage(BuyChipsRequest.rejectRebuy(tournamentId, tableId));
            sendLocalMessage(LocalResetPlayerRebuyDataRequest.create());
            dismiss();
        });

        return builder.create();
    }

    /**
     * Also called from onDialogViewCreated with the break end taken from the arguments.
     */
    public void gamePause(long breakEnd) {
        //if tablePausedView is null that means that dialog is not visible / active
        if (tablePausedView != null) {
            tablePausedView.gamePause(breakEnd, 0, false);
        }
    }

    @Override
    public void onDestroyView() {
        // The timer is dropped with the view; the next onDialogViewCreated builds a new one from
        // the saved end time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Example: 12,000 ms left at now 50,000 saves 62,000. If no tick has happened,
        // timeMilliseconds is 0, so now is saved and a restore yields no countdown.
        outState.putLong(REBUY_END_TIME_SAVED_VALUE, System.currentTimeMillis() + timeMilliseconds);
    }

    @Override
    protected int getLayout() {
        return R.layout.rebuy_dialog_layout;
    }
}
