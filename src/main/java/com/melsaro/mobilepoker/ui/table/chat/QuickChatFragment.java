/*
 * Fills the two hooks of EmoticonTabFragment: the emoticons come from PokerData's text emoticon
 * list, and each one is labelled with its own text.
 */
package com.melsaro.mobilepoker.ui.table.chat;

import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

import java.util.List;

/**
 * Quick chat tab of the table drawer: the user's text emoticons (chat bubbles); a tap sends one to the
 * table, within the user's emoticon allowance.
 */
public class QuickChatFragment extends EmoticonTabFragment {

    @Override
    protected List<EmoticonInfoData> emoticons(PokerData pokerData) {
        return pokerData.getTextEmoticonsList(true);
    }

    @Override
    protected CharSequence label(EmoticonInfoData emoticon) {
        // The label is the emoticon's text as it stands, with no formatting added.
        return emoticon.getText();
    }
}
