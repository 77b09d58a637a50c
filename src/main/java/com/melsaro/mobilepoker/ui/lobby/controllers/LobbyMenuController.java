/*
 * Keeps the lobby's top bar in step with the service data. initMenu must run first: it finds the
 * views and wires their clicks, and only then do updateMenu, enablePlayNow, updateSelectedTab and
 * onFilterChanged change their state. The currency list and the current tab are stored here, so a
 * later tap on the currency label can build a popup of all currencies and send the picked id
 * together with that tab. Clicks never change local state directly; they send local messages or
 * open the filters drawer through the activity. Null overrides every public method with an empty
 * body, so it never looks up or touches a view.
 */
package com.melsaro.mobilepoker.ui.lobby.controllers;

import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalChangeCurrencyRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalJoinPlayNowTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.ui.drawer.DrawerActor;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The lobby's top menu: the currency picker, the filters button with its active-filter mark, and
 * the play-now button that seats the user at a table of the play-now choice.
 */
public class LobbyMenuController {

    private StockActivity stockActivity;
    private PokerTextView currencyTextView;
    private View filtersButton;
    private View filtersActiveMark;
    private View playNowButton;
    /**
     * Read only when an icon is built; when false, the currency label never gets a left drawable.
     */
    private boolean showCurrencyIcon;
    /**
     * Copied from the last updateMenu. It starts empty, so a currency tap before any update stops
     * at the size check.
     */
    private List<CurrencyData> currencies = new ArrayList<>();
    /**
     * The tab last reported through updateSelectedTab or updateMenu, and sent with a currency
     * change; it is null until the first report.
     */
    private TableType tableType;

    /**
     * Must run once the activity's layout holds the lobby_menu views, because the currency label
     * and the two buttons are used at once with no null check.
     */
    public void initMenu(StockActivity stockActivity, boolean shouldHavePlayNow, boolean showCurrencyIcon) {
        this.stockActivity = stockActivity;
        this.showCurrencyIcon = showCurrencyIcon;
        currencyTextView = stockActivity.findViewById(R.id.lobby_menu_currency);
        filtersButton = stockActivity.findViewById(R.id.lobby_menu_filters);
        filtersActiveMark = stockActivity.findViewById(R.id.lobby_menu_filters_active);
        playNowButton = stockActivity.findViewById(R.id.lobby_menu_play_now);

        currencyTextView.setOnClickListener(this::showCurrencies);
        filtersButton.setOnClickListener(v -> stockActivity.openDrawer(DrawerActor.FILTERS));
        playNowButton.setOnClickListener(v -> stockActivity.sendLocalMessage(LocalJoinPlayNowTableRequest.create()));
        playNowButton.setVisibility(shouldHavePlayNow ? View.VISIBLE : View.GONE);
        // Play-now stays disabled until a play-now tab is reported through enablePlayNow or
        // updateMenu.
        playNowButton.setEnabled(false);
        AndroidUtil.hideView(filtersActiveMark);
    }

    /**
     * Shows the selected currency and sets the menu for the tab showing (tableType); a currency
     * picked later is asked for that tab.
     */
    public void updateMenu(StockActivity stockActivity, List<CurrencyData> currencies, int selectedCurrencyId, TableType tableType) {
        // A copy, so later changes to the caller's list do not alter the popup's options.
        this.currencies = new ArrayList<>(currencies);
        updateSelectedTab(tableType);
        enablePlayNow(tableType == TableType.PLAY_NOW);
        // Every match is applied, so with duplicate ids the last one wins; with no match the label
        // keeps its previous text and icon.
        for (CurrencyData currencyData : currencies) {
            if (currencyData.getId() == selectedCurrencyId) {
                currencyTextView.setText(currencyData.getName());
                // An icon id of 0 clears the left drawable, which is how the label loses its icon
                // when icons are off.
                currencyTextView.setCompoundDrawablesWithIntrinsicBounds(getCurrencyIcon(currencyData), 0, 0, 0);
            }
        }
    }

    /**
     * Also called before initMenu (the pager restores its page as it gets its adapter); updateMenu
     * sets the views once initMenu has found them.
     */
    public void enablePlayNow(boolean enable) {
        if (playNowButton != null) {
            playNowButton.setEnabled(enable);
        }
    }

    /**
     * Play-now tables are not filtered, so their tab has no filters button. Also called before
     * initMenu, as enablePlayNow is.
     */
    public void updateSelectedTab(TableType tableType) {
        this.tableType = tableType;
        if (filtersButton != null) {
            // Example: PLAY_NOW gives GONE, which also frees the button's space; any other type,
            // or null, gives VISIBLE.
            filtersButton.setVisibility(tableType == TableType.PLAY_NOW ? View.GONE : View.VISIBLE);
        }
    }

    public void onFilterChanged(Filters filters) {
        // A null filters object counts as no active filter, so the mark is hidden.
        if (filters != null && filters.isAnyFilterActive()) {
            AndroidUtil.showView(filtersActiveMark);
        } else {
            AndroidUtil.hideView(filtersActiveMark);
        }
    }

    private void showCurrencies(View anchor) {
        // A single currency leaves nothing to pick.
        if (currencies.size() < 2) {
            return;
        }
        // An empty list also returns above. Item ids are the currency ids and the order is the
        // list position, so the popup keeps the list order.
        PopupMenu popupMenu = new PopupMenu(stockActivity, anchor);
        for (int i = 0; i < currencies.size(); i++) {
            popupMenu.getMenu().add(Menu.NONE, currencies.get(i).getId(), i, currencies.get(i).getName());
        }
        // Returning true marks the click as handled. The label is not changed here; it changes
        // only when updateMenu runs again.
        popupMenu.setOnMenuItemClickListener(item -> {
            stockActivity.sendLocalMessage(LocalChangeCurrencyRequest.create(item.getItemId(), tableType));
            return true;
        });
        popupMenu.show();
    }

    /**
     * The drawable named "currency_" and the currency code in lower case, or 0 when icons are off
     * or the app has no such drawable.
     */
    private int getCurrencyIcon(CurrencyData currencyData) {
        // A null code gives 0 before toLowerCase could fail on it.
        if (!showCurrencyIcon || currencyData.getCode() == null) {
            return 0;
        }
        // Locale.ROOT keeps the lowering the same in every device language. getIdentifier returns
        // 0 when no drawable of that name exists. Example: code "USD" is looked up as the prefix
        // followed by "usd".
        return stockActivity.getResources().getIdentifier(CurrencyData.CURRENCY_ICON_PREFIX + currencyData.getCode().toLowerCase(Locale.ROOT),
                "drawable", stockActivity.getPackageName());
    }

    /**
     * Every public entry point is empty, so the views and the currency list are never set.
     */
    public static class Null extends LobbyMenuController {
        @Override
        public void initMenu(StockActivity stockActivity, boolean shouldHavePlayNow, boolean showCurrencyIcon) {
        }

        @Override
        public void updateMenu(StockActivity stockActivity, List<CurrencyData> currencies, int selectedCurrencyId, TableType tableType) {
        }

        @Override
        public void enablePlayNow(boolean enable) {
        }

        @Override
        public void updateSelectedTab(TableType tableType) {
        }

        @Override
        public void onFilterChanged(Filters filters) {
        }
    }
}
