/*
 * Gives TableViewController the portrait room drawable as the background of the table container.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import androidx.core.content.res.ResourcesCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

/**
 * The table of the regular portrait layout.
 */
public class PortraitTableViewController extends TableViewController {

    @Override
    protected void setTableBackgroundImage(StockActivity stockActivity) {
        // ResourcesCompat resolves the drawable against the activity's theme, so any theme
        // attributes inside it apply.
        stockActivity.findViewById(R.id.table_activity_container).setBackground(ResourcesCompat.getDrawable(
                stockActivity.getResources(), R.drawable.table_room_portrait, stockActivity.getTheme()));
    }
}
