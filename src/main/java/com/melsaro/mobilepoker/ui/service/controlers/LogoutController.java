/*
 * Runs an inactivity timer that logs the user out after the configured number of minutes without
 * user interaction. Skin settings arriving restart or cancel the timer according to the enable
 * flag, and each user interaction pushes the deadline back. When the timer fires, a live
 * connection gets a local logout request plus navigation to the launcher. A dead connection
 * instead re-arms the timer for another full interval. Killing the application removes any pending
 * run.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import android.os.Handler;

import com.melsaro.mobilepoker.communication.local.requests.LocalRequestHandler;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserInteractionNavigationData;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalLogoutRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalUserInteractionRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.SkinSettingsData;
import com.melsaro.mobilepoker.ui.service.data.PokerConnection;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.util.PokerLog;

public class LogoutController extends DefaultController<Callback> {
    private final String TAG = this.getClass().getSimpleName();
    /**
     * A single Runnable instance is kept so removeCallbacks matches the exact object passed to
     * postDelayed; a fresh method reference each time would not be removed.
     */
    private final Runnable logoutCallback = this::logout;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this controller, so
     * logout runs on that thread and the constructing thread needs a Looper.
     */
    private final Handler disconnectHandler = new Handler();
    private final PokerData pokerData;
    private final PokerConnection pokerConnection;
    private final LocalRequestHandler localRequestHandler;

    public LogoutController(PokerData pokerData,
                            PokerConnection pokerConnection,
                            LocalRequestHandler localRequestHandler) {
        this.pokerData = pokerData;
        this.pokerConnection = pokerConnection;
        this.localRequestHandler = localRequestHandler;
    }

    @Override
    protected void handleSkinSettings(SkinSettingsData skinSettingsData) {
        // The timer is cleared first so that turning the feature off cancels a pending logout, and
        // turning it on or changing the time starts a fresh countdown.
        stopLogoutTimer();
        if (shouldLogout()) {
            startLogoutTimer(getLogoutTime());
        }
    }

    @Override
    protected void handleKillApplication() {
        if (disconnectHandler != null) {
            // Dropping the pending Runnable keeps logout from firing after the application has
            // been killed.
            disconnectHandler.removeCallbacks(logoutCallback);
        }
    }

    private void startLogoutTimer(long timeoutValue) {
        PokerLog.d(TAG, "Timer started!");
        disconnectHandler.postDelayed(logoutCallback, timeoutValue);
    }

    private void stopLogoutTimer() {
        PokerLog.d(TAG, "Timer stopped");
        disconnectHandler.removeCallbacks(logoutCallback);
    }

    private void resetLogoutTimer(long timeoutTime) {
        stopLogoutTimer();
        startLogoutTimer(timeoutTime);
    }

    private void logout() {
        // A user who is already logged out gets no request and no new timer, so the countdown ends
        // here.
        if (!pokerConnection.isUserLoggedIn()) {
            return;
        }

        if (pokerConnection.isConnectionAlive()) {
            PokerLog.i(TAG, "Logging the user out due to inactivity of more than "
                    + pokerData.getSettings().getLogoutInactivityTime() + " minutes.");
            localRequestHandler.handleRequest(LocalLogoutRequest.create());
            // The open screen goes back to the launcher and the login screen, as the logout
            // dialog does by hand.
            localRequestHandler.handleRequest(LocalUserInteractionRequest.navigate(
                    LocalUserInteractionNavigationData.NavigationItemType.LAUNCHER_ACTIVITY));
        } else {
            // With the connection down, logout is retried one full interval later; for 15 minutes
            // that is 900000 ms.
            resetLogoutTimer(getLogoutTime());
        }
    }

    @Override
    protected void handleUserInteraction() {
        // When the feature is off, interactions leave the timer untouched.
        if (!shouldLogout())
            return;
        resetLogoutTimer(getLogoutTime());
    }

    private boolean shouldLogout() {
        return pokerData.getSettings().isEnableLogoutAfterInactivity();
    }

    private long getLogoutTime() {
        // Converts minutes to milliseconds, e.g. 15 * 60 * 1000 = 900000; the long literals make
        // the multiplication run in long arithmetic.
        return pokerData.getSettings().getLogoutInactivityTime() * 60L * 1000L;
    }
}
