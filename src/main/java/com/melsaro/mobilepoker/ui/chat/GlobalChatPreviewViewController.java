/*
 * Shows a one-line preview of the lobby chat inside the lobby. init finds the views, sets the
 * container's visibility and makes a tap open GlobalChatActivity. displayMessages then shows the
 * last message of each list it gets, formatted the same way as the full chat screen. Null takes
 * the calls made before the lobby has views.
 */
package com.melsaro.mobilepoker.ui.chat;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

import java.util.List;

/**
 * The lobby's line with the newest lobby chat message; a tap opens the chat screen. Hidden while
 * the lobby chat is off.
 */
public class GlobalChatPreviewViewController {

    /**
     * Set by init; displayMessages needs it, so init has to run first.
     */
    private PokerTextView lastMessage;

    public void init(StockActivity stockActivity, boolean lobbyChatEnabled) {
        View container = stockActivity.findViewById(R.id.lobby_chat_preview_container);
        lastMessage = stockActivity.findViewById(R.id.lobby_chat_preview_text);
        // Hiding the container also hides the text; updates still set the text while it's hidden.
        container.setVisibility(lobbyChatEnabled ? View.VISIBLE : View.GONE);
        // The tap works only while the container is visible, since a GONE view takes no touches.
        container.setOnClickListener(v -> stockActivity.startPokerActivity(PokerActivityCreator.create(stockActivity, GlobalChatActivity.class)));
    }

    /**
     * A null or empty list shows the no-messages text.
     */
    public void displayMessages(List<ChatData> messages) {
        if (messages == null || messages.isEmpty()) {
            lastMessage.setText(R.string.lobby_chat_no_messages);
        } else {
            // Shows the list's last element, the newest since the lists are oldest first. A text
            // emoticon shows its text.
            lastMessage.setText(GlobalChatViewController.getMessageText(messages.get(messages.size() - 1)));
        }
    }

    /**
     * Both methods do nothing, so calls before init can't touch views that don't exist yet.
     */
    public static class Null extends GlobalChatPreviewViewController {
        @Override
        public void init(StockActivity stockActivity, boolean lobbyChatEnabled) {
        }

        @Override
        public void displayMessages(List<ChatData> messages) {
        }
    }
}
