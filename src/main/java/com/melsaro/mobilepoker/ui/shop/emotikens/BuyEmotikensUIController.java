/*
 * Renders the emotiken shop screen: a grid of package cards, a text shown when there are no
 * packages, the current balance, and a row of redirect buttons that each open a URL. initView must
 * run before any other call, since the others use the views it finds. init must run before
 * updateData, which iterates the redirect buttons init stores. Each card's buy button opens the
 * package's buy URL when it has one and otherwise shows BuyEmotikenPackageDialog for the package
 * ID, and the nested Null subclass ignores every call the activity makes so it can stand in before
 * the real controller exists.
 */
package com.melsaro.mobilepoker.ui.shop.emotikens;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonRedirectButton;
import com.melsaro.mobilepoker.communication.server.messages.data.EmotikenPackageData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.AbstractRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.shop.EmotikenCurrencyType;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.EmoticonUtil;

import java.util.List;
import java.util.Locale;

public class BuyEmotikensUIController extends StockUIController<List<EmotikenPackageData>> {
	/**
	 * Grid column counts: two in any portrait orientation, five otherwise.
	 */
	private static final int SPAN_COUNT_PORTRAIT = 2;
	private static final int SPAN_COUNT_LANDSCAPE = 5;

	private ListRecyclerAdapter<EmotikenPackageData> adapter;
	private RecyclerView itemsRecyclerView;
	private ViewGroup shopButtonsContainer;

	private PokerTextView noEmotikenPackages;
	private PokerTextView currentBalanceTextView;

	private EmotikenCurrencyType emotikenCurrencyType;
	private CurrencyData virtualCurrency;
	private List<EmoticonRedirectButton> emoticonRedirectButtons;

	public BuyEmotikensUIController(StockActivity stockActivity) {
		super(stockActivity);
	}

	@Override
	public void initView(View rootView) {
		noEmotikenPackages = rootView.findViewById(R.id.no_emotiken_packages);
		itemsRecyclerView = rootView.findViewById(R.id.itemsRecyclerView);
		currentBalanceTextView = rootView.findViewById(R.id.currentBalanceTextView);
		AbstractRecyclerViewBinder<EmotikenPackageData> binder =
				new AbstractRecyclerViewBinder<EmotikenPackageData>() {
					@Override
					public void onBindViewHolder(RecyclerView.ViewHolder holder, EmotikenPackageData data) {
						// Holders of any other type are left unbound.
						if (holder instanceof EmotikenItemFactory.EmotikenPackageItemViewHolder) {
							onBindEmotikenItem(((EmotikenItemFactory.EmotikenPackageItemViewHolder) holder), data);
						}
					}
				};

		adapter = new ListRecyclerAdapter<>(new EmotikenItemFactory(), binder, false);
		itemsRecyclerView.setAdapter(adapter);
		shopButtonsContainer = rootView.findViewById(R.id.redirect_buttons_container);
	}

	public void updateBalance(PlayerBalanceData playerBalanceData, CurrencyData currencyData) {
		// Formatted with the currency passed in, not with the stored virtual currency.
		currentBalanceTextView.setText(currencyData.getUserFriendlyValue(playerBalanceData.getValue()));
	}

	@Override
	public void updateData(List<EmotikenPackageData> packages) {
		// An empty list swaps the grid for the no-packages text; the adapter is given the list
		// either way.
		if (packages.isEmpty()) {
			AndroidUtil.showView(noEmotikenPackages);
			AndroidUtil.hideView(itemsRecyclerView);
		} else {
			AndroidUtil.showView(itemsRecyclerView);
			AndroidUtil.hideView(noEmotikenPackages);
		}
		adapter.notify(packages);
		// Buttons are rebuilt from scratch on each call, so repeated updates don't stack
		// duplicates; a null list from a missing init call fails in the loop below.
		shopButtonsContainer.removeAllViews();
		for (EmoticonRedirectButton emoticonRedirectButton : emoticonRedirectButtons) {
			View view = stockActivity.getLayoutInflater().inflate(R.layout.shop_redirect_button, null);
			PokerButton redirectButton = view.findViewById(R.id.redirect_button);
			redirectButton.setText(emoticonRedirectButton.getDisplayValue());
			redirectButton.setOnClickListener(v -> AndroidUtil.openUrl(stockActivity, emoticonRedirectButton.getUrl()));
			shopButtonsContainer.addView(view);
		}
		shopButtonsContainer.invalidate();
	}

