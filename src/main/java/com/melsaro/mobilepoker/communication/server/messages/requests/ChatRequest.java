/*
 * Builds a CHAT message in two forms. create fills the text and leaves the emoticon id at its
 * default 0, while createEmoticon fills the emoticon id and leaves the text null.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * A chat line or an emoticon sent to a table.
 */
public class ChatRequest extends MessageRequest {
    @JsonProperty("IdTable")
    private int tableId;
    @JsonProperty("MessageText")
    private String messageText;
    /**
     * An int, not an Integer, so the text form still carries 0 here.
     */
    @JsonProperty("IdEmoticon")
    private int emoticonId;

    public static ChatRequest create(int tableId, String messageText) {
        ChatRequest request = new ChatRequest();
        request.tableId = tableId;
        request.messageText = messageText;
        return request;
    }

    public static ChatRequest createEmoticon(int tableId, int emoticonId) {
        ChatRequest request = new ChatRequest();
        request.tableId = tableId;
        request.emoticonId = emoticonId;
        return request;
    }

    private ChatRequest() {
        super(RequestType.CHAT.getValue());
    }
}
