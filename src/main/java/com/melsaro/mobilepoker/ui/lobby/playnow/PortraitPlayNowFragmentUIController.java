/*
 * Fills the parent's popup field and routes each of the three card taps to the matching popup
 * list, anchored to the view that was tapped.
 */
package com.melsaro.mobilepoker.ui.lobby.playnow;

import android.view.View;

import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

/**
 * Play-now card whose three choices each open a popup list below the tapped card.
 */
class PortraitPlayNowFragmentUIController extends PlayNowFragmentUIController {

    PortraitPlayNowFragmentUIController(StockActivity stockActivity) {
        super(stockActivity);
        // Created in the constructor, so the popup exists before any card click can reach it.
        playNowFilterDetailsPopup = new PlayNowFilterDetailsPopup(stockActivity);
    }

    @Override
    protected void onNumOfPlayersClickClick(View view) {
        playNowFilterDetailsPopup.showPlayers(view);
    }

    @Override
    protected void onBuyInCardClick(View view) {
        playNowFilterDetailsPopup.showBuyIns(view);
    }

    @Override
    protected void onGameTypeCardClick(View view) {
        playNowFilterDetailsPopup.showGameTypes(view);
    }
}
