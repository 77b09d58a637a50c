/*
 * Drives the whole app through its screens with Robolectric, using the helpers it inherits from
 * ScreenJobs: lobby() logs in and returns the lobby, table() opens a named ring table, and host
 * and MainLooper advance activities and the main looper. Each test checks the app only through
 * what is shown or stored once the looper has run. The landscape test switches resource qualifiers
 * and starts again between its two halves. It measures views on screen through sideBySide, which
 * compares the positions and sizes of two laid-out views.
 */
package com.melsaro.mobilepoker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.MainLooper;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ScreenJobs;
import com.melsaro.mobilepoker.ui.lobby.LobbyActivity;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.dialogs.BuyChipsDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's jobs through its screens, from the launcher on, against the stand-in game server.
 */
public class AppJobsTest extends ScreenJobs {

    @Test
    public void loggingInOpensTheLobbyWithTheServersTables() {
        LobbyActivity lobby = lobby();

        // The assertion message is the whole visible text, so a failure shows what the lobby
        // actually displayed.
        String screen = AppHost.visibleText(lobby.getWindow().getDecorView());
        assertTrue(screen, screen.contains("Hold'em 1/2"));
        assertTrue(screen, screen.contains("Play chips"));
    }

    /**
     * At a phone's landscape sizes, with bob's club in the menu bar: at 470x320 dp each tab's title
     * reads whole; started again at 640x360 dp, the club's name and description share a line, each tab
     * shows its icon beside its title, the ring list shows two whole rows, and the play-now page scrolls
     * to "Take a seat", which seats him (drawn as on a device, so that text takes its real size).
     */
    @Test
    @Config(qualifiers = "w470dp-h320dp-land")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theLandscapeLobbyShowsWholeTabTitlesTwoWholeRowsAndPlayNowsSeat() {
        TabLayout tabs = lobby("bob").findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(android.R.id.text1);
            // A title that wraps lays out in two or more lines, so one line means it reads whole.
            // The width is added to the message to show how much room the title had.
            assertEquals(title.getText() + " in " + title.getWidth() + " px", 1, title.getLayout().getLineCount());
        }

        // New qualifiers only reach activities created afterwards, so the lobby is taken again
        // after startAgain rather than reused.
        RuntimeEnvironment.setQualifiers("w640dp-h360dp-land");
        startAgain();
        LobbyActivity lobby = lobby("bob");
        // Positions on screen mean nothing until the club's views are shown, so the checks below
        // wait for the container.
        MainLooper.waitFor("the club", lobby.findViewById(R.id.club_container)::isShown);
        RecyclerView list = ringTables(lobby);
        View tab = ((TabLayout) lobby.findViewById(R.id.tab_layout)).getTabAt(0).getCustomView();

        assertTrue(sideBySide(lobby.findViewById(R.id.club_name), lobby.findViewById(R.id.club_description)));
        assertTrue(sideBySide(tab.findViewById(android.R.id.icon), tab.findViewById(android.R.id.text1)));
        // Two whole rows are judged from the first row's height, which assumes the rows are the
        // same height.
        assertTrue(list.getHeight() + " for rows of " + list.getChildAt(0).getHeight(),
                list.getHeight() >= 2 * list.getChildAt(0).getHeight());

