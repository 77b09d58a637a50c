/*
 * Body of the "SkinsInfo" response: one SkinSettingsData object read from its "SkinSettingsData"
 * key, exposed by a getter and null if absent.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.SkinSettingsData;

import java.io.Serializable;

public class SkinsInfoData implements Serializable {
    @JsonProperty("SkinSettingsData")
    private SkinSettingsData skinSettingsData;

    public SkinSettingsData getSkinSettingsData() {
        return skinSettingsData;
    }
}
