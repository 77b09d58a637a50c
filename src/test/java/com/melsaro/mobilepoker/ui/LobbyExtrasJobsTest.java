/*
 * Covers lobby and table features beyond plain ring play, through the screens and the player
 * alice, using helpers inherited from ScreenJobs such as lobby, table, seated, act, balance and
 * otherPlayer. The helpers here build on those. playNow seats her from the play-now page, and bob
 * logs in a second player whose received messages are collected. id looks up a table's id in the
 * lobby data for raw requests, and waitForRowLine waits for an exact line in a lobby row. Chip
 * assertions are worked out from BALANCE and BUY_IN, which are the starting play-chips balance and
 * the buy-in these tests expect.
 */
package com.melsaro.mobilepoker.ui;

import static com.melsaro.mobilepoker.AppHost.visibleText;
import static com.melsaro.mobilepoker.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ScreenJobs;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;
import com.melsaro.mobilepoker.ui.dialogs.AskQuestionDialog;
import com.melsaro.mobilepoker.ui.dialogs.MessageInfoDialog;
import com.melsaro.mobilepoker.ui.dialogs.mix_table.MixTableDetailsDialog;
import com.melsaro.mobilepoker.ui.jackpot.JackpotsInfoDialog;
import com.melsaro.mobilepoker.ui.lobby.JoinTablePasswordDialog;
import com.melsaro.mobilepoker.ui.lobby.LobbyActivity;
import com.melsaro.mobilepoker.ui.lobby.tournament.sitngo.SitNGoFragment;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The live lobby, a private table's password, play now, the mixed table, jackpots and their broadcast,
 * the anti-bot check and the server's questions, through the screens against the stand-in server
 * (stubs/server/standin-lobby-extras.json).
 */
public class LobbyExtrasJobsTest extends ScreenJobs {
    /**
     * The play-chips balance that the balance assertions count down from.
     */
    private static final long BALANCE = 1_000_000;
    /**
     * The buy-in that the expected stacks and balances below are built from.
     */
    private static final long BUY_IN = 20_000;

    /**
     * Opens the play-now table and returns once it is her turn. It assumes tableData() is no
     * longer null by the time the table activity is reached.
     */
    private PokerTableActivity playNow(LobbyActivity lobby) {
        View playNow = lobby.findViewById(R.id.play_now_button);
        waitFor("the play-now choice", playNow::isShown);
        playNow.performClick();
        PokerTableActivity table = host.next(PokerTableActivity.class);
        waitFor("her turn", () -> tableData().getPlayerTurnChangeData().isMyTurn());
        return table;
    }

    /**
     * Bob logged in on a plain socket; the messages he receives.
     */
    private List<String> bob() throws Exception {
        List<String> received = otherPlayer("bob");
        // Bob counts as connected once any of his messages mentions JackPotsInfo. Messages
        // asserted later therefore arrive after his session is up.
        waitFor("bob connected", () -> received.stream().anyMatch(text -> text.contains("JackPotsInfo")));
        return received;
    }

    /**
     * The id of the lobby's table or tournament of that type and name, in her currency.
     */
    private int id(TableType type, String name) {
        // Returns the first summary with that exact name. The list is read as plain objects and
        // cast, and a missing name fails the test through the AssertionError below.
        for (Object summaries : pokerData.getTableSummariesDataList(type)) {
            if (((TableSummariesData<?>) summaries).getName().equals(name)) {
                return ((TableSummariesData<?>) summaries).getId();
            }
        }
        throw new AssertionError("No " + name);
    }

    private static void waitForRowLine(RecyclerView list, String name, String line) {
        // The row's visible text is split into lines and one of them must equal the given line
        // exactly. A row reading "Hold'em 1/2\n10/9" therefore does not match "0/9".
        waitFor(name + ": " + line, () -> Arrays.asList(visibleText(row(list, name)).split("\n")).contains(line));
    }

