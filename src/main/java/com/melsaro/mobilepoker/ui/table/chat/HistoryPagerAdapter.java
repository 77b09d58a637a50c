/*
 * Builds the tab list for a sectioned pager from the table's chat settings, always ending with a
 * table history tab.
 */
package com.melsaro.mobilepoker.ui.table.chat;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.table.data.ChatConfig;

import java.util.List;

public class HistoryPagerAdapter extends SectionPagerAdapter {

    /**
     * Tab ids are fixed per kind and do not shift when earlier tabs are skipped. With only
     * emoticons enabled, the tabs land at positions 0, 1 and 2 but keep ids 2, 3 and 4.
     */
    private static final int CHAT_TAB_ID = 0;
    private static final int QUICK_CHAT_TAB_ID = 1;
    private static final int GIF_TAB_ID = 2;
    private static final int MUTE_TAB_ID = 3;
    private static final int HISTORY_TAB_ID = 4;

    public HistoryPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    protected void addTabs(Context context, SettingsData settings, int playerId, List<PokerTab> tabs, boolean registeredPlayer, Bundle arguments) {
        ChatConfig chatConfig = settings.getChatConfig();
        // When global chat is off, none of the four chat tabs is added and history is the only
        // tab.
        if (chatConfig.isGlobalChatEnabled()) {
            if (chatConfig.isAnyChatEnabled()) {
                tabs.add(new PokerTab(context.getString(R.string.chat_tab_name), CHAT_TAB_ID, R.drawable.tab_chat, false, new ChatFragment()));
            }
            if (chatConfig.isQuickChatEnabled()) {
                tabs.add(new PokerTab(context.getString(R.string.quick_chat_tab_name), QUICK_CHAT_TAB_ID, R.drawable.tab_quick_chat, false, new QuickChatFragment()));
            }

            if (chatConfig.isEmoticonsEnabled()) {
                tabs.add(new PokerTab(context.getString(R.string.gif_chat_tab_name), GIF_TAB_ID, R.drawable.tab_gif_chat, false, new GifChatFragment()));
            }

            // The mute tab depends on quick chat or emoticons being enabled, and not on the
            // general chat flag.
            if (chatConfig.isEmoticonsEnabled() || chatConfig.isQuickChatEnabled()) {
                tabs.add(new PokerTab(context.getString(R.string.mute_chat_tab_name), MUTE_TAB_ID, R.drawable.tab_mute_chat, false, new MuteChatFragment()));
            }
        }

        // Added outside the chat checks, so it is always present and always last.
        tabs.add(new PokerTab(context.getString(R.string.history_tab_name), HISTORY_TAB_ID, R.drawable.tab_table_history, false, new TableHistoryFragment()));
    }

}
