package com.melsaro.mobilepoker.ui.cashier;

import com.melsaro.mobilepoker.communication.server.messages.enums.MemberStatus;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;

/**
 * Receives the member's verification status from each new member profile.
 */
public interface VerifyCallback extends Callback {
    /**
     * Null when the profile holds a status value the client does not know.
     */
    void updateMemberStatus(MemberStatus memberStatus);
}
