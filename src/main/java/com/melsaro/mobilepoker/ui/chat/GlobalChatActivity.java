/*
 * Hosts the lobby chat screen together with the recent-tables bar, forwarding data from the game
 * service to two view controllers. The controllers start as their Null variants and are replaced
 * in createControllers. initControllers then configures them from the settings and server config,
 * and onGameServiceConnected fills them with the chat messages and recent tables already held in
 * PokerData. After that, the GlobalChatCallback and RecentTableBarCallback methods push each new
 * list straight to the matching controller.
 */
package com.melsaro.mobilepoker.ui.chat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentBarViewController;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTableBarCallback;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTablesData;
import com.melsaro.mobilepoker.ui.service.controlers.GlobalChatCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

import java.util.List;

public class GlobalChatActivity extends StockActivity implements GlobalChatCallback, RecentTableBarCallback {

    /**
     * Null placeholders keep both fields non-null before createControllers replaces them.
     */
    GlobalChatViewController globalChatViewController = new GlobalChatViewController.Null();
    RecentBarViewController recentBarViewController = new RecentBarViewController.Null();

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected String getPokerTitle() {
        return getString(R.string.live_chat);
    }

    @Override
    public void createControllers(ScreenOrientation configuration) {
        super.createControllers(configuration);

        globalChatViewController = new GlobalChatViewController();
        recentBarViewController = new RecentBarViewController(this);
    }

    @Override
    public void initControllers(ScreenOrientation configuration, PokerData pokerData) {
        super.initControllers(configuration, pokerData);

        // Relies on createControllers having replaced the placeholders; otherwise the admin-only
        // chat flag and the server HTTP address go to the Null controller.
        globalChatViewController.init(this, pokerData.getSettings().isLobbyChatEnabledAdminOnly(), pokerData.getServerConfigData().getServerHttp());
        recentBarViewController.init();
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);

        globalChatViewController.displayMessages(pokerData.getLobbyChatMessages());
        recentBarViewController.updateRecentTableBar(pokerData.getRecentTablesList());
    }

    @Override
    public void updateRecentBar(List<RecentTablesData> recentTablesData) {
        recentBarViewController.updateRecentTableBar(recentTablesData);
    }

    @Override
    public void onChatMessage(List<ChatData> lobbyChatMessages) {
        // Receives the whole message list, not a single new message, and hands it on unchanged.
        globalChatViewController.displayMessages(lobbyChatMessages);
    }

    @Override
    protected int getLayout(ScreenOrientation configuration) {
        return R.layout.activity_global_chat;
    }
}
