/*
 * Two controllers share this callback. ChatMessageController reports refused emoticons through
 * cannotSendMessage, and EnableChatController passes on shown messages through chatMessage.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatError;

/**
 * Chat of the active table: a message arrived, or the user's emoticon could not be sent.
 */
public interface ChatMessageCallback extends Callback {

    /**
     * seconds is the time left to wait, used with MUST_WAIT only.
     */
    void cannotSendMessage(ChatError reason, int seconds);

    /**
     * isMe is true when the sender's player id equals the user's member profile id.
     */
    void chatMessage(ChatData data, boolean isMe);
}
