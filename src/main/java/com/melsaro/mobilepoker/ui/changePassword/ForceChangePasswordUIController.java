/*
 * Starts ChangePasswordActivity in forced mode, passing the password rule and its description
 * taken from the server settings.
 */
package com.melsaro.mobilepoker.ui.changePassword;

import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

/**
 * Sends a player whose profile asks for a new password to the forced password change, with the
 * server's password rule and its description.
 */
public class ForceChangePasswordUIController {

    /**
     * Both values are passed exactly as the settings hold them, so the screen checks the new
     * password against the server's rule rather than one kept in the client.
     */
    public void forceChangePassword(StockActivity stockActivity, SettingsData settingsData) {
        stockActivity.startPokerActivity(PokerActivityCreator.create(stockActivity, ChangePasswordActivity.class,
                ChangePasswordActivity.createForceChangePasswordBundle(settingsData.getPlayerPasswordRegex(),
                        settingsData.getPlayerPasswordRequirementsDescription())));
    }
}
