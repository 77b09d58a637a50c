/*
 * Holds the emoticon list Jackson reads from the "EmoticonsInfo" array. getEmoticonInfoList hands
 * back that list itself, or null when the server sent no such property.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;

import java.util.List;

public class EmoticonsInfoResponse extends MessageResponse {
    @JsonProperty("EmoticonsInfo")
    private List<EmoticonInfoData> data;

    public List<EmoticonInfoData> getEmoticonInfoList() {
        return data;
    }
}
