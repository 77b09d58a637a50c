/*
 * Supplies the two pages of the chat bubble shop pager, one for all chat bubbles and one for the
 * user's own, each a ChatBubbleListFragment.
 */
package com.melsaro.mobilepoker.ui.shop.chat_bubbles;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;

import java.util.List;

public class ChatBubbleAdapter extends SectionPagerAdapter {

    /**
     * Ids given to the two PokerTab entries; the order of the adds in addTabs puts all bubbles
     * first.
     */
    private static final int ALL_CHAT_BUBBLES_TAB_ID = 0;
    private static final int MY_CHAT_BUBBLES_TAB_ID  = 1;

    public ChatBubbleAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    protected void addTabs(Context context, SettingsData settingsData, int startPageId, List<PokerTab> pokerTabs, boolean landscapeDevice, Bundle saveInstanceBundle) {
        // The boolean passed to getInstance is the only difference between the two fragments, and
        // both tabs reuse the emoticon tab icons.
        pokerTabs.add(new PokerTab(context.getString(R.string.all_chat_bubbles_tab_name), ALL_CHAT_BUBBLES_TAB_ID, R.drawable.tab_all_emoticons, true, ChatBubbleListFragment.getInstance(false)));
        pokerTabs.add(new PokerTab(context.getString(R.string.my_chat_bubbles_tab_name), MY_CHAT_BUBBLES_TAB_ID, R.drawable.tab_my_emoticons, true,  ChatBubbleListFragment.getInstance(true)));
    }
}
