/*
 * Ring-game buy-in dialog that lets the player add chips within the table's seat limits, capped by
 * their balance. show skips tournament tables, reuses a fragment registered under TAG and packs
 * limits in big blinds, the big blind, balance, chips already on the table, an optional timeout
 * and currency into arguments. onDialogViewCreated turns these into raw amounts, either lets the
 * player pick a value between min and max or switches to an add-all mode, and sends
 * BuyChipsRequest followed by ChangePlayerStatusRequest READY on Buy. An optional countdown
 * dismisses the dialog; its remaining time is saved as an absolute end time and restored on
 * recreation.
 */
package com.melsaro.mobilepoker.ui.table.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.requests.BuyChipsRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.ChangePlayerStatusRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.FormattingUtil;
import com.melsaro.mobilepoker.util.PokerLog;

/**
 * Buy chips dialog.
 * Allows to add chips to play on the table.
 * If chips are added - sends appropriate {@link com.melsaro.mobilepoker.communication.server.messages.requests.BuyChipsRequest}
 * or {@link com.melsaro.mobilepoker.communication.server.messages.requests.ChangePlayerStatusRequest}
 * .
 */
public class BuyChipsDialog extends StockAlertDialogFragment {
    /**
     * Sentinel for both the timeout argument in seconds and the saved end time; any non-positive
     * time starts no countdown.
     */
    public static final int TIME_UNSPECIFIED = -1;
    private static final String TAG = "BuyChipsDialog";
    private static final String BUY_CHIPS_TABLE_ID_EXTRA = "buy_chips_table_id_extra";
    private static final String BUY_CHIPS_MIN_EXTRA = "buy_chips_min_extra";
    private static final String BUY_CHIPS_DEFAULT_EXTRA = "buy_chips_default_extra";
    private static final String BUY_CHIPS_MAX_EXTRA = "buy_chips_max_extra";
    private static final String BUY_CHIPS_BALANCE_EXTRA = "buy_chips_balance_extra";
    private static final String BUY_CHIPS_MONEY_ON_THE_TABLE_EXTRA = "buy_chips_money_on_the_table_extra";
    private static final String BUY_CHIPS_BIG_BLIND_EXTRA = "buy_chips_big_blind_extra";
    private static final String BUY_CHIPS_TIME_TO_BUY = "buy_chips_time_to_buy";
    private static final String BUY_CHIPS_CURRENCY = "buy_chips_currency";
    private static final String BUY_CHIPS_TIME_TO_BUY_SAVED_VALUE = "buy_chips_time_to_buy_saved_value";

    private CountDownTimer countDownTimer;
    /**
     * Updated on every tick; it stays 0 when no timer runs, so the saved end time equals the save
     * moment and the restored remainder is not positive, which starts no timer.
     */
    private long timeMilliseconds;

    /**
     * Creates buy chips dialog and shows it without a time limit.
     *
     * @param fragmentManager                   fragment manager.
     * @param tableData                         data of the table.
     * @param balance                           user's balance.
     * @param moneyOnTheTable                   amount of money on the table.
     */

    public static void show(final FragmentManager fragmentManager,
                            TableData tableData,
                            long balance,
                            long moneyOnTheTable) {
        // Passing -1 seconds yields -1000 ms later, so no countdown starts.
        show(fragmentManager, tableData, balance, moneyOnTheTable, TIME_UNSPECIFIED);
    }

    /**
     * Creates buy chips dialog and shows it.
     *
     * @param fragmentManager                   fragment manager.
     * @param tableData                         data of the table.
     * @param balance                           user's balance.
     * @param moneyOnTheTable                   amount of money on the table.
     * @param timeToBuySeconds                  time to buy in seconds.
     */
    public static void show(final FragmentManager fragmentManager, TableData tableData,
                            long balance, long moneyOnTheTable, long timeToBuySeconds) {

        if (tableData.isTournament()){
            // Not shown for tournament tables, including tournament hand replays.
            return;
        }

        // Reuses an existing fragment so repeated calls do not stack several buy dialogs.
        BuyChipsDialog dialog = (BuyChipsDialog) fragmentManager.findFragmentByTag(TAG);
        if (dialog == null) {
            dialog = new BuyChipsDialog();
        }

        dialog.setCancelable(false);

        // Arguments are replaced only while the dialog is not shown; an open dialog keeps its
        // original values.
        if (!dialog.isAdded()) {
            Bundle args = new Bundle();
            // The cast relies on the tournament check above, since ring summaries are expected for
            // every other table.
            RingSummariesData summaries = (RingSummariesData) tableData.getTableSummariesData();
            args.putInt(BUY_CHIPS_TABLE_ID_EXTRA, tableData.getTableInformation().getId());
            args.putLong(BUY_CHIPS_MIN_EXTRA, summaries.getTakeSeatMin());
            args.putLong(BUY_CHIPS_DEFAULT_EXTRA, summaries.getTakeSeatDefault());
            args.putLong(BUY_CHIPS_MAX_EXTRA, summaries.getTakeSeatMax());
            args.putLong(BUY_CHIPS_BALANCE_EXTRA, balance);
            args.putLong(BUY_CHIPS_MONEY_ON_THE_TABLE_EXTRA, moneyOnTheTable);
            // Seat limits are stored in big blinds and are multiplied by this value in
            // onDialogViewCreated.
            args.putLong(BUY_CHIPS_BIG_BLIND_EXTRA, summaries.calculateBigBlind());
            args.putLong(BUY_CHIPS_TIME_TO_BUY, timeToBuySeconds);
            args.putSerializable(BUY_CHIPS_CURRENCY, tableData.getCurrencyData());
            dialog.setArguments(args);

            try {
                dialog.show(fragmentManager, TAG);
            } catch (Exception exception) {
                PokerLog.d(TAG, exception.getMessage());
            }
        }
    }

