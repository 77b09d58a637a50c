/*
 * Runs the emotiken purchase screen by handing its data to a BuyEmotikensUIController. The
 * controller is created in createControllers, then given its views, grid orientation and shop
 * settings in initControllers, which also wires the four shop buttons. Package lists and balances
 * reach it by two routes: from PokerData when the game service connects, and later through the
 * package and balance callbacks. A successful purchase only shows a short toast, and the screen's
 * title comes from the virtual currency's name.
 */
package com.melsaro.mobilepoker.ui.shop.emotikens;

import android.widget.Toast;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.EmotikenPackageData;
import com.melsaro.mobilepoker.communication.server.messages.requests.GetEmotikenPackagesRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.service.controlers.EmotikenBalanceCallback;
import com.melsaro.mobilepoker.ui.service.controlers.ShopEmotikenCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.shop.emoticons.EmoticonShopDialog;
import com.melsaro.mobilepoker.ui.shop.ring_chips.BuyRingChipsActivity;
import com.melsaro.mobilepoker.ui.shop.tickets.BuyTicketsActivity;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;

import java.util.List;

/**
 * Lists the emotiken packages for sale and reacts to package, balance and purchase callbacks from
 * the service; its buttons open the other shops (ring chips, tickets, emoticons, chat bubbles).
 */
public class BuyEmotikensActivity extends StockActivity implements ShopEmotikenCallback, EmotikenBalanceCallback {

	/**
	 * Starts as a Null controller so that callbacks arriving before createControllers do nothing.
	 */
	private BuyEmotikensUIController emotikensUIController = new BuyEmotikensUIController.Null(null);

	/**
	 * Swaps out the Null placeholder, so callbacks from here on reach the real controller.
	 */
	@Override
	public void createControllers(ScreenOrientation orientation) {
		super.createControllers(orientation);
		emotikensUIController = new BuyEmotikensUIController(this);
	}

	@Override
	public void initControllers(ScreenOrientation orientation, PokerData pokerData) {
		super.initControllers(orientation, pokerData);
		// initView must come first, because setOrientation and later updates use the views it
		// finds; init stores the currency type, virtual currency and redirect buttons that item
		// binding and updateData read.
		emotikensUIController.initView(getRootView());
		emotikensUIController.setOrientation(orientation);
		emotikensUIController.init(pokerData.getSettings().getShopConfig().getEmotikenCurrencyType(), pokerData.getVirtualCurrency(), pokerData.getSettings().getShopConfig().getEmoticonRedirectButtons());
		findViewById(R.id.shop_ring_chips_button).setOnClickListener(v -> startPokerActivity(PokerActivityCreator.create(this, BuyRingChipsActivity.class)));
		findViewById(R.id.shop_tickets_button).setOnClickListener(v -> startPokerActivity(PokerActivityCreator.create(this, BuyTicketsActivity.class)));
		// The emoticons and chat-bubbles buttons open the same dialog, differing only in the flag
		// given to makeBundle: false here, true on the next line.
		findViewById(R.id.shop_emoticons_button).setOnClickListener(v -> showPokerDialog(EmoticonShopDialog.class, EmoticonShopDialog.makeBundle(false)));
		findViewById(R.id.shop_chat_bubbles_button).setOnClickListener(v -> showPokerDialog(EmoticonShopDialog.class, EmoticonShopDialog.makeBundle(true)));
	}

	@Override
	protected void onGameServiceConnected(PokerData pokerData) {
		super.onGameServiceConnected(pokerData);

		CurrencyData virtualCurrency = pokerData.getVirtualCurrency();
		// Without a virtual currency no title is set here.
		if (virtualCurrency != null) {
			setPokerTitle(getString(R.string.buy_with_placeholder, virtualCurrency.getName()));
		}
		// The balance as it is now; balance events update it later.
		PlayerBalanceData emotikenBalance = pokerData.getEmotikenBalance();
		if (emotikenBalance != null) {
			emotikensUIController.updateBalance(emotikenBalance, pokerData.getEmotikenCurrency());
		}

		// When PokerData holds no package list the server is asked for one and the reply comes
		// back through onEmotikenPackages; otherwise the stored packages are shown at once.
		if (pokerData.getEmotikenPackages() == null) {
			sendMessage(GetEmotikenPackagesRequest.create());
		} else {
			emotikensUIController.updateData(pokerData.getAllEmotikenPackages());
		}
	}

	@Override
	protected ThemeType getThemeType() {
		return ThemeType.THEME_WITH_ACTION_BAR;
	}

	@Override
	protected int getLayout(ScreenOrientation orientation) {
		return R.layout.activity_buy_emotikens;
	}

	@Override
	protected String getPokerTitle() {
		// The real title is set in onGameServiceConnected from the virtual currency name.
		return "";
	}

	@Override
	public void onEmotikenPackages(List<EmotikenPackageData> packages) {
		emotikensUIController.updateData(packages);
	}

	@Override
	public void onEmotikenBalanceChanged(PlayerBalanceData playerBalanceData, CurrencyData currency) {
		emotikensUIController.updateBalance(playerBalanceData, currency);
	}

	@Override
	public void onSuccessfullyBought() {
		PokerToast.showToast(this, getString(R.string.success), Toast.LENGTH_SHORT);
	}
}
