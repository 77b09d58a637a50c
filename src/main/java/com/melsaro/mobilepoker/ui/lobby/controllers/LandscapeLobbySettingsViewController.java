/*
 * Fills the landscape lobby drawer's available balance, loyalty points and money-on-table fields,
 * on top of the shared drawer set up by the base controller. init must run before updateBalance:
 * it runs the base setup, looks up the three text fields inside the left navigation view, and
 * shows or hides the loyalty container and its divider together from one flag. updateBalance walks
 * the balance list once, writing cash and points as it meets them and summing table money before
 * writing that.
 */
package com.melsaro.mobilepoker.ui.lobby.controllers;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.AccountType;
import com.melsaro.mobilepoker.model.LobbyDrawerSettings;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.FormattingUtil;

import java.util.List;

public class LandscapeLobbySettingsViewController extends LobbySettingsViewController
{
    private PokerTextView balance;
    private PokerTextView moneyOnTable;
    private PokerTextView points;

    @Override
    public void init(StockActivity stockActivity, LobbyDrawerSettings settings, boolean canOpenPointLoyaltyUrl)
    {
        super.init(stockActivity, settings, canOpenPointLoyaltyUrl);

        // The three fields are looked up under nav_view_left rather than the whole activity, so
        // they come from the left drawer's layout.
        View nav_view = stockActivity.findViewById(R.id.nav_view_left);

        balance = nav_view.findViewById(R.id.navigation_item_available_number);
        points = nav_view.findViewById(R.id.navigation_item_points_number);
        moneyOnTable = nav_view.findViewById(R.id.navigation_item_on_table_number);

        View loyaltyContainer = nav_view.findViewById(R.id.loyalty_container);
        loyaltyContainer.setVisibility(canOpenPointLoyaltyUrl ? View.VISIBLE : View.GONE);

        View loyaltyDivider = nav_view.findViewById(R.id.loyalty_divider);
        loyaltyDivider.setVisibility(canOpenPointLoyaltyUrl ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateBalance(List<PlayerBalanceData> playerBalanceDataList, CurrencyData currencyData, CurrencyData virtualCurrency, boolean shouldShowPoints)
    {
        // Table money starts at zero, so with no matching CASH_ON_TABLE entry the field still gets
        // rewritten with zero formatted in the selected currency.
        float money = 0;
        for (PlayerBalanceData playerBalanceData : playerBalanceDataList)
        {
            // Only entries in the selected currency are shown. If no entry matches, the balance
            // and points fields keep their previous text.
            if (playerBalanceData.getCurrency() == currencyData.getId() && playerBalanceData.getType() == AccountType.CASH.getValue())
            {
                // A later matching cash entry overwrites an earlier one, so only the last one in
                // the list stays visible; points behave the same way.
                balance.setText(currencyData.getUserFriendlyValue(playerBalanceData.getValue()));
            }
            else if (playerBalanceData.getCurrency() == currencyData.getId() && playerBalanceData.getType() == AccountType.POINTS.getValue())
            {
                points.setText(FormattingUtil.getFormattedValue(playerBalanceData.getValue()));
            }
            else if (playerBalanceData.getCurrency() == currencyData.getId() && playerBalanceData.getType() == AccountType.CASH_ON_TABLE.getValue())
            {
                // Every matching table entry adds its absolute value, so entries -25.5 and 10 give
                // 35.5 rather than -15.5.
                money += (float) Math.abs(playerBalanceData.getValue());
            }
        }

        moneyOnTable.setText(currencyData.getUserFriendlyValue(money));
    }
}
