/*
 * Activity for the ring chip shop. Its single BuyRingChipsUIController is built in
 * createControllers and then bound to the root view and given the currencies in initControllers.
 * After that, server callbacks pass package lists to the controller. Funds errors and successful
 * purchases only raise short toasts here.
 */
package com.melsaro.mobilepoker.ui.shop.ring_chips;

import android.widget.Toast;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyPackage;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.service.controlers.BuyRingChipsCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;

import java.util.List;

public class BuyRingChipsActivity extends StockActivity implements BuyRingChipsCallback {

    private BuyRingChipsUIController buyRingChipsUIController;

    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
        super.createControllers(screenOrientation);

        // The orientation decides the grid column count that the controller reads later, in
        // initView.
        buyRingChipsUIController = new BuyRingChipsUIController(this, screenOrientation);
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData gameServiceData) {
        super.initControllers(screenOrientation, gameServiceData);

        // initView creates the grid adapter and placeholder views that updateData writes to. It
        // therefore runs before initCurrencies, and before any package list reaches the
        // controller.
        buyRingChipsUIController.initView(getRootView());
        // Only playable currencies go to the picker. The virtual currency is passed separately and
        // becomes the currency used for purchases.
        buyRingChipsUIController.initCurrencies(gameServiceData.getPlayableCurrencies(), gameServiceData.getVirtualCurrency());
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected String getPokerTitle() {
        return getString(R.string.buy_ring_chips);
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.activity_buy_ring_chips;
    }

    @Override
    public void onCurrencyPackages(List<CurrencyPackage> currencyPackages) {
        // The full, unfiltered package list goes to the controller. The controller keeps all of it
        // but shows only the packages for the currency selected in its picker.
        buyRingChipsUIController.updateData(currencyPackages);
    }

    @Override
    public void onNotEnoughFunds() {
        // Uses the same not-enough-funds message as the ticket shop.
        PokerToast.showToast(this, getString(R.string.not_enough_funds_emotiken_message), Toast.LENGTH_SHORT);
    }

    @Override
    public void onBuyCurrencyPackageSuccess() {
        PokerToast.showToast(this, getString(R.string.successfully_bought_currency_package), Toast.LENGTH_SHORT);
    }
}
