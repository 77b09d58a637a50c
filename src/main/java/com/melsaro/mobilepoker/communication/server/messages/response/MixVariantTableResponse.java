/*
 * Wraps the MixVariantTableData object sent under "MixTableVariantUpdate", whose name differs from
 * the class name; getData returns it as mapped, null if absent.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.MixVariantTableData;

public class MixVariantTableResponse extends MessageResponse {
    @JsonProperty("MixTableVariantUpdate")
    private MixVariantTableData data;

    public MixVariantTableData getData() {
        return data;
    }
}
