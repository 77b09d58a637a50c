/*
 * Fragment for the play-now tab. createControllers builds a portrait UI controller and
 * createControllersView binds it to the root view; the second relies on the first having run, or
 * uiController is null. Once the game service connects, the stored play-now tables, the player's
 * choice and the default currency are pushed into the controller through updatePlayNow. Later
 * updates arrive through the same PlayNowCallback method.
 */
package com.melsaro.mobilepoker.ui.lobby.playnow;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalFetchTablesRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.BuyIn;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.GameType;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.NumberOfPlayer;
import com.melsaro.mobilepoker.ui.service.controlers.PlayNowCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.List;

/**
 * Lobby tab to pick a game type, table size and buy-in and be seated at a matching table.
 */
public class PlayNowGameFragment extends StockFragment implements PlayNowCallback {

    private PlayNowFragmentUIController uiController;

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.play_now_fragment_layout;
    }

    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
        super.createControllers(screenOrientation);
        uiController = new PortraitPlayNowFragmentUIController(getStockActivity());
    }

    @Override
    protected void createControllersView(View rootView) {
        super.createControllersView(rootView);
        uiController.initView(rootView);
    }

    /**
     * Shows the stored play-now tables at once; with none stored yet, they are asked for.
     */
    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        // The stored list is shown even when empty. A fetch is sent only in that case, and the
        // update that follows fills the tab.
        List<TableSummariesData<?>> playNowTables = pokerData.getTableSummariesDataList(TableType.PLAY_NOW);
        updatePlayNow(playNowTables, pokerData.getPlayNowFilters(), pokerData.getDefaultCurrency());
        if (playNowTables.isEmpty()) {
            sendLocalMessage(LocalFetchTablesRequest.create(TableType.PLAY_NOW));
        }
    }

    /**
     * A choice not made yet starts from a value no table has, so the UI controller replaces it
     * with the first one the tables offer.
     */
    @Override
    public void updatePlayNow(List<TableSummariesData<?>> playNowTables, PlayNowFilters filters, CurrencyData currency) {
        // Example: with only a game type chosen, isSet is false and all three parts, the chosen
        // one too, are replaced. filters is changed in place, so the caller's object keeps the
        // placeholders.
        if (!filters.isSet()) {
            filters.setGameType(new GameType());
            filters.setNumberOfPlayer(new NumberOfPlayer());
            // The placeholder buy-in carries the given currency, so it is shown in that currency.
            filters.setBuyIn(new BuyIn(currency));
        }
        uiController.updateData(playNowTables, filters, currency);
    }
}
