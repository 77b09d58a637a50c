/*
 * Forwards two server messages to the profile screen: a member profile, and an avatar upload
 * result reduced to its approved flag.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Tells the profile screen about each new member profile (with the server the avatar is loaded
 * from) and whether an uploaded avatar was approved.
 */
public class UpdateProfileController extends DefaultController<UpdateProfileCallback> {

    private final PokerData pokerData;

    public UpdateProfileController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleMemberProfile(MemberProfileMessageData memberProfileMessageData) {
        // The profile is read back from PokerData rather than taken from the message, and the
        // server address is read at the same moment.
        dispatchData(callback -> callback.onProfileUpdated(pokerData.getMemberProfile(),
                pokerData.getServerConfigData().getServerHttp()));
    }

    @Override
    protected void handleAvatarUpload(AvatarUploadData data) {
        dispatchData(callback -> callback.onAvatarUpload(data.isApproved()));
    }
}
