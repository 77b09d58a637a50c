/*
 * Callback for the chat screens; each call carries the full stored lobby chat, not only the newest
 * message.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;

import java.util.List;

/**
 * All lobby chat messages received so far, oldest first.
 */
public interface GlobalChatCallback extends Callback {
    void onChatMessage(List<ChatData> chatDataList);
}
