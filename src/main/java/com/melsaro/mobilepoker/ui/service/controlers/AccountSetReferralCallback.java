/*
 * Callback with one method for each outcome of a referral change; the server's result picks which
 * one is called.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * The server's answer to setting the account's referral (joining or leaving a club).
 */
public interface AccountSetReferralCallback extends Callback {
    void onNewReferralSet(String referralType, String clubName);

    void onNoReferralChange();

    void onNoRequestedReferralFound(String referralType);

    void onLeave(String referralType);

    void onReferralError(String error);
}
