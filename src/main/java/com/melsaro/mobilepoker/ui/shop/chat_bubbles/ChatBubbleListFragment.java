/*
 * Reuses EmoticonListFragment as it is, changing only where the list comes from.
 */
package com.melsaro.mobilepoker.ui.shop.chat_bubbles;

import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.shop.emoticons.EmoticonListFragment;

import java.util.List;

/**
 * Lists the chat bubbles (the text emoticons), either all of them or only the player's unlocked
 * ones.
 */
public class ChatBubbleListFragment extends EmoticonListFragment {

    public static ChatBubbleListFragment getInstance(boolean onlyUnlocked) {
        ChatBubbleListFragment fragment = new ChatBubbleListFragment();
        // The parent's bundle, so the parent's refresh reads the only-unlocked flag from it just
        // as it does for emoticons.
        fragment.setArguments(makeBundle(onlyUnlocked));
        return fragment;
    }

    @Override
    protected List<EmoticonInfoData> getEmoticons(PokerData pokerData, boolean onlyUnlocked) {
        // Called by the parent on service connect and on each unlock.
        return pokerData.getTextEmoticonsList(onlyUnlocked);
    }
}
