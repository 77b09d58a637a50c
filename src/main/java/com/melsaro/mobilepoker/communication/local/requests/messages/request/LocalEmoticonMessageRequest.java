/*
 * Pairs a table id with an already built server MessageRequest inside LocalEmoticonMessageData and
 * tags it LOCAL_SEND_EMOTICON_MESSAGE. The chat request then travels as the payload of a local
 * request.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalEmoticonMessageData;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * Sends a chat emoticon once ChatMessageController has checked the waiting times and counts.
 */
public class LocalEmoticonMessageRequest extends LocalMessageRequest {

    /**
     * The server request is stored as given. This factory does none of the timing or count checks,
     * so they must already have been done before create is called.
     */
    public static LocalMessageRequest create(int tableId, MessageRequest chatRequest) {
        return new LocalEmoticonMessageRequest(new LocalEmoticonMessageData(tableId, chatRequest));
    }

    private LocalEmoticonMessageRequest(LocalEmoticonMessageData data) {
        super(LocalRequestType.LOCAL_SEND_EMOTICON_MESSAGE, data);
    }
}
