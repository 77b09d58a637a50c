package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;

/**
 * The profile screen: receives each new member profile and the outcome of an avatar upload.
 */
public interface UpdateProfileCallback extends Callback {
    /**
     * serverUrl is the HTTP server the avatar path is relative to.
     */
    void onProfileUpdated(MemberProfileMessageData data, String serverUrl);

    /**
     * approved is false while the new avatar waits for approval.
     */
    void onAvatarUpload(boolean approved);
}
