/*
 * Maps each incoming member profile's numeric status to a MemberStatus through
 * MemberStatus.getByValue and passes it to the verify screen. It stores nothing, so the screen
 * learns the status from this controller only when a profile message arrives.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.enums.MemberStatus;
import com.melsaro.mobilepoker.ui.cashier.VerifyCallback;

/**
 * Tells the verify screen the member's verification status from each new profile.
 */
public class VerifyController extends DefaultController<VerifyCallback> {

    @Override
    protected void handleMemberProfile(MemberProfileMessageData memberProfileMessageData) {
        final MemberStatus memberStatus = MemberStatus.getByValue(memberProfileMessageData.getStatus());
        dispatchData(callback -> callback.updateMemberStatus(memberStatus));
    }
}