    /**
     * Dismiss the dialog.
     *
     * @param fragmentManager fragment manager
     */
    public static void dismiss(FragmentManager fragmentManager) {
        BuyChipsDialog dialog = (BuyChipsDialog) fragmentManager.findFragmentByTag(TAG);
        if (dialog != null && dialog.isAdded()) {
            dialog.dismiss();
        }
    }

    /**
     * Inflates and configures custom dialog view.
     *
     * @param dialogView    inflated dialog view.
     * @param builder       base builder.
     * @return created dialog.
     */
    @Override
    protected Dialog onDialogViewCreated(View dialogView,
                                         AlertDialog.Builder builder,
                                         Bundle savedInstanceState) {
        // A restored end time takes priority over the timeout argument, e.g. an end time saved as
        // T+30000 and recreated at T+12000 leaves 18000 ms.
        long extraTimeMilliseconds = TIME_UNSPECIFIED;
        long savedEndTime;
        if (savedInstanceState != null && (savedEndTime = savedInstanceState.getLong(BUY_CHIPS_TIME_TO_BUY_SAVED_VALUE, TIME_UNSPECIFIED)) != TIME_UNSPECIFIED) {
            extraTimeMilliseconds = savedEndTime - System.currentTimeMillis();
        }

        Bundle args = getArguments();

        CurrencyData currencyData = (CurrencyData) args.getSerializable(BUY_CHIPS_CURRENCY);

        if (currencyData == null)
            throw new IllegalArgumentException("Must provide currency!");

        long balance = args.getLong(BUY_CHIPS_BALANCE_EXTRA);
        final int tableId = args.getInt(BUY_CHIPS_TABLE_ID_EXTRA);
        final long moneyOnTableLong = args.getLong(BUY_CHIPS_MONEY_ON_THE_TABLE_EXTRA);
        final long bigBlind = args.getLong(BUY_CHIPS_BIG_BLIND_EXTRA);
        // Min and max are converted from big blinds and reduced by chips already on the table,
        // while the default is not reduced; e.g. limits 40/100/100, big blind 10 and 150 on the
        // table give min 250, max 850, default 1000.
        final long minValue = args.getLong(BUY_CHIPS_MIN_EXTRA) * bigBlind - moneyOnTableLong;
        final long maxValue = args.getLong(BUY_CHIPS_MAX_EXTRA) * bigBlind - moneyOnTableLong;
        final long defaultValue = args.getLong(BUY_CHIPS_DEFAULT_EXTRA) * bigBlind;

        // Add-all applies only when the player already has chips on the table and the balance
        // cannot reach the minimum, e.g. a balance of 200 against a min of 250.
        final boolean addAll = (moneyOnTableLong > 0) && (balance < minValue);

        // Clamping order: min floored at 0 then capped by balance, max capped by balance, default
        // capped by the capped max; with balance 600 the example becomes 250, 600, 600.
        final long nonNegativeMinValue = minValue < 0 ? 0 : minValue;
        final long intMinValue = nonNegativeMinValue > balance ? balance : nonNegativeMinValue;
        final long intMaxValue = maxValue > balance ? balance : maxValue;
        final long intDefaultValue = defaultValue > intMaxValue ? intMaxValue : defaultValue;

        // The timeout argument is in seconds and is converted to milliseconds.
        long timeMills = extraTimeMilliseconds != TIME_UNSPECIFIED ? extraTimeMilliseconds : args.getLong(BUY_CHIPS_TIME_TO_BUY, TIME_UNSPECIFIED) * 1000;
        final PokerTextView timeToBuy = (PokerTextView) dialogView.findViewById(R.id.timeToBuyTextView);
        if (timeMills > 0) {
            countDownTimer = new CountDownTimer(timeMills, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Ticks may arrive after detach, so the text and saved remaining time are only
                    // updated while added; the display truncates, e.g. 4700 ms shows 4.
                    if (isAdded()) {
                        BuyChipsDialog.this.timeMilliseconds = millisUntilFinished;
                        timeToBuy.setText(getString(R.string.buy_chips_time_remaining, millisUntilFinished / 1000));
                    }
                }

                @Override
                public void onFinish() {
                    if (isAdded()) {
                        dismiss();
                    }
                    // Formatted limits feed the Min/Max buttons and also reset the input field
                    // when the entry is too high or a preset is tapped.
                    this.cancel();
                }
            }.start();
        }

