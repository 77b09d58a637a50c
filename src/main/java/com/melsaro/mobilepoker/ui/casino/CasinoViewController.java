/*
 * Shows or hides the lobby's casino button by whether the server sent any casino games, and makes
 * it open CasinoListActivity. Null stands in for the controller before the lobby has views, and
 * its init does nothing.
 */
package com.melsaro.mobilepoker.ui.casino;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CasinoInfoData;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

import java.util.List;

/**
 * The lobby's entry to the casino: shown only when the server offers casino games, it opens the
 * casino lobby.
 */
public class CasinoViewController {

    /**
     * Can be called again with a new list; each call resets the visibility and the click listener.
     */
    public void init(StockActivity stockActivity, List<CasinoInfoData> casinos) {
        View casinoButton = stockActivity.findViewById(R.id.lobby_casino_button);
        // Only the lobby layouts that offer the casino hold the entry.
        if (casinoButton == null) {
            return;
        }
        // An empty list hides the button, so the casino lobby can't be opened with no games.
        casinoButton.setVisibility(casinos.isEmpty() ? View.GONE : View.VISIBLE);
        casinoButton.setOnClickListener(view ->
                stockActivity.startPokerActivity(PokerActivityCreator.create(stockActivity, CasinoListActivity.class)));
    }

    /**
     * Takes the calls made before the lobby has its views.
     */
    public static class Null extends CasinoViewController {
        /**
         * Does nothing, so callers can call init at any point without checking whether the views
         * exist.
         */
        @Override
        public void init(StockActivity stockActivity, List<CasinoInfoData> casinos) {
        }
    }
}
