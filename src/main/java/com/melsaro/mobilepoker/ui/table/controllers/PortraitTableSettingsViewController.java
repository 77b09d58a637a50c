/*
 * Extends the table settings drawer in portrait with a list of balance rows. init must run first:
 * it calls the base init, then keeps the row container and whether loyalty points may be shown.
 * updateBalance picks the entries of the table's currency out of the balance list and inflates one
 * row per figure through addRow. addRow uses the base class's stockActivity.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;
import android.widget.LinearLayout;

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

/**
 * Portrait version of the table settings drawer: the balances in the table's currency are listed
 * as rows (available, in play and, when shown, loyalty points).
 */
public class PortraitTableSettingsViewController extends TableSettingsViewController {

    private LinearLayout balanceContainer;
    /**
     * Copied from init's argument and read on every updateBalance.
     */
    private boolean showLoyaltyPoints;

    @Override
    public void init(final StockActivity stockActivity,
                     final LobbyDrawerSettings lobbyDrawerSettings,
                     final CardSortType defaultCardSortType,
                     final boolean showLoyaltyPointsInTable) {
        super.init(stockActivity, lobbyDrawerSettings, defaultCardSortType, showLoyaltyPointsInTable);
        balanceContainer = stockActivity.findViewById(R.id.table_portrait_balance_container);
        showLoyaltyPoints = showLoyaltyPointsInTable;
    }

    /**
     * Rows are rebuilt on every call. Amounts on tables are summed by absolute value, as in the
     * landscape drawer.
     */
    @Override
    public void updateBalance(List<PlayerBalanceData> playerBalanceData, CurrencyData tableCurrencyData) {
        // Old rows are cleared first, so repeated calls never stack duplicates.
        balanceContainer.removeAllViews();
        // Null marks that no entry of that type came, so its row is left out rather than shown as
        // zero.
        Long available = null;
        Long points = null;
        long onTheTable = 0;
        for (PlayerBalanceData balanceData : playerBalanceData) {
            // Entries in any other currency are ignored.
            if (balanceData.getCurrency() != tableCurrencyData.getId()) {
                continue;
            }
            if (balanceData.getType() == AccountType.CASH.getValue()) {
                // A later cash entry of the same currency replaces an earlier one; only the
                // on-table amounts add up.
                available = balanceData.getValue();
            } else if (balanceData.getType() == AccountType.POINTS.getValue()) {
                points = balanceData.getValue();
            } else if (balanceData.getType() == AccountType.CASH_ON_TABLE.getValue()) {
                // Example: on-table entries of -500 and 300 give 800 in play.
                onTheTable += Math.abs(balanceData.getValue());
            }
        }
        if (available != null) {
            addRow(stockActivity.getString(R.string.available), tableCurrencyData.getUserFriendlyValue(available));
        }
        // The in-play row is always added and shows 0 when no on-table entry came.
        addRow(stockActivity.getString(R.string.in_play), tableCurrencyData.getUserFriendlyValue(onTheTable));
        // Points are formatted as a plain number, not as a currency amount.
        if (showLoyaltyPoints && points != null) {
            addRow(stockActivity.getString(R.string.loyalty_points), FormattingUtil.getFormattedValue(points));
        }
    }

    private void addRow(String label, String value) {
        // Inflating with attachToRoot false gives the row layout params from the container;
        // addView below attaches it.
        View row = stockActivity.getLayoutInflater().inflate(R.layout.navigation_lobby_balance_item, balanceContainer, false);
        PokerTextView labelView = row.findViewById(R.id.balanceText);
        PokerTextView valueView = row.findViewById(R.id.balanceValue);
        labelView.setText(label);
        valueView.setText(value);
        balanceContainer.addView(row);
    }
}
