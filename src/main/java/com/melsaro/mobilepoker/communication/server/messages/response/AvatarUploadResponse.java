/*
 * Holds the avatar upload result that Jackson reads from the "AvatarUploadResponse" property.
 * getData returns it, or null when that property was absent.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;

public class AvatarUploadResponse extends MessageResponse {
    @JsonProperty("AvatarUploadResponse")
    private AvatarUploadData data;

    public AvatarUploadData getData() {
        return data;
    }
}
