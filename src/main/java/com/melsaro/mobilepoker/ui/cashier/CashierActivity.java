/*
 * Runs the cashier screen: a ViewPager whose tabs come from CashierSectionPagerAdapter, a balance
 * label and a recent-tables bar. The methods are overrides of StockActivity hooks:
 * initActivityViews binds views, createControllers swaps in a real recent-bar controller, and
 * initControllers initialises it. onGameServiceConnected fills the balance and the recent tables
 * from PokerData. Later changes arrive through playerBalanceChanged and updateRecentBar, and every
 * page change hides the soft keyboard.
 */
package com.melsaro.mobilepoker.ui.cashier;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentBarViewController;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTableBarCallback;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTablesData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.List;

public class CashierActivity extends StockActivity implements RecentTableBarCallback, CashierCallback, ViewPager.OnPageChangeListener {
    private PokerTextView balance;
    /**
     * Starts as the Null controller so recent-bar updates that arrive before createControllers
     * need no null checks.
     */
    RecentBarViewController recentBarViewController = new RecentBarViewController.Null();
    /**
     * True only for a fresh creation, so the sound below is set once and not again after
     * recreation such as a rotation.
     */
    private boolean isFirstCreate = true;

    @Override
    protected void initActivityViews(ScreenOrientation screenOrientation, Bundle savedInstanceState) {
        super.initActivityViews(screenOrientation, savedInstanceState);

        // A non-null bundle means the activity is being rebuilt from saved state.
        if (savedInstanceState != null) {
            isFirstCreate = false;
        }

        balance = findViewById(R.id.balance);
        final ViewPager pager = findViewById(R.id.pager);
        // The activity listens to its own pager so onPageSelected can hide the keyboard.
        pager.addOnPageChangeListener(this);
    }

    @Override
    public void onGameServiceConnected(PokerData data) {
        super.onGameServiceConnected(data);
        recentBarViewController.updateRecentTableBar(data.getRecentTablesList());
        if (isFirstCreate) {
            mediaPlayerController.setSongFromRaw(R.raw.ka_ching);
        }
        // The shown balance is always the cash balance in the default currency, formatted by that
        // currency's getUserFriendlyValue.
        CurrencyData currency = data.getDefaultCurrency();

        PlayerBalanceData playerBalanceData = data.getCashCurrencyBalance(currency.getId());

        balance.setText(currency.getUserFriendlyValue(playerBalanceData.getValue()));
    }

    @Override
    public void playerBalanceChanged(CurrencyData currency, PlayerBalanceData playerBalanceData) {
        // Uses the currency that comes with the update, with the same formatting as
        // onGameServiceConnected.
        balance.setText(currency.getUserFriendlyValue(playerBalanceData.getValue()));
    }

    @Override
    public void updateRecentBar(List<RecentTablesData> recentTablesList) {
        recentBarViewController.updateRecentTableBar(recentTablesList);
    }

    @Override
    protected SectionPagerAdapter getSectionPagerAdapter() {
        return new CashierSectionPagerAdapter(getSupportFragmentManager());
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        // Any landscape orientation gets the landscape layout; every other orientation gets the
        // portrait one.
        return screenOrientation.isAnyLandscape() ? R.layout.landscape_cashier_layout : R.layout.portrait_cashier_layout;
    }

    @Override
    protected String getPokerTitle() {
        return getResources().getString(R.string.cashier);
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    public void createControllers(ScreenOrientation orientation) {
        super.createControllers(orientation);
        // Replaces the Null placeholder; initControllers then calls init on this instance.
        this.recentBarViewController = new RecentBarViewController(this);
    }

    @Override
    public void initControllers(ScreenOrientation orientation, PokerData serviceData) {
        super.initControllers(orientation, serviceData);
        recentBarViewController.init();
    }

    @Override
    public void onPageSelected(int position) {
        // Hiding the keyboard on each page switch keeps input from one tab, such as an amount
        // field, from covering the next page.
        AndroidUtil.hideSoftKeyboard(this);
    }

    /**
     * Required by ViewPager.OnPageChangeListener; scroll events need no action here.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }
}
