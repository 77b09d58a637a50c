/*
 * Fills the landscape table's side navigation panel with the player's balance, loyalty points and
 * money on the table for the table's currency. init runs the base init, finds the three value
 * views inside the nav_view_left container and shows or hides the loyalty rows. updateBalance
 * writes into those cached views, so init has to run before it.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.AccountType;
import com.melsaro.mobilepoker.model.LobbyDrawerSettings;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.CardSortType;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.FormattingUtil;

import java.util.List;

public class LandscapeTableSettingsViewController extends TableSettingsViewController {

    private PokerTextView balance;
    private PokerTextView points;
    private PokerTextView moneyOnTable;

    @Override
    public void init(final StockActivity parentActivity,
                     final LobbyDrawerSettings lobbyDrawerSettings,
                     final CardSortType defaultsCardSortType,
                     final boolean showLoyaltyPointsInTable) {
        super.init(parentActivity, lobbyDrawerSettings, defaultsCardSortType, showLoyaltyPointsInTable);

        final View rightWindowContainer = parentActivity.findViewById(R.id.nav_view_left);

        balance = rightWindowContainer.findViewById(R.id.navigation_item_available_number);
        points = rightWindowContainer.findViewById(R.id.navigation_item_points_number);
        moneyOnTable = rightWindowContainer.findViewById(R.id.navigation_item_on_table_number);

        initLoyaltyPoints(rightWindowContainer, showLoyaltyPointsInTable);
    }

    /**
     * The loyalty container and its divider share one visibility, so the divider never stays
     * behind on its own.
     */
    private void initLoyaltyPoints(final View rightWindowContainer, final boolean showLoyaltyPointsInTable) {
        final int visibility = showLoyaltyPointsInTable ? View.VISIBLE : View.GONE;

        rightWindowContainer.findViewById(R.id.loyalty_container).setVisibility(visibility);
        rightWindowContainer.findViewById(R.id.loyalty_divider).setVisibility(visibility);
    }

    @Override
    public void updateBalance(List<PlayerBalanceData> playerBalanceData, CurrencyData tableCurrencyData) {
        // Only entries in the table currency count. A cash entry sets the balance text, and if
        // there are several the last one wins. A points entry sets the points text. Cash-on-table
        // entries add up by absolute value, so entries of -30 and 50 give 80. With no on-table
        // entries the view shows 0, and the balance and points views keep their old text when no
        // entry matches them.
        float onTheTableBalance = 0;
        for (PlayerBalanceData balanceData : playerBalanceData) {
            if (balanceData.getCurrency() == tableCurrencyData.getId() && balanceData.getType() == AccountType.CASH.getValue()) {
                balance.setText(tableCurrencyData.getUserFriendlyValue(balanceData.getValue()));
            } else if (balanceData.getCurrency() == tableCurrencyData.getId() && balanceData.getType() == AccountType.POINTS.getValue()) {
                points.setText(FormattingUtil.getFormattedValue(balanceData.getValue()));
            } else if (balanceData.getCurrency() == tableCurrencyData.getId() && balanceData.getType() == AccountType.CASH_ON_TABLE.getValue()) {
                onTheTableBalance += (float) Math.abs(balanceData.getValue());
            }
        }

        moneyOnTable.setText(tableCurrencyData.getUserFriendlyValue(onTheTableBalance));
    }
}
