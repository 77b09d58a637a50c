package com.melsaro.mobilepoker.communication.server.messages.data;

import java.io.Serializable;

/**
 * Server answer to setting the account's referral.
 */
public class AccountSetReferralData implements Serializable {

    public static AccountSetReferralData getInstance(ServerMessageData data) {
        return data.convert(AccountSetReferralData.class);
    }
}
