package com.melsaro.mobilepoker;

import android.widget.EditText;

import com.melsaro.mobilepoker.stubserver.StandInGameServer;
import com.melsaro.mobilepoker.ui.lobby.LobbyActivity;
import com.melsaro.mobilepoker.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The program's start under Robolectric, its host here: the stand-in game server and the app come
 * up, the app logs in from its login screen (-Dstart.user, -Dstart.password; alice by default) and
 * the lobby it reaches is printed. Run with {@code mvn -B test -Dtest=AppStart}; it is not one of the
 * tests.
 */
@RunWith(HostRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Closing happens when the block ends, whether or not the steps before it succeed.
        try (StandInGameServer server = StandInGameServer.start()) {
            AppHost host = new AppHost();
            host.launch();
            LoginActivity login = host.next(LoginActivity.class);
            // The decor view is the window's root, so the whole screen's text is printed, not just
            // one field.
            System.out.println("== login screen\n" + AppHost.visibleText(login.getWindow().getDecorView()));
            ((EditText) login.findViewById(R.id.input_user_name)).setText(System.getProperty("start.user", "alice"));
            ((EditText) login.findViewById(R.id.input_password)).setText(System.getProperty("start.password", "alice-pass"));
            // The click is what starts the login; host.next then yields the lobby that follows it.
            login.findViewById(R.id.btn_login).performClick();
            LobbyActivity lobby = host.next(LobbyActivity.class);
            // Gives the lobby time to fill its lists before its text is printed; printed at once,
            // it could still be empty.
            host.settle(1000);
            System.out.println("== lobby\n" + AppHost.visibleText(lobby.getWindow().getDecorView()));
            host.stop();
        }
    }
}
