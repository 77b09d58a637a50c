/*
 * Wraps the MixTableDetailsData object sent under the plural "MixTablesDetails" key; getData
 * returns the mapped instance, or null when the key is absent.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.MixTableDetailsData;

public class MixTableDetailsResponse extends MessageResponse {
    @JsonProperty("MixTablesDetails")
    private MixTableDetailsData data;

    public MixTableDetailsData getData() {
        return data;
    }
}
