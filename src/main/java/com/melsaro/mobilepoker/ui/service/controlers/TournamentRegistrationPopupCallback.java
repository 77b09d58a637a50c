/*
 * Declares the one call TournamentRegistrationPopupController makes, passing the whole
 * SettingsData so the popup can read its title and tournament id.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;

/**
 * The settings' popup for a tournament can be shown, now that the tournament is known.
 */
public interface TournamentRegistrationPopupCallback extends Callback {
    void showTournamentRegistrationPopup(SettingsData settingsData);
}
