package com.melsaro.mobilepoker.ui.table.chat;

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
 * Quick chat tab of the table drawer: the user's text emoticons (chat bubbles); a tap sends one to the
 * table, within the user's emoticon allowance.
 */
public class QuickChatFragment extends StockFragment {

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
        for (EmoticonInfoData emoticon : pokerData.getTextEmoticonsList(true)) {
            PokerButton button = (PokerButton) LayoutInflater.from(emoticonList.getContext())
                    .inflate(R.layout.table_emoticon_item, emoticonList, false);
            button.setText(emoticon.getText());
            button.setOnClickListener(v -> sendEmoticon(pokerData.getActiveTableId(), emoticon.getId()));
            emoticonList.addView(button);
        }
    }

    private void sendEmoticon(int tableId, int emoticonId) {
        sendLocalMessage(LocalEmoticonMessageRequest.create(tableId, ChatRequest.createEmoticon(tableId, emoticonId)));
    }
}
