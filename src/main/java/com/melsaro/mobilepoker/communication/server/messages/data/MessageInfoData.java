/*
 * Jackson-mapped title and body text. getInstance builds it from a generic server message by
 * handing the conversion to the data's convert.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A message the server broadcasts to the player.
 */
public class MessageInfoData implements Serializable {

    @JsonProperty("Title")
    private String title;
    @JsonProperty("Message")
    private String message;

    /**
     * Both fields stay null if the message lacks them.
     */
    public static MessageInfoData getInstance(ServerMessageData data) {
        return data.convert(MessageInfoData.class);
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
