/*
 * Reads the "RAFBonuses" array into an ArrayList of RAFBonusData, typed as ArrayList rather than
 * List, and getData returns that same list to callers.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.RAFBonusData;

import java.util.ArrayList;

public class RAFBonusesResponse extends MessageResponse {
    @JsonProperty("RAFBonuses")
    private ArrayList<RAFBonusData> data;

    public ArrayList<RAFBonusData> getData() {
        return data;
    }
}
