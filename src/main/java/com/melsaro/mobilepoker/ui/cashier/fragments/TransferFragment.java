/*
 * Peer-to-peer money transfer tab. The button only parses the amount and sends a
 * LocalTransferRequest carrying it. The TransferMoneyRequest to the server goes out from
 * onTransfer, which gets a game id, the amount and a missing-default-currency flag through
 * TransferCallback. onTransfer rejects a zero amount, an empty user name or a missing currency
 * with a toast before sending. onTransferMoneyResponse turns the server's error code into a toast,
 * or clears the form on success.
 */
package com.melsaro.mobilepoker.ui.cashier.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalTransferRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.requests.TransferMoneyRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TransferMoneyData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.ui.service.controlers.TransferCallback;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.PokerLog;

public class TransferFragment extends StockFragment implements TransferCallback {
    private static final String TAG = "TransferFragment";

    private PokerEditText userNameEditText;
    private PokerEditText amountEditText;
    private PokerEditText reasonEditText;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        userNameEditText = root.findViewById(R.id.transfer_input_user_name);
        amountEditText = root.findViewById(R.id.transfer_input_amount);
        reasonEditText = root.findViewById(R.id.transfer_input_reason);

        root.findViewById(R.id.transfer_button).setOnClickListener(view -> {
            // Clears any earlier error so a stale message does not stay after a new attempt.
            amountEditText.setError(null);
            String text = amountEditText.getText().toString();
            // An empty amount field does nothing and shows no message.
            if (TextUtils.isEmpty(text)) {
                return;
            }
            // Long.parseLong rejects text such as "12.5" or "abc", and values beyond the long
            // range such as "99999999999999999999"; both cases land in the catch.
            try {
                sendLocalMessage(LocalTransferRequest.create(Long.parseLong(text)));
            } catch (NumberFormatException e) {
                amountEditText.setError(getStockActivity().getString(R.string.too_large_amount, Integer.MAX_VALUE));
            }
        });
        return root;
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.transfer_fragment_layout;
    }

    @Override
    public void onTransfer(int gameId, long amount, boolean noDefaultCurrency) {
        // The empty defaults mean a failure reading the fields ends in the validation toast below.
        String userName = "";
        String reason = "";
        try {
            userName = userNameEditText.getText().toString();
            reason = reasonEditText.getText().toString();
        } catch (Exception e) {
            PokerLog.e(TAG, e.toString());
        }
        // For example, amount 0 or a blank user name stops here. This check runs before the
        // currency check, so missing input is reported first.
        if (amount == 0 || TextUtils.isEmpty(userName)) {
            PokerToast.showToast(requireContext(), getString(R.string.enter_valid_username_and_amount), Toast.LENGTH_SHORT);
            return;
        }
        if (noDefaultCurrency) {
            PokerToast.showToast(requireContext(), getString(R.string.insufficient_funds), Toast.LENGTH_SHORT);
            return;
        }

        // The reason may be empty; only the user name and amount are required.
        sendMessage(TransferMoneyRequest.create(amount, userName, reason, gameId));
        AndroidUtil.hideSoftKeyboard(getStockActivity());
    }

    @Override
    public void onTransferMoneyResponse(TransferMoneyData transferMoneyResponse, CurrencyData currencyData) {
        // A null error type means the code matched no known error, and it is handled as success.
        ErrorType errorType = ErrorType.getByValue(transferMoneyResponse.getErrorCode());

        if (errorType != null) {
            String error;
            switch (errorType) {
                case TRANSFER_P2P_DISABLED:
                    error = getString(R.string.transfer_money_disabled);
                    break;
                case TRANSFER_P2P_LIMIT_EXCEEDING:
                    // The already-sent amount is shown only when positive. For example, if 0 was
                    // sent today, the limit-only message is used.
                    if (transferMoneyResponse.getYouAlreadySent() > 0) {
                        error = getString(R.string.transfer_money_limit_exceeded_with_both_values,
                                currencyData.getUserFriendlyValue(transferMoneyResponse.getDailyLimit()),
                                currencyData.getUserFriendlyValue(transferMoneyResponse.getYouAlreadySent()));
                    } else {
                        error = getString(R.string.transfer_money_limit_exceeded_with_limit_only,
                                currencyData.getUserFriendlyValue(transferMoneyResponse.getDailyLimit()));
                    }
                    break;
                case TRANSFER_P2P_USER_NOT_FOUND:
                    error = getString(R.string.username_not_found);
                    break;
                // Any other known error shows the text sent by the server.
                default:
                    error = transferMoneyResponse.getText();
                    break;
            }
            PokerToast.showToast(requireContext(), error, Toast.LENGTH_SHORT);
        } else {
            // On success all three fields are cleared so the next transfer starts from an empty
            // form.
            amountEditText.setText("");
            userNameEditText.setText("");
            reasonEditText.setText("");
            PokerToast.showToast(requireContext(), getString(R.string.money_transfer_success), Toast.LENGTH_SHORT);
        }

    }
}
