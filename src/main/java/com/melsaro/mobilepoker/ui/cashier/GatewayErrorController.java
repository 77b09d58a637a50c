/*
 * Turns failed deposit or withdrawal results into alert dialogs. Each method chooses a message
 * from the ErrorType and fills min or max limits from CurrencyData through getRealValue. It then
 * shows the dialog under the caller's tag, but only when a fragment manager is given.
 */
package com.melsaro.mobilepoker.ui.cashier;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.util.AlertDialogFragment;
import com.melsaro.mobilepoker.util.AndroidUtil;

public class GatewayErrorController {
    public void onDepositError(Context context, FragmentManager fragmentManager, ErrorType errorType, CurrencyData currencyData, String tag) {
        // The generic message covers a null error type and any type not listed below.
        String s = context.getString(R.string.something_went_wrong);
        if (errorType != null) {
            switch (errorType) {
                case DEPOSIT_REQUEST_RESTRICTED:
                    s = context.getString(R.string.deposit_request_restricted);
                    break;
                case DEPOSIT_REQUEST_AMOUNT_TOO_SMALL:
                    // The amount cases read limits from currencyData, so it must be non-null for
                    // them.
                    s = context.getString(R.string.min_deposit_amount, currencyData.getRealValue(currencyData.getDepositMin()));
                    break;
                case DEPOSIT_REQUEST_AMOUNT_TOO_BIG:
                    s = context.getString(R.string.max_deposit_amount, currencyData.getRealValue(currencyData.getDepositMax()));
                    break;
            }
        }

        AlertDialogFragment fragment = AndroidUtil.createAlertDialog(context.getString(R.string.deposit), s);
        // With a null fragment manager nothing is shown.
        if (!fragment.isAdded() && fragmentManager != null) {
            fragment.show(fragmentManager, tag);
        }
    }

    public void onWithdrawError(String errorText, ErrorType errorType, CurrencyData currencyData, Context context, FragmentManager fragmentManager, String tag) {
        // A null errorText is treated as success: the request-sent message is shown and errorType
        // is ignored. For other types the server's errorText is kept as is.
        if (errorText == null) {
            errorText = context.getString(R.string.withdrawal_request_sent);
        } else if (errorType != null) {
            switch (errorType) {
                case WITHDRAWAL_MAX_AMOUNT:
                    errorText = context.getString(R.string.max_withdrawal_amount, currencyData.getRealValue(currencyData.getWithdrawMax()));
                    break;
                case WITHDRAWAL_MIN_AMOUNT:
                    errorText = context.getString(R.string.min_withdrawal_amount, currencyData.getRealValue(currencyData.getWithdrawMin()));
                    break;
            }
        }

        AlertDialogFragment fragment = AndroidUtil.createAlertDialog(context.getString(R.string.withdraw_dialog_title), errorText);
        if (!fragment.isAdded() && fragmentManager != null) {
            fragment.show(fragmentManager, tag);
        }
    }
}
