/*
 * Checks how the session recovers when the link to the server fails, through the screens and the
 * server object inherited from ScreenJobs. The server cuts a player's socket, or is closed and a
 * new one started in its place. The tests then poll the PokerConnection until the app reconnects,
 * or until it drops its token and moves back through the launcher to the login screen.
 */
package com.melsaro.mobilepoker.ui;

import static com.melsaro.mobilepoker.MainLooper.waitFor;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melsaro.mobilepoker.ScreenJobs;
import com.melsaro.mobilepoker.stubserver.StandInGameServer;
import com.melsaro.mobilepoker.ui.launcher.LauncherActivity;
import com.melsaro.mobilepoker.ui.lobby.LobbyActivity;
import com.melsaro.mobilepoker.ui.login.LoginActivity;
import com.melsaro.mobilepoker.ui.service.data.PokerConnection;
import com.melsaro.mobilepoker.util.AlertDialogFragment;

import org.junit.Test;

import java.time.Duration;

/**
 * The session when the connection fails: a dropped socket is opened again and the lobby is back,
 * and a token that the restarted server no longer knows logs the player out to the login screen.
 */
public class ConnectionJobsTest extends ScreenJobs {

    /**
     * Reads the connection from the service at each call rather than keeping it.
     */
    private PokerConnection connection() {
        return host.getService().getPokerConnection();
    }

    @Test
    public void aDroppedSocketIsOpenedAgainAndConnectingToServerCloses() throws Exception {
        LobbyActivity lobby = lobby("bob");

        server.dropConnection("bob");

        // Both sides must agree: the server sees bob again and the app reports him logged in.
        waitFor("bob's new session", () -> server.isConnected("bob") && connection().isUserLoggedIn());
        // The indeterminate connection dialog is found by its fragment tag, and it counts as
        // closed once the lookup returns null.
        waitFor("\"Connecting to server\" closed", () -> AlertDialogFragment.findFragmentByTag(
                "AlertDialogFragment_INDETERMINATE_CONNECTION", lobby.getSupportFragmentManager()) == null);
        table(lobby, "Hold'em 1/2");
    }

    @Test
    public void aTokenTheRestartedServerRefusesLogsOutToTheLoginScreen() throws Exception {
        lobby("bob");

        server.close();
        // The new server does not know the token issued by the old one, so the next reconnect is
        // refused.
        server = StandInGameServer.start();

        // The pauses between the attempts to reconnect pass on the device's clock.
        waitFor("the refusal", () -> {
            // Each poll moves the main looper's clock on by one second, and polling stops once the
            // refusal has cleared the token.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return connection().getAuthToken() == null;
        });
        // The app passes through the launcher before reaching the login screen, and the steps are
        // awaited in that order.
        host.next(LauncherActivity.class);
        host.next(LoginActivity.class);
        assertFalse(connection().isUserLoggedIn());
    }
}
