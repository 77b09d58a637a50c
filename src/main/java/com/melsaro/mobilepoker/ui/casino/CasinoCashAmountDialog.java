/*
 * Dialog that asks how much cash to bring into a casino game and then opens it in
 * CasinoWebViewActivity. The casino data comes from the arguments built by makeBundle.
 * onDialogViewCreated binds the views, and onGameServiceConnected fills them in. It shows the cash
 * balance in the default currency and sets the OK button to check the entered amount against that
 * balance. updateUI relies on the views bound in onDialogViewCreated.
 */
package com.melsaro.mobilepoker.ui.casino;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CasinoInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.AccountType;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;
import com.melsaro.mobilepoker.util.FormattingUtil;

import java.util.List;

public class CasinoCashAmountDialog extends StockAlertDialogFragment {

    private static final String CASINO_INFO = "casino_info";

    private PokerTextView availableMoney;
    private PokerEditText moneyEditText;
    private PokerButton openCasino;

    @Override
    public void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        final CurrencyData currencyData = pokerData.getDefaultCurrency();
        final String username = pokerData.getMemberProfile().getUsername();
        // getBalanceByCurrencyId returns a primitive long, which is boxed here and unboxed again
        // for the comparison in the click handler.
        final Long balance = getBalanceByCurrencyId(pokerData.getPlayerBalanceList(), currencyData.getId());
        updateUI(currencyData, balance, username);
    }

    public static Bundle makeBundle(CasinoInfoData casinoInfoData) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable(CASINO_INFO, casinoInfoData);
        return bundle;
    }

    /**
     * Returns the first entry that matches the currency and has the CASH account type; with no
     * match, for example a list holding only other account types, the balance is 0.
     */
    private long getBalanceByCurrencyId(List<PlayerBalanceData> playerBalanceList, int currencyId) {
        for (PlayerBalanceData data : playerBalanceList) {
            if (data.getCurrency() == currencyId && data.getType() == AccountType.CASH.getValue()) {
                return data.getValue();
            }
        }
        return 0L;
    }

    private void updateUI(CurrencyData currencyData, Long balance, String username) {
        availableMoney.setText(currencyData.getUserFriendlyValue(balance));
        openCasino.setOnClickListener(view -> {
            boolean isNumber = false;
            try {
                // The value is parsed only to test that it is a number; empty or non-numeric text
                // fails here and gets the same insufficient-funds toast as an amount that is too
                // high.
                Double.parseDouble(String.valueOf(moneyEditText.getText()));
                isNumber = true;
            } catch (NumberFormatException e) {
                /*ignored*/
            }
            if (TextUtils.isEmpty(moneyEditText.getText()) || !isNumber) {
                PokerToast.showToast(requireContext(), getString(R.string.insufficient_funds), Toast.LENGTH_SHORT);
                return;
            }
            // The entered value is scaled by the currency multiplier into the balance's units. For
            // example, with a multiplier of 100 and a balance of 5000, an input of "60" gives 6000
            // > 5000, so the field is reset to the balance and the cursor moved to its end.
            if (FormattingUtil.getValueFromString(moneyEditText.getText().toString()) * currencyData.getMultiplier() > balance) {
                moneyEditText.setText(currencyData.getUserFriendlyValue(balance));
                moneyEditText.setSelection(moneyEditText.getText().length());
                PokerToast.showToast(requireContext(), getString(R.string.insufficient_funds), Toast.LENGTH_SHORT);
            } else {
                // The raw text is passed on, not the scaled value.
                startCasino(username, moneyEditText.getText().toString());
            }
        });
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        availableMoney = view.findViewById(R.id.available_money);
        moneyEditText = view.findViewById(R.id.money_value);
        openCasino = view.findViewById(R.id.ok);
        view.findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        return builder.create();
    }

    private void startCasino(String username, String buyInAmount) {
        // The arguments must contain the CasinoInfoData stored by makeBundle. Its parameters
        // object is changed in place to set the username and amount before it is bundled for the
        // activity.
        final CasinoInfoData casinoInfoData = (CasinoInfoData) getArguments().getSerializable(CASINO_INFO);
        casinoInfoData.getCasinoInfoParametersData().setUsername(username);
        casinoInfoData.getCasinoInfoParametersData().setBuyInAmount(buyInAmount);
        getStockActivity().startPokerActivity(PokerActivityCreator.create(getStockActivity(), CasinoWebViewActivity.class, CasinoWebViewActivity.createBundle(casinoInfoData)));
        dismiss();
    }

    @Override
    protected int getLayout() {
        return R.layout.casino_amount_layout;
    }
}
