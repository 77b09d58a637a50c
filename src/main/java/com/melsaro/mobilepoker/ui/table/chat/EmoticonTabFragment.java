/*
 * Each subclass supplies the emoticon list and button labels. On every service connection, the
 * list is rebuilt with one button per emoticon. A tap wraps a chat emoticon request for the active
 * table in a local emoticon request, rather than sending it straight to the server as ChatFragment
 * sends text.
 */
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

import java.util.List;

/**
 * A tab of the table drawer with a button for each of the user's emoticons of one kind; a tap sends
 * one to the table, within the user's emoticon allowance.
 */
public abstract class EmoticonTabFragment extends StockFragment {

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
        // The service can connect before the views exist; then no buttons are built.
        if (emoticonList == null) {
            return;
        }
        // Cleared first so that a repeated connection does not add the buttons twice.
        emoticonList.removeAllViews();
        for (EmoticonInfoData emoticon : emoticons(pokerData)) {
            PokerButton button = (PokerButton) LayoutInflater.from(emoticonList.getContext())
                    .inflate(R.layout.table_emoticon_item, emoticonList, false);
            button.setText(label(emoticon));
            // The table id is read when the button is tapped, so a button sends to whichever table
            // is active at that moment.
            button.setOnClickListener(v -> sendEmoticon(pokerData.getActiveTableId(), emoticon.getId()));
            emoticonList.addView(button);
        }
    }

    /**
     * The user's emoticons of the tab's kind.
     */
    protected abstract List<EmoticonInfoData> emoticons(PokerData pokerData);

    protected abstract CharSequence label(EmoticonInfoData emoticon);

    private void sendEmoticon(int tableId, int emoticonId) {
        // The same table id goes both on the local request and inside the chat request it carries.
        sendLocalMessage(LocalEmoticonMessageRequest.create(tableId, ChatRequest.createEmoticon(tableId, emoticonId)));
    }
}
