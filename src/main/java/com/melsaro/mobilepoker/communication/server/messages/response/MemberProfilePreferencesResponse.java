/*
 * Wraps the MemberProfilePreferencesMessageData object sent under the singular "MemberPreference"
 * key; Jackson fills the field, and getData hands back that same instance, or null if missing.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfilePreferencesMessageData;

public class MemberProfilePreferencesResponse extends MessageResponse {
    @JsonProperty("MemberPreference")
    private MemberProfilePreferencesMessageData data;

    public MemberProfilePreferencesMessageData getData() {
        return data;
    }
}
