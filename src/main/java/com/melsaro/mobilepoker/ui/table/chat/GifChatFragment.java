package com.melsaro.mobilepoker.ui.table.chat;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalEmoticonMessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.communication.server.messages.requests.ChatRequest;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;

/**
 * GIF tab of the table drawer: the user's animated emoticons; a tap sends one to the table, within
 * the user's emoticon allowance.
 */
public class GifChatFragment extends StockFragment {

    private LinearLayout emoticonList;

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.table_emoticon_fragment;
    }

    @Override
    protected void createControllersView(View rootView) {
        super.createControllersView(rootView);
        emoticonList = rootView.findViewById(R.id.emoticon_list);
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        if (emoticonList == null) {
            return;
        }
        emoticonList.removeAllViews();
        for (EmoticonInfoData emoticon : pokerData.getGifEmoticonsList(true)) {
            PokerButton button = (PokerButton) LayoutInflater.from(emoticonList.getContext())
                    .inflate(R.layout.table_emoticon_item, emoticonList, false);
            button.setText(!TextUtils.isEmpty(emoticon.getText()) ? emoticon.getText()
                    : getString(R.string.gif_emoticon_label, emoticon.getId()));
            button.setOnClickListener(v -> sendEmoticon(pokerData.getActiveTableId(), emoticon.getId()));
            emoticonList.addView(button);
        }
    }

    private void sendEmoticon(int tableId, int emoticonId) {
        sendLocalMessage(LocalEmoticonMessageRequest.create(tableId, ChatRequest.createEmoticon(tableId, emoticonId)));
    }
}
