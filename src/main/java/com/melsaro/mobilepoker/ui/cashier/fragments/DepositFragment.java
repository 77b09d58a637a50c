/*
 * Deposit tab of the cashier, built on GatewayFragment. The overrides supply the layout, submit
 * label, deposit gateway list and per-gateway limits. sendRequest sends a DepositRequest with the
 * gateway, amount id, amount and the gateway's field values, then hides the keyboard. The server's
 * reply comes back through onDepositResponse: error code 0 opens the returned deposit URL, and any
 * other code goes to GatewayErrorController for a message dialog.
 */
package com.melsaro.mobilepoker.ui.cashier.fragments;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.PaymentGatewayData;
import com.melsaro.mobilepoker.communication.server.messages.requests.DepositRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.DepositInitiateResponseData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.ui.service.controlers.DepositCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.List;

public class DepositFragment extends GatewayFragment implements DepositCallback {
    /**
     * Used as the fragment tag of the error dialog.
     */
    private static final String TAG = "DepositFragment";

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.deposit_layout;
    }

    @Override
    protected int getSubmitText() {
        return R.string.deposit;
    }

    @Override
    protected void sendRequest(String currencyId, String gateway, long amount, int amountId) {
        // The currencyId argument is not put into the request; the gateway and amount id identify
        // the deposit.
        sendMessage(DepositRequest.create(gateway, amountId, amount, getGatewayValues()));
        AndroidUtil.hideSoftKeyboard(getStockActivity());
    }

    @Override
    protected List<PaymentGatewayData> getGateways(PokerData pokerData) {
        return pokerData.getDepositGateways();
    }

    @Override
    protected double getMinAmountValue(PaymentGatewayData gatewayData) {
        return gatewayData.getDepositMin();
    }

    @Override
    protected double getMaxAmountValue(PaymentGatewayData gatewayData) {
        return gatewayData.getDepositMax();
    }

    @Override
    public void onDepositResponse(@NonNull DepositInitiateResponseData depositResponse, @NonNull CurrencyData currencyData) {
        // Error code 0 means the server started the deposit and returned a URL.
        if (depositResponse.getErrorCode() == 0) {
            startDepositActivity(depositResponse);
        } else {
            // If the code maps to no ErrorType, onDepositError gets null and shows its generic
            // message.
            ErrorType errorType = ErrorType.getByValue(depositResponse.getErrorCode());
            getErrorController().onDepositError(getContext(), getFragmentManager(), errorType, currencyData, TAG);
        }
    }

    private void startDepositActivity(@NonNull DepositInitiateResponseData depositResponse) {
        String url = depositResponse.getDepositUrl();
        // TextUtils.isEmpty covers both a null and an empty URL, so neither reaches openUrl.
        if (TextUtils.isEmpty(url)) {
            PokerToast.showToast(requireContext(), getResources().getString(R.string.error_while_trying_to_open_url), Toast.LENGTH_SHORT);
        } else {
            AndroidUtil.openUrl(getStockActivity(),url);
        }
    }
}