    @Test
    public void theLobbyCountsThePlayersOthersSeatAndRegisterAsTheyDo() throws Exception {
        LobbyActivity lobby = lobby();
        waitForRowLine(ringTables(lobby), "Hold'em 1/2", "0/9");
        // Bob's raw request seats him at seat 0 of that table, so the row's count should go from
        // 0/9 to 1/9.
        otherPlayer("bob", "{\"Request\":" + RequestType.TAKE_SEAT.getValue() + ",\"IdTable\":"
                + id(TableType.RING, "Hold'em 1/2") + ",\"Seat\":0}");
        waitForRowLine(ringTables(lobby), "Hold'em 1/2", "1/9");

        lobby.setActivePage(TableType.SIT_N_GO.getValue());
        // tabList returns null until the Sit & Go fragment exists, so the wait comes before the
        // row is read.
        waitFor("the Sit & Go tab", () -> tabList(lobby, SitNGoFragment.class) != null);
        waitForRowLine(tabList(lobby, SitNGoFragment.class), "Sit & Go 6-max", "0/6");
        // Registering bob for the tournament moves its row from 0/6 to 1/6.
        otherPlayer("bob", "{\"Request\":" + RequestType.TOURNAMENT_REGISTRATION.getValue() + ",\"IdTournament\":"
                + id(TableType.SIT_N_GO, "Sit & Go 6-max") + ",\"Register\":true}");
        waitForRowLine(tabList(lobby, SitNGoFragment.class), "Sit & Go 6-max", "1/6");
    }

    @Test
    public void aLockedPrivateTableOpensWithItsPasswordOnly() {
        LobbyActivity lobby = lobby();
        row(ringTables(lobby), "Private Hold'em 5/10").performClick();
        EditText password = (EditText) dialogView(lobby, JoinTablePasswordDialog.class, R.id.join_table_password);
        // The error view is fetched before the first attempt, so the same view is watched while it
        // turns visible.
        View error = dialogView(lobby, JoinTablePasswordDialog.class, R.id.join_table_password_error);
        password.setText("rivers");
        dialogView(lobby, JoinTablePasswordDialog.class, R.id.join_table_password_ok).performClick();
        waitFor("the wrong password", () -> error.getVisibility() == View.VISIBLE);
        assertEquals(string(R.string.wrong_password), ((TextView) error).getText().toString());

        // After the wrong try the dialog stays open, and the right password is entered into the
        // same field.
        password.setText("river");
        dialogView(lobby, JoinTablePasswordDialog.class, R.id.join_table_password_ok).performClick();
        host.next(PokerTableActivity.class);
        assertEquals("Private Hold'em 5/10", tableData().getTableSummariesData().getName());
    }

    @Test
    public void playNowSeatsThePlayerAtATableOfHisChoiceWithItsBuyIn() {
        LobbyActivity lobby = lobby();
        View tableSize = lobby.findViewById(R.id.play_now_card_num_of_players);
        waitFor("the play-now choice", tableSize::isShown);
        tableSize.performClick();
        ViewGroup sizes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.play_now_popup_options);
        // Picks the popup option whose text reads "9 players". The loop carries on over the
        // remaining options without clicking them.
        for (int i = 0; i < sizes.getChildCount(); i++) {
            if (((TextView) sizes.getChildAt(i)).getText().toString().equals("9 players")) {
                sizes.getChildAt(i).performClick();
            }
        }
        // The button's text changes once the 9-seat choice is applied, so seating waits for it
        // rather than using the previous choice.
        waitFor("the 9-seat table's buy-in", () -> ((TextView) lobby.findViewById(R.id.play_now_button)).getText().toString().equals("Take a seat (1000)"));
        PokerTableActivity table = playNow(lobby);

