package com.melsaro.mobilepoker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.MainLooper;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ScreenJobs;
import com.melsaro.mobilepoker.ui.lobby.LobbyActivity;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.dialogs.BuyChipsDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The app's jobs through its screens, from the launcher on, against the stand-in game server.
 */
public class AppJobsTest extends ScreenJobs {

    @Test
    public void loggingInOpensTheLobbyWithTheServersTables() {
        LobbyActivity lobby = lobby();

        String screen = AppHost.visibleText(lobby.getWindow().getDecorView());
        assertTrue(screen, screen.contains("Hold'em 1/2"));
        assertTrue(screen, screen.contains("Play chips"));
    }

    /**
     * At a phone's landscape size the tabs take one line, each icon beside its title: the list has the
     * screen's height less the menu bar, the 48 dp of one line of tabs and the chat line.
     */
    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void theLandscapeLobbysTabsTakeOneLineAndLeaveTheRestToTheList() {
        LobbyActivity lobby = lobby();
        View menuBar = (View) lobby.findViewById(R.id.lobby_title).getParent();
        View chatLine = (View) lobby.findViewById(R.id.lobby_chat_preview_container).getParent();
        float dp = lobby.getResources().getDisplayMetrics().density;

        assertEquals(lobby.findViewById(R.id.drawer_layout).getHeight() - menuBar.getHeight() - 48 * dp - chatLine.getHeight(),
                ringTables(lobby).getHeight(), 1);
    }

    @Test
    public void aWrongPasswordIsShownAndKeepsThePlayerOnTheLoginScreen() {
        logIn("alice", "not-her-password");

        waitForToast("Wrong password.");
        assertFalse(host.getService().getPokerConnection().isUserLoggedIn());
    }

    @Test
    public void aRingTableIsJoinedAndAHandPlayed() {
        PokerTableActivity table = table(lobby(), "Hold'em 1/2");

        table.findViewById(R.id.player0).findViewById(R.id.clickArea).performClick();
        dialogView(table, BuyChipsDialog.class, R.id.addChipsBuy).performClick();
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
