/*
 * Jackson-mapped reply to an avatar upload. Read isApproved before relying on the avatar path.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Server answer to an avatar upload.
 */
public class AvatarUploadData implements Serializable {
    /**
     * False while the new avatar waits for approval.
     */
    @JsonProperty("Approved")
    private boolean approved;
    /**
     * The player's avatar path once the new one is approved.
     */
    @JsonProperty("Avatar")
    private String avatar;

    /**
     * A missing "Approved" key reads as false, the same as pending.
     */
    public boolean isApproved() {
        return approved;
    }

    public String getAvatar() {
        return avatar;
    }
}