        tab.performClick();
        View seat = lobby.findViewById(R.id.play_now_button);
        MainLooper.waitFor("the play-now page", seat::isShown);
        // Passing true asks the scrolling parents to bring the whole button into view at once.
        // settle then lets that scroll and the layout finish before anything is measured.
        seat.requestRectangleOnScreen(new Rect(0, 0, seat.getWidth(), seat.getHeight()), true);
        host.settle(300);
        Rect shown = new Rect();
        // getGlobalVisibleRect returns false when no part is visible. An equal height means no
        // edge of the button is clipped.
        assertTrue(seat.getGlobalVisibleRect(shown));
        assertEquals(seat.getHeight(), shown.height());
        seat.performClick();
        host.next(PokerTableActivity.class);
        // tableData() can be null until the table's data arrives, so it is tested before it is
        // read.
        MainLooper.waitFor("his turn at the table", () -> tableData() != null && tableData().getPlayerTurnChangeData().isMyTurn());
    }

    /**
     * Returns true when first ends at or before second's left edge and their vertical spans
     * overlap. For example, first at (0,10) 50 wide and 20 high, with second at (60,15) 10 high:
     * 50 <= 60, 15 < 30 and 10 < 25, so the result is true.
     */
    private static boolean sideBySide(View first, View second) {
        int[] at = new int[2];
        int[] other = new int[2];
        first.getLocationOnScreen(at);
        second.getLocationOnScreen(other);
        return at[0] + first.getWidth() <= other[0] && other[1] < at[1] + first.getHeight() && at[1] < other[1] + second.getHeight();
    }

    /**
     * Turned to landscape and back on the Private tab, the lobby, recreated each time, keeps that tab
     * with its menu and list, and joins a table from it.
     */
    @Test
    public void theLobbyTurnedAwayFromItsFirstTabAndBackKeepsThatTab() {
        LobbyActivity lobby = lobby("bob");
        ((TabLayout) lobby.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The tab change is allowed to finish before the first rotation, so the lobby that gets
        // recreated already has tab 1 selected.
        host.settle(200);

        host.rotate("+land");
        // rotate returns the recreated activity. Only the second one is kept, and the cast assumes
        // it is still a lobby.
        LobbyActivity turned = (LobbyActivity) host.rotate("+port");
        // ringTables can return null until the recreated tab's list is attached, hence the null
        // check inside the wait.
        MainLooper.waitFor("the ring list", () -> ringTables(turned) != null && ringTables(turned).isShown());
        assertEquals(1, ((TabLayout) turned.findViewById(R.id.tab_layout)).getSelectedTabPosition());
        assertTrue(turned.findViewById(R.id.lobby_menu_filters).isShown());
        assertFalse(turned.findViewById(R.id.lobby_menu_play_now).isEnabled());
        // Joining from the twice-recreated lobby shows that its list still works, not just that
        // the tab index was restored.
        table(turned, "Hold'em 1/2");
    }

    @Test
    public void aWrongPasswordIsShownAndKeepsThePlayerOnTheLoginScreen() {
        logIn("alice", "not-her-password");

        waitForToast("Wrong password.");
        // Besides the toast, the connection must not report a logged-in user.
        assertFalse(host.getService().getPokerConnection().isUserLoggedIn());
    }

    @Test
    public void aRingTableIsJoinedAndAHandPlayed() {
        PokerTableActivity table = table(lobby(), "Hold'em 1/2");

        // Tapping an empty seat's click area brings up the chip purchase dialog used on the next
        // line.
        table.findViewById(R.id.player0).findViewById(R.id.clickArea).performClick();
        dialogView(table, BuyChipsDialog.class, R.id.addChipsBuy).performClick();
        TextView checkOrCall = table.findViewById(R.id.game_commands_check_call);
        // Before the flop the player faces a bet, so his first turn is known by a button reading
        // "Call".
        MainLooper.waitFor("my turn", () -> checkOrCall.isShown() && checkOrCall.getText().toString().startsWith("Call"));

        checkOrCall.performClick();
        TableData tableData = host.getService().getPokerData().getTableData(1);
        MainLooper.waitFor("the flop", () -> tableData.getTableInformation().getPublicCards() != null
                && tableData.getTableInformation().getPublicCards().size() == 3);

        assertNotNull(tableData.getPlayer(7));
        // On the flop nobody has bet yet, so the same button reads "Check" when it is his turn
        // again.
        MainLooper.waitFor("my turn on the flop", () -> checkOrCall.isShown() && checkOrCall.getText().toString().startsWith("Check"));
    }
}
