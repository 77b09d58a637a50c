/*
 * Builds the profile update request from a builder. The factory calls build() itself, so callers
 * hand over the unfinished builder rather than the data. The private constructor fixes the request
 * type and keeps the built data for Jackson to unwrap.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonUnwrapped;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.communication.server.messages.data.UpdateProfileData;

/**
 * Saves the edited member profile; the profile's fields sit at the top level of the request.
 */
public class UpdateProfileRequest extends MessageRequest {

    @JsonUnwrapped
    private final UpdateProfileData updateProfileData;

    public static UpdateProfileRequest updateProfile(UpdateProfileData.Builder builder) {
        // A null builder throws here, before any request is built.
        return new UpdateProfileRequest(builder.build());
    }

    private UpdateProfileRequest(UpdateProfileData updateProfileData) {
        super(RequestType.UPDATE_PROFILE.getValue());
        this.updateProfileData = updateProfileData;
    }
}
