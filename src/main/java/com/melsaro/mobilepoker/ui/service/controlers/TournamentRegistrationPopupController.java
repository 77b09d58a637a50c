/*
 * Every summary list that arrives re-checks the popup settings held in PokerData. The popup is
 * dispatched only when every condition holds and the named tournament is found among the stored
 * summaries of any type. If no lobby takes it, nothing changes, so the next summary list tries
 * again.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import android.text.TextUtils;

import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;

import java.util.List;

/**
 * Shows the settings' popup for a tournament once the tournament's summaries have arrived. The
 * lobby asks for the tournament lists when the popup names a tournament; this waits for them.
 */
public class TournamentRegistrationPopupController extends DefaultController<TournamentRegistrationPopupCallback> {

    private final PokerData pokerData;

    public TournamentRegistrationPopupController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected <S extends TableSummariesData<?>> void handleTableSummaries(List<S> tableSummaries) {
        // The 1000L keeps the product in long arithmetic, so a seconds value such as 2,000,000,000
        // times 1000 does not overflow.
        SettingsData settingsData = pokerData.getSettings();
        // The same conditions as the lobby's own popup: enabled, not expired (the expiration is in
        // seconds) and titled.
        if (!settingsData.isShowPopup()
                || System.currentTimeMillis() >= settingsData.getPopupExpirationDate() * 1000L
                || TextUtils.isEmpty(settingsData.getPopupTitle())
                || settingsData.getPopupIdTournament() == 0
                || pokerData.getAnyTournamentSummaries(settingsData.getPopupIdTournament()) == null) {
            // Returning here leaves the show flag untouched, so a popup waiting for its
            // tournament's summaries gets another check on the next list.
            return;
        }
        // Shown once: the flag is cleared only when a lobby took the popup.
        if (dispatchData(callback -> callback.showTournamentRegistrationPopup(settingsData))) {
            settingsData.setShowPopup(false);
        }
    }
}
