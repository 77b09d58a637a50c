/*
 * Implements the button side of BuyChipsViewController with one PokerButton, found by id in the
 * activity. init must come first, because every other method uses the button it finds; the button
 * starts hidden, and these overrides then show it, hide it and set its text.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalOpenBuyChipsDialogRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.util.AndroidUtil;

/**
 * The table's buy-chips (or rebuy) button. A tap asks the service to open the dialog for the active
 * table.
 */
public abstract class BuyChipsButtonViewController extends BuyChipsViewController {
    private PokerButton buyChipsButton;

    @Override
    public void init(StockActivity stockActivity) {
        buyChipsButton = stockActivity.findViewById(R.id.buy_chips_button);
        hideButtons();
    }

    @Override
    public void setButtonListener(StockActivity stockActivity, int tableId) {
        // tableId goes unused: the request is created with no arguments, and whoever handles it
        // chooses the table.
        buyChipsButton.setOnClickListener(v -> stockActivity.sendLocalMessage(LocalOpenBuyChipsDialogRequest.create()));
    }

    @Override
    public void hideButtons() {
        AndroidUtil.hideView(buyChipsButton);
    }

    @Override
    public void showButtons() {
        AndroidUtil.showView(buyChipsButton);
    }

    @Override
    protected void setBuyChipsText(String text) {
        buyChipsButton.setText(text);
    }
}
