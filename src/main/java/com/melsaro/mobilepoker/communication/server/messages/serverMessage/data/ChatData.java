/*
 * Read-only holder for a chat message, built by getInstance converting a ServerMessageData;
 * callers check getEmoticonInfo for null to tell an emoticon from plain text.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * A chat message of a player (code 1001): plain text, or an emoticon when EmoticonInfo is set.
 */
public class ChatData implements Serializable {

    /**
     * The table the message was said at; 0 for the lobby chat.
     */
    @JsonProperty("IdTable")
    private int tableId;
    /**
     * Sender's id; an absent key leaves it 0.
     */
    @JsonProperty("IdPlayer")
    private int playerId;
    /**
     * Null when MessageText is absent or null in the JSON, so check before use.
     */
    @JsonProperty("MessageText")
    private String messageText;
    @JsonProperty("EmoticonInfo")
    private EmoticonInfoData emoticonInfo;

    /**
     * Delegates to ServerMessageData.convert with this class, the same pattern every getInstance
     * here follows.
     */
    public static ChatData getInstance(ServerMessageData data) {
        return data.convert(ChatData.class);
    }

    public int getTableId() {
        return tableId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public String getMessageText() {
        return messageText;
    }

    public EmoticonInfoData getEmoticonInfo() {
        return emoticonInfo;
    }
}