        final String minValueFormatted = currencyData.getUserFriendlyValue(intMinValue);
        final String maxValueFormatted = currencyData.getUserFriendlyValue(intMaxValue);
        final String intDefaultValueFormatted = currencyData.getUserFriendlyValue(intDefaultValue);

        PokerButton addChipsMin = (PokerButton) dialogView.findViewById(R.id.addChipsMin);
        addChipsMin.setText(String.format("%s %s", getContext().getString(R.string.min), minValueFormatted));

        PokerButton addChipsMax = (PokerButton) dialogView.findViewById(R.id.addChipsMax);
        addChipsMax.setText(String.format("%s %s", getContext().getString(R.string.max), maxValueFormatted));


        PokerTextView addChipsBalance = (PokerTextView) dialogView.findViewById(R.id.addChipsBalance);
        addChipsBalance.setText(currencyData.getUserFriendlyValue(balance));

        PokerButton addChipsBuy = (PokerButton) dialogView.findViewById(R.id.addChipsBuy);
        PokerButton addChipsCancel = (PokerButton) dialogView.findViewById(R.id.addChipsCancel);

        final PokerEditText addChipsValue = (PokerEditText) dialogView.findViewById(R.id.addChipsValue);
        addChipsValue.setText(intDefaultValueFormatted);

        PokerTextView addAllTextView = (PokerTextView) dialogView.findViewById(R.id.addAllTextView);

        // In add-all mode the amount cannot be chosen: min/max and the input are hidden and the
        // whole balance is offered.
        if (addAll) {
            addChipsMax.setVisibility(View.INVISIBLE);
            addChipsMin.setVisibility(View.INVISIBLE);
            addChipsValue.setVisibility(View.GONE);

            addAllTextView.setVisibility(View.VISIBLE);
            addAllTextView.setText(getString(R.string.add_amount_to_table, currencyData.getUserFriendlyValue(balance)));
        }

        addChipsBuy.setOnClickListener(v -> {
            if (addAll) {
                // Sends the whole balance without reading the input field.
                sendMessage(BuyChipsRequest.create(tableId, balance));
                sendMessage(ChangePlayerStatusRequest.create(tableId, PlayerStatus.READY.getValue()));
                dismiss();
                return;
            }

            if (TextUtils.isEmpty(addChipsValue.getText())) {
                return;
            }
            // The field holds a user-friendly value, so it is multiplied by the currency
            // multiplier before comparing with the raw limits.
            double valueFromString = FormattingUtil.getValueFromString(addChipsValue.getText().toString());

            // Too large an entry is replaced by the max text and nothing is sent; a second tap
            // then buys the max.
            if (currencyData.getMultiplier()*valueFromString > intMaxValue) {
                addChipsValue.setText(maxValueFormatted);
                addChipsValue.setSelection(addChipsValue.getText().length());
                return;
            }

            // Too small an entry only shows an error and keeps the dialog open.
            if (currencyData.getMultiplier()*valueFromString < intMinValue) {
                addChipsValue.setError("Amount smaller than the minimum.");
                return;
            }

            // The amount sent is converted back from the user-friendly value through the currency
            // data.
            sendMessage(BuyChipsRequest.create(tableId, currencyData.getValueFromUserFriendly(valueFromString)));
            sendMessage(ChangePlayerStatusRequest.create(tableId, PlayerStatus.READY.getValue()));

            dismiss();
        });

        addChipsCancel.setOnClickListener(v -> {
            // READY is sent on cancel only when the player already has chips on the table;
            // otherwise the dialog just closes.
            if (moneyOnTableLong > 0) {
                sendMessage(ChangePlayerStatusRequest.create(tableId, PlayerStatus.READY.getValue()));
            }
            dismiss();
        });

        addChipsMax.setOnClickListener(v -> {
            addChipsValue.setText(maxValueFormatted);
            addChipsValue.setSelection(addChipsValue.getText().length());
            addChipsValue.setError(null);
        });
        addChipsMin.setOnClickListener(v -> {
            addChipsValue.setText(minValueFormatted);
            addChipsValue.setSelection(addChipsValue.getText().length());
            addChipsValue.setError(null);
        });
        return builder.create();
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled before the view is torn down so onTick cannot touch a destroyed
        // view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving an absolute end time rather than the remainder lets the time that passes during
        // recreation count against the countdown.
        outState.putLong(BUY_CHIPS_TIME_TO_BUY_SAVED_VALUE, System.currentTimeMillis() + timeMilliseconds);
    }

    /**
     * Returns buy chips dialog layout.
     *
     * @return layout for the buy chips dialog.
     */
    @Override
    protected int getLayout() {
        return R.layout.buy_chips_layout;
    }
}