	public void setOrientation(ScreenOrientation orientation) {
		// For example, a portrait screen gets a span of two, so four packages fill two rows.
		int spanCount = orientation.isAnyPortrait() ? SPAN_COUNT_PORTRAIT : SPAN_COUNT_LANDSCAPE;
		itemsRecyclerView.setLayoutManager(new GridLayoutManager(stockActivity, spanCount));
	}

	private void onBindEmotikenItem(EmotikenItemFactory.EmotikenPackageItemViewHolder holder, EmotikenPackageData data) {
		holder.title.setText(data.getTitle());

		String currencyName = virtualCurrency != null
				? virtualCurrency.getName()
				: "";
		holder.emotiken.setText(
				String.format(Locale.getDefault(), "%d %s", data.getEmotikenCount(), currencyName));

		String valueOfMoney = data.getCurrencyData().getUserFriendlyValue(data.getCost());
		// The label appears only when the package currency is invalid and a display currency
		// exists: "USD" with value "4.99" gives "USD 4.99", while otherwise the text is " 4.99"
		// with a leading space.
		String currency = data.getCurrencyData().isInvalid() && data.getDisplayCurrency() != null
				? data.getDisplayCurrency()
				: "";
		holder.buyButton.setText(String.format(Locale.getDefault(), "%s %s", currency, valueOfMoney));
		// Set on every bind because RecyclerView reuses holders for different packages.
		holder.buyButton.setOnClickListener((View view) -> buyEmotikenPackage(data));
		int drawableForAmount =
				EmoticonUtil.getDrawableForAmount(data.getEmotikenCount(), emotikenCurrencyType);
		holder.imageView.setImageDrawable(ContextCompat.getDrawable(stockActivity, drawableForAmount));
	}

	private void buyEmotikenPackage(EmotikenPackageData data) {
		// TextUtils.isEmpty treats null and empty alike, so only a non-empty buy URL skips the
		// in-app dialog.
		if (!TextUtils.isEmpty(data.getBuyUrl())) {
			AndroidUtil.openUrl(stockActivity, data.getBuyUrl());
		} else {
			stockActivity.showPokerDialog(BuyEmotikenPackageDialog.class,
					BuyEmotikenPackageDialog.makeBundle(data.getId()));
		}
	}

	public void init(EmotikenCurrencyType emotikenCurrencyType, CurrencyData virtualCurrency,
			List<EmoticonRedirectButton> emoticonRedirectButtons) {
		this.emotikenCurrencyType = emotikenCurrencyType;
		this.virtualCurrency = virtualCurrency;
		this.emoticonRedirectButtons = emoticonRedirectButtons;
	}

	/**
	 * Every method the activity calls on the controller is overridden as a no-op, so a Null built
	 * with a null activity never touches views or the activity.
	 */
	public static class Null extends BuyEmotikensUIController {
		public Null(StockActivity stockActivity) {
			super(stockActivity);
		}

		@Override
		public void init(EmotikenCurrencyType emotikenCurrencyType, CurrencyData virtualCurrency,
				List<EmoticonRedirectButton> emoticonRedirectButtons) {
		}

		@Override
		public void setOrientation(ScreenOrientation orientation) {
		}

		@Override
		public void initView(View rootView) {
		}

		@Override
		public void updateData(List<EmotikenPackageData> data) {
		}

		@Override
		public void updateBalance(PlayerBalanceData playerBalanceData, CurrencyData currencyData) {
		}
	}
}
