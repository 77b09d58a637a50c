/*
 * Holds the per-table emoticon allowance, converted from a ServerMessageData by getInstance.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * How many emoticons the user may still send on a table, and whether more can be bought
 * (code 153).
 */
public class EmoticonCountData implements Serializable {

    @JsonProperty("IdTable")
    private int tableId;
    /**
     * Emoticons still allowed on the table; 0 also results when the key is missing.
     */
    @JsonProperty("Count")
    private int count;
    @JsonProperty("CanSendExtraEmoticon")
    private boolean canSendExtraEmoticon;

    public static EmoticonCountData getInstance(ServerMessageData data) {
        return data.convert(EmoticonCountData.class);
    }

    public int getTableId() {
        return tableId;
    }

    public int getCount() {
        return count;
    }

    /**
     * Named without the is prefix, so it does not follow the bean pattern; the field is still
     * bound through its annotation.
     */
    public boolean canSendExtraEmoticon() {
        return canSendExtraEmoticon;
    }
}
