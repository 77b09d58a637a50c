/*
 * Shows a purchase confirmation for one emotiken package, whose ID comes from an arguments bundle
 * built by makeBundle. onDialogViewCreated reads the ID, wires the cancel and buy buttons and
 * keeps the view references. onGameServiceConnected later looks up the package in PokerData and
 * fills those views through updateUI, which relies on the references already being set. Buying
 * sends a BuyEmotikenPackageRequest with the stored ID and closes the dialog, and if no package
 * matches the ID the dialog records an exception with Crashlytics and closes without filling its
 * views.
 */
package com.melsaro.mobilepoker.ui.shop.emotikens;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.EmotikenPackageData;
import com.melsaro.mobilepoker.communication.server.messages.requests.BuyEmotikenPackageRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.shop.EmotikenCurrencyType;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.EmoticonUtil;

import java.util.Locale;

public class BuyEmotikenPackageDialog extends StockAlertDialogFragment {
	/**
	 * Bundle key shared by makeBundle and the check in onDialogViewCreated.
	 */
	private static final String EMOTIKEN_PACKAGE_ID = "EMOTIKEN_PACKAGE_ID";

	private int emotikenPackageId;

	private ImageView image;
	private PokerTextView title;
	private PokerTextView emotiken;
	private PokerTextView cost;
	private PokerTextView balance;

	public static Bundle makeBundle(int emotikenPackageId) {
		Bundle bundle = new Bundle(1);
		bundle.putInt(EMOTIKEN_PACKAGE_ID, emotikenPackageId);
		return bundle;
	}

	@Override
	protected Dialog onDialogViewCreated(View dialogView, AlertDialog.Builder builder, Bundle savedInstanceState) {
		// -1 doubles as the not-set marker, so an ID of -1 is rejected just like missing
		// arguments, and the dialog throws before binding any view.
		if (getArguments() == null || getArguments().getInt(EMOTIKEN_PACKAGE_ID, -1) == -1) {
			throw new IllegalStateException("Please provide emotiken package ID.");
		}
		emotikenPackageId = getArguments().getInt(EMOTIKEN_PACKAGE_ID);

		dialogView.findViewById(R.id.emotiken_dialog_cancelButton).setOnClickListener(v -> {
			dismiss();
		});

		// Only the stored ID is sent; the cost and balance on screen are not compared before
		// sending.
		dialogView.findViewById(R.id.emotiken_dialog_buyButton).setOnClickListener(v -> {
			sendMessage(BuyEmotikenPackageRequest.create(emotikenPackageId));
			dismiss();
		});

		image = dialogView.findViewById(R.id.emotiken_dialog_image);
		title = dialogView.findViewById(R.id.emotiken_dialog_title);
		emotiken = dialogView.findViewById(R.id.emotiken_dialog_emotiken);
		cost = dialogView.findViewById(R.id.emotiken_dialog_cost);
		balance = dialogView.findViewById(R.id.emotiken_dialog_balance);

		return builder.create();
	}

	@Override
	protected void onGameServiceConnected(PokerData pokerData) {
		super.onGameServiceConnected(pokerData);

		EmotikenPackageData packageData = pokerData.getEmotikenPackageById(emotikenPackageId);
		if (packageData == null) {
			FirebaseCrashlytics.getInstance().recordException(
					new IllegalArgumentException("Emotiken Package doesn't exist, ID: " + emotikenPackageId));
			dismiss();
			return;
		}

		// The default currency formats both cost and balance, and its ID selects which cash
		// balance to show.
		CurrencyData currencyData = pokerData.getDefaultCurrency();
		updateUI(pokerData.getSettings().getShopConfig().getEmotikenCurrencyType(), packageData, currencyData,
				pokerData.getCashCurrencyBalance(currencyData.getId()), pokerData.getVirtualCurrency());
	}

	private void updateUI(EmotikenCurrencyType emotikenCurrencyType, EmotikenPackageData packageData,
			CurrencyData currencyData, PlayerBalanceData currencyBalanceData, CurrencyData virtualCurrency) {
		// The image depends on both the package's emotiken count and the shop's currency type.
		int drawableForAmount =
				EmoticonUtil.getDrawableForAmount(packageData.getEmotikenCount(), emotikenCurrencyType);
		Context context = image.getContext();
		image.setImageDrawable(ContextCompat.getDrawable(context, drawableForAmount));
		title.setText(packageData.getTitle());
		// With no virtual currency the name is empty, so a count of 50 shows as "50 " with a
		// trailing space.
		String currencyName = virtualCurrency != null ? virtualCurrency.getName() : "";
		emotiken.setText(
				String.format(Locale.getDefault(), "%d %s", packageData.getEmotikenCount(), currencyName));
		cost.setText(
				context.getString(R.string.cost_with_amount,
						currencyData.getUserFriendlyValue(packageData.getCost())));
		balance.setText(
				context.getString(R.string.your_balance_with_amount,
						currencyData.getUserFriendlyValue(currencyBalanceData.getValue())));
	}

	@Override
	protected int getLayout() {
		return R.layout.emotiken_package_dialog_layout;
	}
}
