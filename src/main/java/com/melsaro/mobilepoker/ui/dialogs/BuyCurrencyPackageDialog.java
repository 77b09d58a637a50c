/*
 * Asks the user to confirm buying a currency package whose id and preferred currency id arrive in
 * the fragment arguments. onDialogViewCreated stores the ids, wires the buttons and finds the text
 * views. Once the game service connects, onGameServiceConnected looks up the package and
 * currencies in PokerData and fills those views through updateUI. Buying sends a
 * LocalBuyCurrencyPackageRequest and closes the dialog.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalBuyCurrencyPackageRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyPackage;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

import java.util.Locale;

public class BuyCurrencyPackageDialog extends StockAlertDialogFragment
{
    private static final String PACKAGE_ID = "PACKAGE_ID";
    private static final String CURRENCY_ID = "CURRENCY_ID";

    private int packageId;
    private int currencyId;
    private PokerTextView titleTextView;
    private PokerTextView costTextView;
    private PokerTextView balanceTextView;
    private PokerTextView amountTextView;

    public static Bundle makeBundle(int packageId, int currencyId)
    {
        Bundle bundle = new Bundle(2);
        bundle.putInt(PACKAGE_ID, packageId);
        bundle.putInt(CURRENCY_ID, currencyId);
        return bundle;
    }

    @Override
    protected Dialog onDialogViewCreated(View rootView,
                                         AlertDialog.Builder builder,
                                         Bundle savedInstanceState)
    {
        // -1 is the fallback when a key is missing, and that value is then used for the lookups
        // and the buy request.
        packageId = getArguments().getInt(PACKAGE_ID, -1);
        currencyId = getArguments().getInt(CURRENCY_ID, -1);

        rootView.findViewById(R.id.cancelButton).setOnClickListener(v -> dismiss());

        // The dialog closes right after the request is sent, without waiting for any result.
        rootView.findViewById(R.id.buyButton).setOnClickListener(v -> {
            buyPackage(packageId);
            dismiss();
        });

        titleTextView = rootView.findViewById(R.id.titleTextView);
        costTextView = rootView.findViewById(R.id.costTextView);
        balanceTextView = rootView.findViewById(R.id.balanceTextView);
        amountTextView = rootView.findViewById(R.id.amountTextView);

        return builder.create();
    }

    private void buyPackage(int packageId)
    {
        sendLocalMessage(LocalBuyCurrencyPackageRequest.create(packageId));
    }

    @Override
    protected void onGameServiceConnected(@NonNull PokerData pokerData)
    {
        super.onGameServiceConnected(pokerData);
        // An unknown package id is logged to Crashlytics as a non-fatal exception, and the dialog
        // closes before any view is filled.
        CurrencyPackage currencyPackage = pokerData.getCurrencyPackageForId(packageId);
        if(currencyPackage == null) {
            FirebaseCrashlytics.getInstance().recordException(
                    new IllegalArgumentException("Package doesn't exist, ID: " + packageId));
            dismiss();
            return;
        }

        // Three currencies take part: the preferred one for the balance line, the package's own
        // for the cost line, and the one being bought for the amount line.
        CurrencyData preferredCurrency = pokerData.getCurrencyForId(currencyId);
        CurrencyData packageCurrency = pokerData.getCurrencyForId(currencyPackage.getCurrencyId());
        CurrencyData currencyToBuy = pokerData.getCurrencyForId(currencyPackage.getCurrencyToBuyId());
        PlayerBalanceData cashBalance = pokerData.getCashCurrencyBalance(preferredCurrency.getId());
        updateUI(currencyPackage, preferredCurrency, packageCurrency, currencyToBuy, cashBalance);
    }

    /**
     * Writes into the text view fields found in onDialogViewCreated.
     */
    private void updateUI(@NonNull CurrencyPackage currencyPackage,
                          @NonNull CurrencyData preferredCurrency,
                          @NonNull CurrencyData packageCurrency,
                          @NonNull CurrencyData currencyToBuy,
                          @NonNull PlayerBalanceData cashBalance)
    {
        titleTextView.setText(currencyPackage.getName());
        costTextView.setText(getString(R.string.cost_with_amount, packageCurrency.getUserFriendlyValue(currencyPackage.getCostAmount())));
        balanceTextView.setText(getString(R.string.your_balance_with_amount, preferredCurrency.getUserFriendlyValue(cashBalance.getValue())));
        // Shows the count and then the bought currency's name, so a count of 500 gives "500 "
        // followed by the name; %d formats with the default locale.
        amountTextView.setText(String.format(Locale.getDefault(), "%d %s", currencyPackage.getCurrencyToBuyCount(), currencyToBuy.getName()));
    }

    @Override
    protected int getLayout()
    {
        return R.layout.buy_currency_package_dialog_layout;
    }
}