        assertEquals(TableType.PLAY_NOW.getValue(), tableData().getTableSummariesData().getType());
        assertEquals("Play now Hold'em 5/10", tableData().getTableSummariesData().getName());
        // Dealer and small blind of the first hand.
        assertEquals(5 * BUY_IN - 500, tableData().getPlayer(ALICE).getMoney());
        // The buy-in here is five times BUY_IN, 100 000, so the balance must drop from 1 000 000
        // to 900 000.
        waitFor("the buy-in paid", () -> balance(PLAY_CHIPS) == BALANCE - 5 * BUY_IN);
        assertTrue(table.findViewById(R.id.game_commands_fold).isShown());
    }

    @Test
    public void aMixedTableShowsItsRotationAndPlaysItInTurn() {
        LobbyActivity lobby = lobby();
        // Tapping the game name opens the rotation details instead of joining the table.
        row(ringTables(lobby), "Mixed Hold'em 1/2").findViewById(R.id.game_name).performClick();
        View details = dialogView(lobby, MixTableDetailsDialog.class, R.id.variantsRecyclerView);
        waitFor("the rotation", () -> visibleText(details).contains("2. Hold'em"));
        assertTrue(visibleText(details), visibleText(details).contains("PL"));
        assertEquals("Rotates every 2 hands", ((TextView) dialogView(lobby, MixTableDetailsDialog.class, R.id.rotateEveryTextView)).getText().toString());

        dialogView(lobby, MixTableDetailsDialog.class, R.id.takeSeatButton).performClick();
        PokerTableActivity table = host.next(PokerTableActivity.class);
        host.settle(300);
        seated(table);
        TextView variant = table.findViewById(R.id.variantTextView);
        waitFor("the first game", () -> variant.getText().toString().equals("1. Hold'em (1/2)"));
        // The table rotates every 2 hands, so two folded hands bring on the second game.
        act(Bid.FOLD);
        act(Bid.FOLD);
        waitFor("the second game", () -> variant.getText().toString().equals("2. Hold'em (1/2)"));
        assertEquals("PL", ((TextView) table.findViewById(R.id.limitTextView)).getText().toString());

        // The info button at the table shows the same rotation dialog again.
        table.findViewById(R.id.table_info_button).performClick();
        View atTable = dialogView(table, MixTableDetailsDialog.class, R.id.variantsRecyclerView);
        waitFor("the rotation at the table", () -> visibleText(atTable).contains("1. Hold'em"));
    }

    @Test
    public void aBadBeatWinsTheJackpotWhichIsBroadcastToEveryoneOnline() throws Exception {
        LobbyActivity lobby = lobby();
        List<String> bob = bob();
        // The jackpot icon opens the jackpot info, while tapping the row itself, further down,
        // joins the table.
        row(ringTables(lobby), "Jackpot Hold'em 1/2").findViewById(R.id.lobby_icon_jackpot).performClick();
        assertEquals("5000", ((TextView) dialogView(lobby, JackpotsInfoDialog.class, R.id.jackpotPrizePoolTextView)).getText().toString());
        row(ringTables(lobby), "Jackpot Hold'em 1/2").performClick();
        PokerTableActivity table = host.next(PokerTableActivity.class);
        host.settle(300);
        seated(table);

        // Hand 12 of the table's deck: her three of a kind lose to the bot's flush at the showdown.
        for (int hand = 1; hand < 12; hand++) {
            act(Bid.FOLD);
        }
        long before = balance(PLAY_CHIPS);
        // She calls at each turn until the jackpot win is recorded. Each wait ends either on that
        // win or on her next turn.
        while (tableData().getJackpotWonData() == null) {
            act(Bid.CALL);
            waitFor("her turn or the jackpot", () -> tableData().getJackpotWonData() != null
                    || newTurn());
        }

        assertEquals("alice", tableData().getJackpotWonData().getJackpotWinners().get(0).getName());
        long prize = tableData().getJackpotWonData().getJackpotWinners().get(0).getPrize();
        assertTrue(table.findViewById(R.id.jackpotGroup).isShown());
        // The balance is captured before the winning hand, so the wait checks that exactly the
        // prize was added.
        waitFor("her prize", () -> balance(PLAY_CHIPS) == before + prize);
        String message = ((TextView) dialogView(table, MessageInfoDialog.class, R.id.base_dialog_message)).getText().toString();
        assertTrue(message, message.startsWith("alice won ") && message.endsWith(" at Jackpot Hold'em 1/2."));
        // Bob's messages must contain the same text she was shown, which proves the broadcast
        // reached another online player.
        waitFor("the broadcast at bob's", () -> bob.stream().anyMatch(text -> text.contains(message)));
        // After the win, the pool of jackpot 1 goes back to 500 000.
        waitFor("the pool from its seed", () -> pokerData.getJackpotInfoById(1).getPrizePool() == 500_000);
    }

    @Test
    public void theAntiBotQuestionComesAfterThreeHandsAndTheRightAnswerKeepsHerPlaying() {
        PokerTableActivity table = playNow(lobby());
        // Three folded hands bring on the anti-bot question.
        for (int hand = 0; hand < 3; hand++) {
            act(Bid.FOLD);
        }
        View panel = table.findViewById(R.id.anti_bot_container);
        waitFor("the anti-bot question", panel::isShown);
        assertEquals("How much is three plus four?", ((TextView) table.findViewById(R.id.anti_bot_question)).getText().toString());

        ((EditText) table.findViewById(R.id.anti_bot_answer)).setText("7");
        table.findViewById(R.id.anti_bot_send).performClick();
        // Two more hands are played after the answer, so a sit-out following a refusal would show
        // up before the checks below.
        act(Bid.FOLD);
        act(Bid.FOLD);
        assertFalse(panel.isShown());
        assertEquals(PlayerStatus.READY.getValue(), tableData().getPlayer(ALICE).getStatus());
    }

    @Test
    public void aWrongAntiBotAnswerSitsHerOutAndTheServerAsksWhetherToKeepTheSeat() {
        PokerTableActivity table = playNow(lobby());
        for (int hand = 0; hand < 3; hand++) {
            act(Bid.FOLD);
        }
        waitFor("the anti-bot question", table.findViewById(R.id.anti_bot_container)::isShown);
        ((EditText) table.findViewById(R.id.anti_bot_answer)).setText("12");
        table.findViewById(R.id.anti_bot_send).performClick();
        // A wrong answer changes her status away from READY.
        waitFor("sitting out", () -> tableData().getPlayer(ALICE).getStatus() != PlayerStatus.READY.getValue());
        act(Bid.FOLD);

        TextView question = (TextView) dialogView(table, AskQuestionDialog.class, R.id.questionTextView);
        assertEquals("You are sitting out. Keep your seat?", question.getText().toString());
        // Her stack is read before she leaves, because the expected refund is what she had on the
        // table. For example, a stack of 19 500 means the balance must reach 1 000 000 - 20 000 +
        // 19 500 = 999 500.
        long chips = tableData().getPlayer(ALICE).getMoney();
        dialogView(table, AskQuestionDialog.class, R.id.noButton).performClick();
        waitFor("the seat left", () -> tableData().getPlayer(ALICE) == null);
        waitFor("her chips back", () -> balance(PLAY_CHIPS) == BALANCE - BUY_IN + chips);
    }

    @Test
    public void aTopUpAnsweredAtTheTableBuysWhatTheStackLacks() {
        PokerTableActivity table = playNow(lobby());
        act(Bid.FOLD);
        // Under Robolectric the answer's countdown ends at once and hides the question; its buttons still answer.
        TextView yes = table.findViewById(R.id.yesButton);
        waitFor("the top-up question", () -> yes.getText().toString().equals("Top up"));

        // She folded her small blind; the chips come in before the third hand, after her big blind folded.
        yes.performClick();
        // After one top-up of 100, the balance is 1 000 000 - 20 000 - 100 = 979 900.
        waitFor("the top-up paid", () -> balance(PLAY_CHIPS) == BALANCE - BUY_IN - 100);
        act(Bid.FOLD);
        // Her stack plus her current bet must come to 20 000 - 200 = 19 800 once the chips are on
        // the table.
        waitFor("the chips at the table", () -> tableData().getPlayer(ALICE).getMoney() + tableData().getPlayer(ALICE).getMoneyBid() == BUY_IN - 200);
    }

    @Test
    public void aTopUpAtARingTableAsksHowManyChipsAndBuysThem() {
        PokerTableActivity table = seated(table(lobby(), "Jackpot Hold'em 1/2"));
        act(Bid.FOLD);
        TextView question = (TextView) dialogView(table, AskQuestionDialog.class, R.id.questionTextView);
        // At a ring table the top-up comes as a question with a typed answer, not a yes button.
        assertEquals("Your stack is below the buy-in. How many chips do you add, up to 1 PLAY?", question.getText().toString());

        EditText answer = (EditText) dialogView(table, AskQuestionDialog.class, R.id.answerEditText);
        // Submitting an empty answer keeps the dialog open and sets the field's error, so nothing
        // is bought yet.
        dialogView(table, AskQuestionDialog.class, R.id.submitButton).performClick();
        assertEquals(string(R.string.field_cannot_be_empty), String.valueOf(answer.getError()));
        answer.setText("1");
        dialogView(table, AskQuestionDialog.class, R.id.submitButton).performClick();
        // Adding 1 as the answer takes the same 100 off the balance as the play-now top-up,
        // leaving 979 900.
        waitFor("the top-up paid", () -> balance(PLAY_CHIPS) == BALANCE - BUY_IN - 100);
    }
}
