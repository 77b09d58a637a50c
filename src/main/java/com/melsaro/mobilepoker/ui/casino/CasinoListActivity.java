/*
 * Casino lobby screen showing a casino list and a recent-tables bar. Both controllers start as
 * Null placeholders and are replaced in createControllers. initControllers then binds the list to
 * the root view and hands it the configured casino server. Each service connection pushes the
 * recent tables and the casino info into them. Through RecentTableBarCallback, the bar can also be
 * refreshed outside a service connection.
 */
package com.melsaro.mobilepoker.ui.casino;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentBarViewController;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTableBarCallback;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTablesData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

import java.util.List;

public class CasinoListActivity extends StockActivity implements RecentTableBarCallback {

    /**
     * Null placeholders receive any calls that arrive before createControllers has built the real
     * controllers.
     */
    RecentBarViewController recentBarViewController = new RecentBarViewController.Null();
    CasinoListViewController casinoListViewController = new CasinoListViewController.Null();

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        recentBarViewController.updateRecentTableBar(pokerData.getRecentTablesList());
        casinoListViewController.updateData(pokerData.getCasinosInfo());
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        // Every landscape variant, not just one orientation, gets the landscape layout; anything
        // else gets the portrait one.
        if (screenOrientation.isAnyLandscape()) {
            return R.layout.landscape_casino_list_activity;
        }
        return R.layout.portrait_casino_list_activity;
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected String getPokerTitle() {
        return getResources().getString(R.string.casino_lobby);
    }

    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
        super.createControllers(screenOrientation);
        recentBarViewController = new RecentBarViewController(this);
        casinoListViewController = new CasinoListViewController(this);
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData) {
        super.initControllers(screenOrientation,pokerData);
        // The list controller is bound to the root view first, then given the casino server value
        // from the server config.
        casinoListViewController.initView(getRootView());
        recentBarViewController.init();
        casinoListViewController.init(pokerData.getServerConfigData().getCasinoServer());
    }

    @Override
    public void updateRecentBar(List<RecentTablesData> recentTablesDataList) {
        recentBarViewController.updateRecentTableBar(recentTablesDataList);
    }
}
