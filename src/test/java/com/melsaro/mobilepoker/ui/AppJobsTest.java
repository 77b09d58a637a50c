package com.melsaro.mobilepoker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.HostRunner;
import com.melsaro.mobilepoker.MainLooper;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.stubserver.StandInGameServer;
import com.melsaro.mobilepoker.ui.lobby.LobbyActivity;
import com.melsaro.mobilepoker.ui.login.LoginActivity;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.dialogs.BuyChipsDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's jobs through its screens, from the launcher on, against the stand-in game server.
 */
@RunWith(HostRunner.class)
public class AppJobsTest {
    private StandInGameServer server;
    private AppHost host;

    @Before
    public void start() throws Exception {
        server = StandInGameServer.start();
        host = new AppHost();
    }

    @After
    public void stop() throws Exception {
        host.stop();
        server.close();
    }

    private LoginActivity loginScreen(String username, String password) {
        host.launch();
        LoginActivity login = host.next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.input_user_name)).setText(username);
        ((EditText) login.findViewById(R.id.input_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    private LobbyActivity lobby() {
        loginScreen("alice", "alice-pass");
        LobbyActivity lobby = host.next(LobbyActivity.class);
        MainLooper.waitFor("the ring tables", () -> {
            RecyclerView tables = lobby.findViewById(R.id.table_item_list_recycler_view);
            return tables != null && tables.getChildCount() > 0;
        });
        return lobby;
    }

    @Test
    public void loggingInOpensTheLobbyWithTheServersTables() {
        LobbyActivity lobby = lobby();

        String screen = AppHost.visibleText(lobby.getWindow().getDecorView());
        assertTrue(screen, screen.contains("Hold'em 1/2"));
        assertTrue(screen, screen.contains("Play chips"));
    }

    @Test
    public void aWrongPasswordIsShownAndKeepsThePlayerOnTheLoginScreen() {
        loginScreen("alice", "not-her-password");
        MainLooper.waitFor("the error message", () -> ShadowToast.getLatestToast() != null);

        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_textView);
        assertEquals("Wrong password.", message.getText().toString());
        assertFalse(host.getService().getPokerConnection().isUserLoggedIn());
    }

    @Test
    public void aRingTableIsJoinedAndAHandPlayed() {
        RecyclerView tables = lobby().findViewById(R.id.table_item_list_recycler_view);
        tables.getChildAt(0).performClick();
        PokerTableActivity table = host.next(PokerTableActivity.class);
        host.settle(300);

        table.findViewById(R.id.player0).findViewById(R.id.clickArea).performClick();
        MainLooper.waitFor("the buy-chips dialog", () -> host.dialog(table, BuyChipsDialog.class) != null);
        host.dialog(table, BuyChipsDialog.class).getDialog().findViewById(R.id.addChipsBuy).performClick();
        TextView checkOrCall = table.findViewById(R.id.game_commands_check_call);
        MainLooper.waitFor("my turn", () -> checkOrCall.isShown() && checkOrCall.getText().toString().startsWith("Call"));

        checkOrCall.performClick();
        TableData tableData = host.getService().getPokerData().getTableData(1);
        MainLooper.waitFor("the flop", () -> tableData.getTableInformation().getPublicCards() != null
                && tableData.getTableInformation().getPublicCards().size() == 3);

        assertNotNull(tableData.getPlayer(7));
        MainLooper.waitFor("my turn on the flop", () -> checkOrCall.isShown() && checkOrCall.getText().toString().startsWith("Check"));
    }
}
