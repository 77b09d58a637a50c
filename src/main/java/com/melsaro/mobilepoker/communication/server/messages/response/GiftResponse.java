/*
 * Holds the gift list the server sends under the "Gifts" key; Jackson fills the private field, and
 * getData returns that list as is.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.GiftData;

import java.util.ArrayList;

public class GiftResponse extends MessageResponse {
    @JsonProperty("Gifts")
    private ArrayList<GiftData> data;

    public ArrayList<GiftData> getData() {
        return data;
    }
}
