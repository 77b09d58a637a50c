/*
 * Wraps the MemberProfileMessageData object sent under "MemberProfile"; the field has no setter
 * and is filled by the JSON mapper, and getData returns it.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;

public class MemberProfileResponse extends MessageResponse {
    @JsonProperty("MemberProfile")
    private MemberProfileMessageData data;

    public MemberProfileMessageData getData() {
        return data;
    }
}
