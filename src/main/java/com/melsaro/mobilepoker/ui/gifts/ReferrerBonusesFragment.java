/*
 * A tab that passes refer-a-friend bonus data to a ReferrerBonusUiController. The controller is
 * built in createControllers and must exist before createControllersView hands it the root view
 * and before the service callbacks use it. When the game service connects, the controller is set
 * up with the default currency and the member's id, then filled with that currency's bonuses.
 * Later changes reported through RAFBonusesAndGiftsCallback go straight to updateData.
 */
package com.melsaro.mobilepoker.ui.gifts;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RAFBonusData;
import com.melsaro.mobilepoker.ui.service.controlers.RAFBonusesAndGiftsCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;

import java.util.List;

/**
 * Gifts tab listing the refer-a-friend bonuses of the default currency.
 */
public class ReferrerBonusesFragment extends StockFragment implements RAFBonusesAndGiftsCallback {

    private ReferrerBonusUiController referrerBonusUiController;

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.fragment_referrer_bonuses_layout;
    }

    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
        // Every other method here dereferences this field, so calling any of them before this runs
        // throws a NullPointerException.
        referrerBonusUiController = new ReferrerBonusUiController(getStockActivity());
    }

    @Override
    protected void createControllersView(View rootView) {
        // The base class's own view setup runs first, then the controller binds to the same root
        // view.
        super.createControllersView(rootView);
        referrerBonusUiController.initView(rootView);
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        CurrencyData currency = pokerData.getDefaultCurrency();
        // init runs before the first updateData so that the controller already has the currency
        // and member id when the bonus list arrives.
        referrerBonusUiController.init(currency, pokerData.getMemberProfile().getId());
        // Bonuses are fetched by the default currency's id, so only that currency's bonuses are
        // shown at connection time.
        referrerBonusUiController.updateData(pokerData.getRAFBonusesForCurrency(currency.getId()));
    }

    @Override
    public void onRAFBonusesChanged(List<RAFBonusData> rafBonuses) {
        referrerBonusUiController.updateData(rafBonuses);
    }
}
