/*
 * Withdrawal form built on GatewayFragment, which supplies the withdraw gateway list, their min
 * and max limits, the submit label and how the request is sent. When the service connects, it
 * reads the member's status and whether withdrawals require verification, and shows either the
 * form or a status message. The server's answer arrives through WithdrawCallback. On success with
 * a URL, that URL is opened; otherwise the error goes to the error controller under TAG. The alert
 * dialog callback only dismisses the dialog found by tag.
 */
package com.melsaro.mobilepoker.ui.cashier.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.PaymentGatewayData;
import com.melsaro.mobilepoker.communication.server.messages.enums.MemberStatus;
import com.melsaro.mobilepoker.communication.server.messages.requests.WithdrawalRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RequestWithdrawalResponseData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.ui.cashier.WithdrawCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AlertDialogFragment;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.List;

public class WithdrawFragment extends GatewayFragment implements WithdrawCallback, AlertDialogFragment.AlertDialogCallback {

    /**
     * Passed to the error controller as the tag under which it handles withdrawal errors.
     */
    private static final String TAG = "WithdrawFragment";

    private LinearLayout verifiedContainer;
    private PokerTextView unverifiedMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        verifiedContainer = view.findViewById(R.id.withdrawVerifiedContainer);
        unverifiedMessage = view.findViewById(R.id.withdrawMessage);

        return view;
    }

    @Override
    protected void sendRequest(final String fieldValue, final String fieldValueInputHint,
                               final long finalAmount, int currencyId) {
        // WithdrawalRequest.create takes the hint first and the field value last, which is a
        // different order from this method's parameters. The keyboard is hidden after the message
        // is sent.
        sendMessage(WithdrawalRequest.create(fieldValueInputHint, finalAmount, currencyId, fieldValue));
        AndroidUtil.hideSoftKeyboard(getStockActivity());
    }

    @Override
    protected List<PaymentGatewayData> getGateways(PokerData pokerData) {
        return pokerData.getWithdrawGateways();
    }

    @Override
    protected double getMinAmountValue(PaymentGatewayData paymentGatewayData) {
        return paymentGatewayData.getWithdrawMin();
    }

    @Override
    protected double getMaxAmountValue(PaymentGatewayData paymentGatewayData) {
        return paymentGatewayData.getWithdrawMax();
    }

    @Override
    public void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        final MemberStatus memberStatus = MemberStatus.getByValue(pokerData.getMemberProfile().getStatus());
        final boolean requireVerification = pokerData.getSettings().isWithdrawalRequireVerification();
        setupUI(memberStatus, requireVerification);
    }

    private void setupUI(MemberStatus memberStatus, boolean requireVerification) {
        // When verification is not required, the form shows whatever the status is; for example,
        // UNVERIFIED with requireVerification false still shows the form. An unmatched status
        // leaves the views unchanged.
        if (memberStatus == MemberStatus.VERIFIED || !requireVerification) {
            unverifiedMessage.setVisibility(View.GONE);
            verifiedContainer.setVisibility(View.VISIBLE);
        } else if (memberStatus == MemberStatus.PENDING) {
            verifiedContainer.setVisibility(View.GONE);
            unverifiedMessage.setVisibility(View.VISIBLE);
            unverifiedMessage.setText(R.string.withdraw_pending_message);
        } else if (memberStatus == MemberStatus.UNVERIFIED) {
            verifiedContainer.setVisibility(View.GONE);
            unverifiedMessage.setVisibility(View.VISIBLE);
            unverifiedMessage.setText(R.string.withdraw_unverify_message);
        }
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.withdraw_layout;
    }

    @Override
    public void onPositiveButtonClick(String tag, Bundle data) {
        // Without a fragment manager, for example when the fragment is detached, there is nothing
        // to look the dialog up in.
        if (getFragmentManager() == null) {
            return;
        }
        AlertDialogFragment dialogFragment = AlertDialogFragment.findFragmentByTag(tag, getFragmentManager());
        dialogFragment.dismiss();
    }

    @Override
    public void onNegativeButtonClick(String tag, Bundle bundle) {
        //ignored
    }

    @Override
    public void requestWithdrawalResponse(RequestWithdrawalResponseData responseData, CurrencyData clientCurrencyData, boolean result) {
        // The amount is reset on success and on failure alike. Success needs both a true result
        // and a non-empty URL; a true result with an empty URL is handled as an error.
        resetAmount();
        if (result && !TextUtils.isEmpty(responseData.getUrl())) {
            AndroidUtil.openUrl(getStockActivity(), responseData.getUrl());
        } else {
            onError(responseData, clientCurrencyData);
        }
    }

    private void onError(RequestWithdrawalResponseData responseData, CurrencyData clientCurrencyData) {
        final String errorMessage = responseData.getErrorMessage();
        // The numeric error code is mapped to ErrorType before being handed to the error
        // controller, together with the message and the client currency.
        final ErrorType errorType = ErrorType.getByValue(responseData.getErrorCode());
        getErrorController().onWithdrawError(errorMessage, errorType, clientCurrencyData, getContext(), getFragmentManager(), TAG);
    }

    @Override
    protected int getSubmitText() {
        return R.string.withdraw;
    }
}
