/*
 * Adds one info button to TableAdditionalInfoViewController and routes its tap to the base class's
 * tournament popup or ring details. init hides the button. On a ring table, setButtonListener must
 * run before a tap, or tableId is still 0.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.util.AndroidUtil;

/**
 * The table's info button: the tournament info popup for tournaments, the mixed game's details
 * otherwise.
 */
public abstract class TableInfoButtonViewController extends TableAdditionalInfoViewController {
    private View infoButton;
    /**
     * Kept from setButtonListener for the ring details that a tap opens.
     */
    private int tableId;

    @Override
    public void init(StockActivity stockActivity) {
        super.init(stockActivity);
        infoButton = stockActivity.findViewById(R.id.table_info_button);
        hideButtons();
    }

    @Override
    public void setButtonListener(int tournamentId, int tableId, TableType tableTypeToOpen) {
        super.setButtonListener(tournamentId, tableId, tableTypeToOpen);
        this.tableId = tableId;
    }

    @Override
    public void showButtons(boolean isTournament) {
        AndroidUtil.showView(infoButton);
        // The listener is rebound on each showButtons, so the latest isTournament decides what a
        // tap opens.
        infoButton.setOnClickListener(v -> {
            if (isTournament) {
                displayTourneyDialog(infoButton);
            } else {
                displayRingDetails(tableId);
            }
        });
    }

    @Override
    public void hideButtons() {
        AndroidUtil.hideView(infoButton);
    }
}
