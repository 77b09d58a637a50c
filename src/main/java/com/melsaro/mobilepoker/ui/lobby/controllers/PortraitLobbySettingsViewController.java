/*
 * Fills a portrait balance list with one row per balance kind from the player's balance records.
 * init looks up the container once; each updateBalance call then clears it and adds rows in a
 * fixed order: available cash, money in play, loyalty points when requested, then a
 * virtual-currency row. Every row is inflated from the same item layout, which holds a label and a
 * value text view. getBalanceChild builds per-account-type rows into a map keyed by account type,
 * while the in-play and virtual rows are built and added directly. init must run before
 * updateBalance, because the container is only assigned there.
 */
package com.melsaro.mobilepoker.ui.lobby.controllers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.AccountType;
import com.melsaro.mobilepoker.model.LobbyDrawerSettings;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PortraitLobbySettingsViewController extends LobbySettingsViewController {

    /**
     * Set once in init and emptied and refilled on every updateBalance call.
     */
    private LinearLayout balanceContainer;

    @Override
    public void init(StockActivity stockActivity, LobbyDrawerSettings lobbyDrawerSettings, boolean canOpenPointLoyaltyUrl) {
        super.init(stockActivity, lobbyDrawerSettings, canOpenPointLoyaltyUrl);
        // updateBalance dereferences this container without a null check, so this lookup has to
        // happen before any balance update.
        balanceContainer = stockActivity.findViewById(R.id.navigation_item_portrait_balance_container);
    }

    @Override
    public void updateBalance(List<PlayerBalanceData> playerBalance, CurrencyData currencyData, CurrencyData virtualCurrency, boolean shouldShowPoints) {
        // Clearing first keeps repeated updates from stacking duplicate rows.
        balanceContainer.removeAllViews();
        // Keyed by account type, so a later record of the same type in the main currency replaces
        // the earlier row; only the CASH and POINTS entries are ever added to the container.
        final Map<AccountType, View> children = new HashMap<>();
        PlayerBalanceData virtualBalance = null;

        // Sum of the magnitudes of every CASH_ON_TABLE record in the main currency, e.g. records
        // of -500 and 200 give 700.
        long moneyOnTable = 0;
        Context context = balanceContainer.getContext();
        for (PlayerBalanceData balanceData : playerBalance) {
            // Only records in the main currency get rows or count toward money in play.
            if (balanceData.getCurrency() == currencyData.getId()) {
                if (balanceData.getType() == AccountType.CASH_ON_TABLE.getValue()) {
                    moneyOnTable += Math.abs(balanceData.getValue());
                    continue;
                }
                children.put(AccountType.getByValue(balanceData.getType()),
                        getBalanceChild(balanceData, currencyData, stockActivity.getLayoutInflater(), context));
            }

            // Tested separately from the main-currency check, so one record can both get a row and
            // become the virtual balance; if several records are virtual, the last one in the list
            // wins.
            if (CurrencyData.isVirtualCurrency(balanceData.getCurrency())) {
                virtualBalance = balanceData;
            }
        }

        // A missing CASH record leaves the map entry null, and then no available row is shown.
        final View cashView = children.get(AccountType.CASH);
        if (cashView != null) {
            balanceContainer.addView(cashView);
        }

        // The in-play row is always added, showing zero when there were no on-table records.
        addMoneyOnTableChild(currencyData, moneyOnTable, stockActivity.getLayoutInflater());

        // Points rows are built always but only shown when points are to be shown; other account
        // types in the map are never added.
        if (shouldShowPoints) {
            final View pointsView = children.get(AccountType.POINTS);
            if (pointsView != null) {
                balanceContainer.addView(pointsView);
            }
        }

        // The record is matched by currency id, but its name and formatting come from the
        // virtualCurrency argument.
        if (virtualBalance != null) {
            addVirtualCurrency(virtualCurrency, virtualBalance, stockActivity.getLayoutInflater());
        }
    }

    /**
     * Adds a row labelled with the currency name followed by a colon and the balance formatted by
     * that currency.
     */
    private void addVirtualCurrency(CurrencyData currencyData, PlayerBalanceData virtualBalance, LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.navigation_lobby_balance_item, null);
        final PokerTextView textView = view.findViewById(R.id.balanceText);
        final PokerTextView valueView = view.findViewById(R.id.balanceValue);

        textView.setText(String.format("%s:", currencyData.getName()));
        valueView.setText(currencyData.getUserFriendlyValue(virtualBalance.getValue()));

        balanceContainer.addView(view);
    }

    /**
     * Adds the in-play row; the total passed in is already summed and made positive by
     * updateBalance.
     */
    private void addMoneyOnTableChild(CurrencyData currencyData, long moneyOnTable, LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.navigation_lobby_balance_item, null);
        final PokerTextView textView = view.findViewById(R.id.balanceText);
        final PokerTextView valueView = view.findViewById(R.id.balanceValue);

        textView.setText(R.string.in_play);
        valueView.setText(currencyData.getUserFriendlyValue(moneyOnTable));

        balanceContainer.addView(view);
    }

    /**
     * Chooses the label and value format by account type: POINTS shows the raw count under the
     * loyalty label, CASH gets the available label, and any other type is labelled with the
     * currency name; non-point values go through the currency's user-friendly formatting.
     */
    private View getBalanceChild(PlayerBalanceData playerBalanceData, CurrencyData currencyData, LayoutInflater layoutInflater, Context context) {
        View view = layoutInflater.inflate(R.layout.navigation_lobby_balance_item, null);
        final PokerTextView textView = view.findViewById(R.id.balanceText);
        final PokerTextView valueView = view.findViewById(R.id.balanceValue);

        if (playerBalanceData.getType() == AccountType.POINTS.getValue()) {
            textView.setText(context.getString(R.string.loyalty_points));
            // Points are a plain count, so they skip currency formatting.
            valueView.setText(String.valueOf(playerBalanceData.getValue()));
        } else {
            if (playerBalanceData.getType() == AccountType.CASH.getValue()) {
                textView.setText(context.getString(R.string.available));
            } else {
                textView.setText(currencyData.getName());
            }
            valueView.setText(currencyData.getUserFriendlyValue(playerBalanceData.getValue()));
        }

        return view;
    }
}
