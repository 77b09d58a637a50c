/*
 * Filters incoming chat down to lobby messages, stores each one in PokerData and resends the whole
 * stored list to every chat screen.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Keeps the lobby chat (messages with no table, id 0) and sends the whole of it to the chat
 * screens at each new message.
 */
public class GlobalChatController extends DefaultController<GlobalChatCallback> {

    private static final int LOBBY_CHAT_TABLE_ID = 0;

    private final PokerData pokerData;

    public GlobalChatController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleChat(ChatData chatData) {
        // Messages from a table are ignored here and never stored.
        if (chatData.getTableId() != LOBBY_CHAT_TABLE_ID) {
            return;
        }
        pokerData.addLobbyChatMessage(chatData);
        // The list is read after the add, so it already holds the new message.
        dispatchData(callback -> callback.onChatMessage(pokerData.getLobbyChatMessages()));
    }
}
