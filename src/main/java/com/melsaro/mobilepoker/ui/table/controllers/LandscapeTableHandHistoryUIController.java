/*
 * Supplies HandHistoryUIController with its panel, looked up inside the right-hand drawer of the
 * landscape table.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

/**
 * The hand history panel of the table, at the foot of the history drawer.
 */
public class LandscapeTableHandHistoryUIController extends HandHistoryUIController {

    @Override
    protected View findPanel(StockActivity stockActivity) {
        // Searching within nav_view_right limits the lookup to that drawer's hand_history_panel.
        return stockActivity.findViewById(R.id.nav_view_right).findViewById(R.id.hand_history_panel);
    }
}
