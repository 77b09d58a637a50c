/*
 * Immutable payload that holds an emoticon chat request together with its table while the sender
 * checks the allowance and the waiting times.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.model.BaseObject;

/**
 * Payload of LOCAL_SEND_EMOTICON_MESSAGE: the chat request carrying an emoticon, to be sent to the
 * table if the user's emoticon allowance and the waiting times let it go now.
 */
public class LocalEmoticonMessageData extends BaseObject {

    private final int tableId;
    /**
     * Already a complete server chat request. This payload only holds it until it may be sent.
     */
    private final MessageRequest chatRequest;

    public LocalEmoticonMessageData(int tableId, MessageRequest chatRequest) {
        this.tableId = tableId;
        this.chatRequest = chatRequest;
    }

    public int getTableId() {
        return tableId;
    }

    public MessageRequest getChatRequest() {
        return chatRequest;
    }
}
