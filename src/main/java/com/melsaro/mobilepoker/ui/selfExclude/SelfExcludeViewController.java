/*
 * init finds the radio group of periods and wires the exclude button to a confirmation dialog.
 * Only the dialog's OK button sends a SelfExcludeRequest, with the day count mapped from the
 * checked radio button at that moment; Cancel does nothing. Null skips all wiring.
 */
package com.melsaro.mobilepoker.ui.selfExclude;

import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.SelfExcludeRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

/**
 * Lets the player pick an exclusion period and, after a confirmation, asks the server to apply it.
 */
public class SelfExcludeViewController {

    public void init(StockActivity stockActivity) {
        RadioGroup periods = stockActivity.findViewById(R.id.self_exclude_periods);
        // The checked period is read only when OK is tapped, so the request uses the choice
        // showing at confirmation.
        stockActivity.findViewById(R.id.self_exclude_button).setOnClickListener(view ->
                new AlertDialog.Builder(stockActivity)
                        .setTitle(R.string.self_exclude)
                        .setMessage(R.string.self_exclude_confirmation)
                        .setPositiveButton(android.R.string.ok, (dialog, which) ->
                                stockActivity.sendMessage(SelfExcludeRequest.create(getDays(periods.getCheckedRadioButtonId()))))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show());
    }

    /**
     * Maps the checked id to days: one week gives 7, one month 30, six months 180; any other id,
     * including -1 when nothing is checked, gives 365.
     */
    private int getDays(int checkedId) {
        if (checkedId == R.id.self_exclude_one_week) {
            return 7;
        } else if (checkedId == R.id.self_exclude_one_month) {
            return 30;
        } else if (checkedId == R.id.self_exclude_six_months) {
            return 180;
        }
        return 365;
    }

    /**
     * Takes the calls made before the screen has its views.
     */
    public static class Null extends SelfExcludeViewController {
        @Override
        public void init(StockActivity stockActivity) {
        }
    }
}
