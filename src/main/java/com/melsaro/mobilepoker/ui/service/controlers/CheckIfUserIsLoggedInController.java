/*
 * Answers a login-status check by reading the connection's login state, the biometrics setting and
 * the stored app-update data, and hands all five values to the callback through dispatchData.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.ui.service.data.PokerConnection;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

public class CheckIfUserIsLoggedInController
        extends DefaultController<CheckIfUserIsLoggedInCallback> {

    private final PokerConnection pokerConnection;
    private final PokerData pokerData;

    public CheckIfUserIsLoggedInController(PokerConnection pokerConnection,
                                           PokerData pokerData) {
        this.pokerConnection = pokerConnection;
        this.pokerData = pokerData;
    }

    @Override
    protected void handleCheckIfUserIsLoggedIn() {
        // The third argument is true only when the update data's app version is strictly greater
        // than the fixed constant 2040610; an equal value gives false.
        dispatchData(callback -> callback.onCheckIfUserIsLoggedInResponse(pokerConnection.getLoginStatus(),
                                pokerData.getSettings().useBiometrics(),
                                pokerData.getAppUpdateData().getAppVersion() > 2040610,
                                pokerData.getAppUpdateData().isForce(),
                                pokerData.getAppUpdateData().getUrl()));
    }
}
