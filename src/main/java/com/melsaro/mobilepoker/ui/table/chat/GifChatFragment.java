/*
 * Fills the emoticon tab with the list from getGifEmoticonsList(true) and labels each button.
 */
package com.melsaro.mobilepoker.ui.table.chat;

import android.text.TextUtils;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

import java.util.List;

/**
 * GIF tab of the table drawer: the user's animated emoticons; a tap sends one to the table, within
 * the user's emoticon allowance.
 */
public class GifChatFragment extends EmoticonTabFragment {

    @Override
    protected List<EmoticonInfoData> emoticons(PokerData pokerData) {
        return pokerData.getGifEmoticonsList(true);
    }

    @Override
    protected CharSequence label(EmoticonInfoData emoticon) {
        // An emoticon's own text is used when it is not empty; otherwise the label is the gif
        // label format filled with the id, so id 7 with no text shows that format with 7.
        return !TextUtils.isEmpty(emoticon.getText()) ? emoticon.getText()
                : getString(R.string.gif_emoticon_label, emoticon.getId());
    }
}
