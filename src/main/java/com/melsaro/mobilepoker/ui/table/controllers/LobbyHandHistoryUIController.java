/*
 * Supplies HandHistoryUIController with the lobby's hand history drawer content as its panel.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

/**
 * The hand history panel of the lobby: the content of its hand id drawer.
 */
public class LobbyHandHistoryUIController extends HandHistoryUIController {

    @Override
    protected View findPanel(StockActivity stockActivity) {
        // Looked up across the whole activity, not inside a drawer view.
        return stockActivity.findViewById(R.id.drawer_content_hand_history);
    }
}
