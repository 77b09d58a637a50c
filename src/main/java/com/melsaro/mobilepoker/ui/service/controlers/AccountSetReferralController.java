/*
 * Maps the server's referral result to exactly one callback method and passes the referral type,
 * club name or error text that outcome needs.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.AccountSetReferralData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Tells the lobby the outcome of setting the account's referral (code 1215). Leaving the club
 * also drops the club's tables and summaries from PokerData.
 */
public class AccountSetReferralController extends DefaultController<AccountSetReferralCallback> {

    /**
     * Shared store; only the LEFT outcome changes it.
     */
    private final PokerData pokerData;

    public AccountSetReferralController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleSetAccountReferral(AccountSetReferralData data) {
        AccountSetReferralData.Result result = data.getResult();
        // A reply without a result dispatches nothing, so screens get no callback at all.
        if (result == null) {
            return;
        }
        switch (result) {
            case SET:
                dispatchData(callback -> callback.onNewReferralSet(data.getReferralType(), data.getClubName()));
                break;
            case NO_CHANGE:
                dispatchData(AccountSetReferralCallback::onNoReferralChange);
                break;
            case NOT_FOUND:
                dispatchData(callback -> callback.onNoRequestedReferralFound(data.getReferralType()));
                break;
            case LEFT:
                // Local data is cleared before the callbacks run, so a screen that refreshes in
                // onLeave already finds the club's tables gone.
                pokerData.onLeaveFromClub();
                dispatchData(callback -> callback.onLeave(data.getReferralType()));
                break;
            case ERROR:
                dispatchData(callback -> callback.onReferralError(data.getErrorText()));
                break;
        }
    }
}
