/*
 * Wires the table's history button to open the right-hand drawer, and fills that drawer's pager
 * with an adapter set up through SectionPagerUIController. init must run before setVisibility or
 * openChat, which use the button, pager and adapter it stores. openChat looks up the chat tab by
 * its page id instead of assuming a position, because the tabs are arranged from the settings
 * passed to init. The nested Null subclass turns every call into a no-op for callers that need a
 * controller touching no views.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.common.SectionPagerUIController;
import com.melsaro.mobilepoker.ui.drawer.DrawerActor;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.chat.HistoryPagerAdapter;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * The table's history drawer: the button that opens it and the pager of chat and history tabs
 * inside it.
 */
public class HistoryTableController {
    /**
     * HistoryPagerAdapter's id of the free chat tab.
     */
    private static final int CHAT_TAB_ID = 0;

    private View historyButton;
    private ViewPager viewPager;
    private HistoryPagerAdapter historyPagerAdapter;

    public void init(StockActivity stockActivity, SettingsData settingsData, int currencyId, ScreenOrientation screenOrientation) {
        historyButton = stockActivity.findViewById(R.id.table_history_button);
        historyButton.setOnClickListener(v -> stockActivity.openDrawer(DrawerActor.TABLE_HISTORY));

        View historyDrawer = stockActivity.findViewById(R.id.nav_view_right);
        viewPager = historyDrawer.findViewById(R.id.pager);
        historyPagerAdapter = new HistoryPagerAdapter(stockActivity.getSupportFragmentManager());
        // The SectionPagerUIController is used once and not kept; the adapter it receives stays in
        // a field for openChat.
        new SectionPagerUIController().init(historyPagerAdapter, historyDrawer, settingsData, currencyId, screenOrientation);
    }

    /**
     * The button is offered outside hand replays, when the skin has a history or the chat is on.
     */
    public void setVisibility(TableData tableData, PlayerData myPlayerData, SettingsData settingsData) {
        boolean hasContent = settingsData.shouldHaveHistory() || settingsData.getChatConfig().isGlobalChatEnabled();
        // Both conditions must hold: during a hand replay the button is gone even when there is
        // history or chat.
        historyButton.setVisibility(!tableData.isHandReplay() && hasContent ? View.VISIBLE : View.GONE);
    }

    /**
     * Turns the drawer's pager to the chat tab, if the chat settings gave it one.
     */
    public void openChat() {
        // A page's position and its id can differ, so each position is checked; if no page has the
        // chat id, the pager stays on its current page.
        for (int position = 0; position < historyPagerAdapter.getCount(); position++) {
            if (historyPagerAdapter.getPageId(position) == CHAT_TAB_ID) {
                // Passing false turns the page without a smooth scroll.
                viewPager.setCurrentItem(position, false);
                return;
            }
        }
    }

    /**
     * Overrides every method with an empty body, so nothing is looked up and no view is touched.
     */
    public static class Null extends HistoryTableController {
        @Override
        public void init(StockActivity stockActivity, SettingsData settingsData, int currencyId, ScreenOrientation screenOrientation) {
        }

        @Override
        public void setVisibility(TableData tableData, PlayerData myPlayerData, SettingsData settingsData) {
        }

        @Override
        public void openChat() {
        }
    }
}
