/*
 * Drives the table screen's extra features through its views as a player would: rabbit hunting,
 * dealer tips, call time, the time bank, showing cards, hand strength, the wait list, the fold
 * warning, stacks in big blinds, bot bets, sitting back in between the blinds, pot-limit Omaha and
 * switching tables on the recent tables bar. Tests sit at a table by name with seated, move
 * through streets with playTo, and check results through tableData() and its log events, the shown
 * views, or the server's record of balances. Every change is awaited with waitFor, because the
 * server's reply is applied later on the main looper. The counting helpers shown and names turn
 * view trees and card lists into numbers and sets that assertions can compare. Amounts are server
 * units, 100 to a shown chip.
 */
package com.melsaro.mobilepoker.ui;

import static com.melsaro.mobilepoker.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ScreenJobs;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.GameStatus;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;
import com.melsaro.mobilepoker.model.LogEvent;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.lobby.LobbyActivity;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTablesData;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.ui.table.customViews.PlayerView;
import com.melsaro.mobilepoker.ui.table.dialogs.BuyChipsDialog;
import com.melsaro.mobilepoker.ui.table.dialogs.DealerTipDialog;
import com.melsaro.mobilepoker.ui.table.dialogs.FoldDialog;
import com.melsaro.mobilepoker.ui.table.dialogs.LeaveTableConfirmationDialog;
import com.melsaro.mobilepoker.ui.table.dialogs.LeaveTableDialog;

import org.junit.Test;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The in-table extras through the table screen against the stand-in server: rabbit hunting, dealer
 * tips, call time, the time bank, showing cards, hand strength, the wait list of a full table, the
 * drawer's fold warning and stacks in big blinds, bots that bet, posting the big blind back between
 * the blinds, a hand of pot-limit Omaha and switching tables on the table's bar.
 */
public class TableExtrasJobsTest extends ScreenJobs {
    /**
     * Table names as the lobby lists them; table opens a table by its name.
     */
    private static final String HOLDEM = "Hold'em 1/2";
    private static final String TURBO = "Hold'em 1/2 turbo";
    private static final String HEADS_UP = "Heads-up Hold'em 2/4";
    private static final String THREE_HANDED = "Hold'em 2/4 three-handed";
    private static final String OMAHA = "Omaha 2/4 fast";
    /**
     * Player ids of two other players, used with tableData().getPlayer, logged and playerView.
     */
    private static final int REGULAR = 910;
    private static final int DORA = 901;
    /**
     * Big blinds in server units: 4 shown chips for the 2/4 tables, 2 for the 1/2 table, at 100
     * units a chip.
     */
    private static final int THREE_HANDED_BIG_BLIND = 400;
    private static final int BIG_BLIND = 200;
    private static final int OMAHA_BIG_BLIND = 400;
    /**
     * The full time bank in milliseconds, matching getTimeBankBalanceMillis.
     */
    private static final long TIME_BANK = 5000;

    /**
     * Seated with chips at the table named so; the first hand is dealt, she deals and it is her turn.
     */
    private PokerTableActivity seated(String name) {
        // Opens the named table from a fresh lobby and takes a seat through the inherited seated.
        return seated(table(lobby(), name));
    }

    /**
     * Checks or calls at each of her turns until her turn on the given street.
     */
    private void playTo(PokerTableActivity table, GameStatus street) {
        TextView checkOrCall = table.findViewById(R.id.game_commands_check_call);
        // Walks the status values from pre-flop up to the target street, clicking check or call on
        // each earlier street and stopping without clicking once the target street is reached. For
        // RIVER it clicks on pre-flop, flop and turn and returns with the player to act on the
        // river. Each integer in the range must be a street the hand reaches with the player to
        // act, or the wait does not end.
        for (int status = GameStatus.PRE_FLOP.getValue(); status <= street.getValue(); status++) {
            // A copy of the loop counter, since the lambda can only capture effectively final
            // locals.
            int current = status;
            waitFor("her turn in game status " + status, () -> tableData().getTableInformation().getStatus() == current
                    && tableData().getPlayerTurnChangeData().isMyTurn() && checkOrCall.isShown());
            if (status < street.getValue()) {
                checkOrCall.performClick();
            }
        }
    }

    private long timeBank() {
        return tableData().getPlayer(ALICE).getTimeBankBalanceMillis();
    }

    private boolean logged(LogEvent.EventType type, int playerId) {
        // True once the table log holds an event of the type whose subject is the given player.
        return tableData().getLogEvents().stream().anyMatch(event -> event.getEventType() == type
                && event.getEventSubject().getId() == playerId);
    }

    /**
     * Counts the shown views with the given id in the tree under the view, the view itself
     * included; a parent's own match adds to its children's.
     */
    private static int shown(View view, int id) {
        int count = view.getId() == id && view.isShown() ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += shown(((ViewGroup) view).getChildAt(i), id);
        }
        return count;
    }

    /**
     * Cards become "number/suit" strings in a set, so repeats collapse and set operations compare
     * them.
     */
    private static Set<String> names(List<CardData> cards) {
        Set<String> names = new HashSet<>();
        for (CardData card : cards) {
            names.add(card.getNumber() + "/" + card.getSuit());
        }
        return names;
    }

    /**
     * Folds the hand before the flop, asks for its rabbit hunt and waits for the cards.
     */
    private void foldAndHunt(PokerTableActivity table, String offer) {
        // The fold comes first, since the hunt is offered only after the player is out of the
        // hand.
        act(Bid.FOLD);
        TextView rabbit = table.findViewById(R.id.rabbitHunting);
        waitFor("the rabbit hunt offered", rabbit::isShown);
        // The offer text is checked before the tap; it carries a count after the first hunt.
        assertEquals(offer, rabbit.getText().toString());
        rabbit.performClick();
        // The hunt is done once all five board cards are present.
        waitFor("the cards that would have come", () -> tableData().getTableInformation().getPublicCards() != null
                && tableData().getTableInformation().getPublicCards().size() == 5);
    }

    @Test
    public void rabbitHuntingShowsTheCardsTheDeckHadLeft() {
        PokerTableActivity table = seated(TURBO);
        // The hole cards are read before folding, to check that no hunted card repeats them.
        Set<String> hers = names(tableData().getMyData().getCardDatas());
        // The balance is read first, so the first hunt can be shown to be free.
        long balance = pokerData.getCashCurrencyBalance(PLAY_CHIPS).getValue();
        foldAndHunt(table, "Rabbit hunting");

        List<CardData> board = tableData().getTableInformation().getPublicCards();
        // Every board card carries the rabbit flag, not just some.
        assertTrue(board.stream().allMatch(CardData::isRabbitHunting));
        Set<String> dealt = names(board);
        // Five distinct cards, and none of them among the player's own hole cards.
        assertEquals(5, dealt.size());
        dealt.retainAll(hers);
        assertTrue(dealt.isEmpty());
        // Five rabbit card views show on the table, counted with shown.
        waitFor("the rabbit cards on the table", () -> shown(table.findViewById(R.id.cardContainer), R.id.rabbitHuntingView) == 5);
        // The one free hunt has been used up.
        assertEquals(0, tableData().getNumberOfFreeRabbitHuntRequests());
        assertEquals(balance, pokerData.getCashCurrencyBalance(PLAY_CHIPS).getValue());
    }

    @Test
    public void afterTheFreeRabbitHuntOneCostsABigBlind() {
        PokerTableActivity table = seated(TURBO);
        foldAndHunt(table, "Rabbit hunting");
        // The balance after the free hunt is the baseline for the paid one.
        long balance = server.cashBalance("alice", PLAY_CHIPS);
        int hand = tableData().getTableInformation().getHandNumber();

        // The next hand and the player's turn in it are awaited before folding again.
        waitFor("her turn in the next hand", () -> tableData().getTableInformation().getHandNumber() > hand
                && tableData().getPlayerTurnChangeData().isMyTurn());
        // The second hunt offers itself with a count of 2.
        foldAndHunt(table, "Rabbit hunting (2)");
        // A paid hunt costs one big blind of 200, on both server and client.
        assertEquals(balance - BIG_BLIND, server.cashBalance("alice", PLAY_CHIPS));
        assertEquals(balance - BIG_BLIND, pokerData.getCashCurrencyBalance(PLAY_CHIPS).getValue());
    }

    @Test
    public void aTipUpgradesTheDealerWithThePlayersChips() {
        PokerTableActivity table = seated(HOLDEM);
        // Chips at the table before the tip.
        long chips = tableData().getPlayer(ALICE).getMoney();
        table.findViewById(R.id.tableDealerView).performClick();
        dialogView(table, DealerTipDialog.class, R.id.dealer_strip_tip).performClick();

        // The tip takes one big blind of 200 from the player's chips.
        waitFor("her chips less the tip", () -> tableData().getPlayer(ALICE).getMoney() == chips - BIG_BLIND);
        // the stand-in's dealer 1 at level 2 (dealers/1/2.png) is a light red 32x40 picture
        ImageView dealer = table.findViewById(R.id.tableDealerView);
        // The pixel at the centre of the 32 by 40 picture is read to tell the upgraded dealer from
        // the one before.
        waitFor("the upgraded dealer's picture", () -> dealer.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) dealer.getDrawable()).getBitmap().getPixel(16, 20) == 0xFFE57373);
        Bitmap picture = ((BitmapDrawable) dealer.getDrawable()).getBitmap();
        assertEquals(32, picture.getWidth());
        assertEquals(40, picture.getHeight());
        assertTrue(logged(LogEvent.EventType.TIP_TO_STRIP_DEALER_UPGRADED, ALICE));
        // The amount needed to change the dealer is two big blinds, 400.
        assertEquals(2 * BIG_BLIND, tableData().getDealerTipStatusData().getChangeDealerTipAmount());
    }

    @Test
    public void callTimeKeepsThePlayerSeatedUntilItEnds() {
        PokerTableActivity table = seated(HOLDEM);
        table.onBackPressed();
        // Back opens LeaveTableDialog, which holds the call time button and the usual leave
        // buttons.
        View start = dialogView(table, LeaveTableDialog.class, R.id.leaveTableStartCallTime);
        View leaveButtons = dialogView(table, LeaveTableDialog.class, R.id.defaultContainer);
        start.performClick();

        // While call time runs, the leave buttons are hidden and the start button is disabled.
        waitFor("the call time running", () -> !leaveButtons.isShown() && !start.isEnabled());
        View seatClock = playerView(table, ALICE).findViewById(R.id.playerCallTime);
        waitFor("the call time on her seat", seatClock::isShown);
        // The seat's clock reads minutes and seconds, and must show 09 minutes.
        assertTrue(((TextView) seatClock.findViewById(R.id.callTimeTextView)).getText().toString().startsWith("09:"));
    }

    @Test
    public void theTimeBankRunsWhenTheTurnTimeIsOverAndKeepsWhatIsLeft() {
        PokerTableActivity table = seated(TURBO);
        // A started time bank means the turn time is over and the bank is now being used.
        waitFor("her time bank running", () -> tableData().getPlayer(ALICE).getTimeBankStarted() > 0);
        // Nothing has been used yet, so the bank is still full.
        assertEquals(TIME_BANK, timeBank());
        TextView seconds = playerView(table, ALICE).findViewById(R.id.playerText);
        // A single digit from 0 to 4 on the seat is the bank's seconds counting down from 5.
        waitFor("the seconds on her seat", () -> seconds.isShown() && seconds.getText().toString().matches("[0-4]"));
        // Letting 1,500 ms pass before acting uses that much of the bank.
        host.settle(1500);
        table.findViewById(R.id.game_commands_check_call).performClick();

        // In the next turn the bank runs again and shows less than full, so what was left was
        // kept.
        waitFor("her time bank in her next turn", () -> tableData().getPlayer(ALICE).getTimeBankStarted() > 0
                && timeBank() < TIME_BANK);
        // At most 5,000 - 1,500 = 3,500 is left, and it is still above zero.
        assertTrue(timeBank() > 0 && timeBank() <= TIME_BANK - 1500);
    }

    @Test
    public void aLosingHandIsShownWhenThePlayerChoosesTo() {
        PokerTableActivity table = seated(HOLDEM);
        // playTo stops with the player to act on the river.
        playTo(table, GameStatus.RIVER);
        // Checking or calling on the river ends the hand, after which the show button is offered.
        table.findViewById(R.id.game_commands_check_call).performClick();
        View show = table.findViewById(R.id.game_commands_show_cards);
        waitFor("the offer to show her cards", show::isShown);
        // Before the tap nothing of hers is revealed, so the event below comes from the tap.
        assertFalse(logged(LogEvent.EventType.PLAYER_REVEAL_CARDS, ALICE));

        show.performClick();
        waitFor("her cards shown", () -> logged(LogEvent.EventType.PLAYER_REVEAL_CARDS, ALICE));
    }

    @Test
    public void theHandStrengthFollowsTheBoard() {
        PokerTableActivity table = seated(HOLDEM);
        TextView strength = table.findViewById(R.id.my_hand_strength_text);
        // The strength text follows her hole cards before the flop.
        waitFor("her hand's strength", () -> strength.isShown() && strength.getText().toString().equals("High card (J high)"));

        playTo(table, GameStatus.RIVER);
        // Once the river is out, the strength reflects the cards on the board.
        waitFor("the strength with the river", () -> strength.getText().toString().equals("High card (Q high)"));
    }

    @Test
    public void aWaitingPlayerGetsTheSeatThatFreesUp() {
        PokerTableActivity table = table(lobby(), HEADS_UP);
        TextView button = table.findViewById(R.id.wait_list_button);
        // The heads-up table is full, so a wait list button shows instead of a seat.
        waitFor("the wait list of the full table", button::isShown);
        assertEquals("Join wait list", button.getText().toString());
        button.performClick();

        waitFor("her on the wait list", () -> button.getText().toString().equals("Leave wait list"));
        // The count shows the one waiting player.
        assertEquals("1 waiting", ((TextView) table.findViewById(R.id.wait_list_count)).getText().toString());
        // Once a seat frees up, the buy-chips dialog for it opens.
        waitFor("the buy-chips dialog of her seat", () -> host.dialog(table, BuyChipsDialog.class) != null);
        assertNotNull(tableData().getMyData());
        // The regular who left is no longer at the table, and the player holds the seat.
        assertNull(tableData().getPlayer(REGULAR));
    }

    @Test
    public void withTheFoldWarningOffAFoldWhereCheckingIsFreeGoesOut() {
        PokerTableActivity table = seated(HOLDEM);
        table.findViewById(R.id.navigation_open_settings).performClick();
        // Tapping the drawer item turns the fold warning off.
        table.findViewById(R.id.navigation_item_warn_fold).performClick();
        // playTo stops on the flop with her turn, where checking would cost nothing.
        playTo(table, GameStatus.FLOP);
        table.findViewById(R.id.game_commands_fold).performClick();

        waitFor("her fold", () -> logged(LogEvent.EventType.FOLD, ALICE));
        // No fold warning dialog appeared.
        assertNull(host.dialog(table, FoldDialog.class));
    }

    @Test
    public void stacksInBigBlindsRedrawTheOpenTable() {
        PokerTableActivity table = seated(HOLDEM);
        TextView stack = playerView(table, ALICE).findViewById(R.id.playerBalance);
        // A stack of 19,900 server units shows as 199 chips.
        assertEquals("199", stack.getText().toString());
        table.findViewById(R.id.navigation_open_settings).performClick();
        table.findViewById(R.id.navigation_item_bbs_ring).performClick();

        // 199 chips over a big blind of 2 gives 99.5 BB.
        waitFor("her stack in big blinds", () -> stack.getText().toString().equals("99.5 BB"));
    }

    @Test
    public void aBotsBetIsOfferedToBeCalled() {
        PokerTableActivity table = seated(THREE_HANDED);
        // By the player's turn on the turn street, the bot has bet.
        playTo(table, GameStatus.TURN);

        assertTrue(logged(LogEvent.EventType.BID_BET, DORA));
        // Facing that bet, the check or call button offers a call.
        assertTrue(((TextView) table.findViewById(R.id.game_commands_check_call)).getText().toString().startsWith("Call "));
    }

    @Test
    public void theSeatLeftInAHandGivesTheChipsBackAndSittingDownAgainDealsANewHand() {
        LobbyActivity lobby = lobby();
        // The lobby balance before sitting down, to be matched once the seat is left.
        long balance = balance(PLAY_CHIPS);
        PokerTableActivity table = seated(table(lobby, THREE_HANDED));
        int hand = tableData().getTableInformation().getHandNumber();
        table.onBackPressed();
        // Leaving only the seat keeps the table screen open for sitting down again.
        dialogView(table, LeaveTableDialog.class, R.id.leaveTableLeaveSeat).performClick();
        dialogView(table, LeaveTableConfirmationDialog.class, R.id.button_yes).performClick();

        // She deals, so she has put nothing in: all her chips come back, and the bots play the hand out.
        waitFor("the chips back", () -> balance(PLAY_CHIPS) == balance);
        seated(table);
        // A later hand with her turn proves sitting down again deals a new hand.
        waitFor("a new hand", () -> tableData().getTableInformation().getHandNumber() > hand && newTurn());
    }

    @Test
    public void backBetweenTheBlindsThePlayerIsOfferedToPostTheBigBlind() {
        PokerTableActivity table = seated(THREE_HANDED);
        table.findViewById(R.id.navigation_open_settings).performClick();
        // Tapping the drawer item changes the auto-post big blind setting, so the offer to post
        // below depends on it.
        table.findViewById(R.id.navigation_item_auto_post_big_blind).performClick();
        DrawerLayout drawer = table.findViewById(R.id.drawer_layout);
        waitFor("the settings drawer open", () -> drawer.isDrawerOpen(GravityCompat.START));
        // Back closes the open drawer first, and the fold button is used only once it is gone.
        table.onBackPressed();
        waitFor("the settings drawer closed", () -> !drawer.isDrawerVisible(GravityCompat.START));
        int firstHand = tableData().getTableInformation().getHandNumber();
        table.findViewById(R.id.game_commands_fold).performClick();
        waitFor("her turn in the next hand", () -> tableData().getTableInformation().getHandNumber() > firstHand
                && tableData().getPlayerTurnChangeData().isMyTurn());
        table.onBackPressed();
        dialogView(table, LeaveTableDialog.class, R.id.leave_sitout_next_hand).performClick();
        // Status is read as its raw int and compared with the enum's value.
        waitFor("sitting out next hand", () -> tableData().getMyData().getStatus() == PlayerStatus.SIT_OUT_NEXT_HAND.getValue());
        act(Bid.FOLD);
        View back = table.findViewById(R.id.table_seat_out_i_am_back);
        // Sitting out shows the back button.
        waitFor("sitting out", () -> tableData().getMyData().getStatus() == PlayerStatus.SIT_OUT.getValue() && back.isShown());

        back.performClick();
        View payBigBlind = table.findViewById(R.id.game_commands_pay_big_blind);
        // Coming back between the blinds offers to post the big blind.
        waitFor("the offer to post the big blind", payBigBlind::isShown);
        int hand = tableData().getTableInformation().getHandNumber();
        payBigBlind.performClick();
        // A later hand with a bet of 400 proves the big blind was posted.
        waitFor("her big blind in the next hand", () -> tableData().getTableInformation().getHandNumber() > hand
                && tableData().getMyData().getMoneyBid() == THREE_HANDED_BIG_BLIND);
    }

    @Test
    public void switchingTablesOnTheBarKeepsOneTableScreen() {
        LobbyActivity lobby = lobby();
        // Sitting at a first table and going home puts it on the recent tables bar.
        seated(table(lobby, THREE_HANDED)).findViewById(R.id.navigation_home_button).performClick();
        waitFor("the lobby", () -> host.top() == lobby);
        PokerTableActivity table = seated(table(lobby, HOLDEM));
        RecyclerView bar = table.findViewById(R.id.recent_table_list_recycler_view);
        // Two switches: to the other table and back again.
        for (int switches = 0; switches < 2; switches++) {
            waitFor("both tables on the bar", () -> bar.getChildCount() == 2);
            // The adapter's list gives each entry's active flag and table id; the cast is
            // unchecked.
            List<RecentTablesData> tables = ((ListRecyclerAdapter<RecentTablesData>) bar.getAdapter()).getList();
            // Picks whichever of the two entries is not the active table.
            RecentTablesData other = tables.get(tables.get(0).isActive() ? 1 : 0);
            bar.findViewHolderForAdapterPosition(tables.indexOf(other)).itemView.findViewById(R.id.recent_table_click_view).performClick();
            // The same PokerTableActivity instance is brought back rather than a new one.
            assertEquals(table, host.next(PokerTableActivity.class));
            // The switch is done once the active table id is that of the other entry.
            waitFor("the other table", () -> pokerData.getActiveTableId() == other.getTableId());
        }

        table.findViewById(R.id.navigation_home_button).performClick();
        waitFor("the lobby", () -> host.top() == lobby);
    }

    @Test
    public void atTheOmahaTableFourCardsAreDealtAndAHandPotLimitRaisedIsPlayedToItsEnd() {
        PokerTableActivity table = seated(OMAHA);
        PlayerView seat = playerView(table, ALICE);
        // Four cards show at her seat and a fifth never does.
        waitFor("her four cards at her seat", () -> shown(seat, R.id.card4) == 1 && shown(seat, R.id.card5) == 0);
        // Four distinct hole cards in the table data.
        assertEquals(4, names(tableData().getMyData().getCardDatas()).size());

        // Her stack with her posted bet counted, so the raise is measured from all she brought
        // into the hand.
        long chips = tableData().getMyData().getMoney() + tableData().getMyData().getMoneyBid();
        act(Bid.ALL_IN);
        // Under pot limit the all-in is capped: her chips fall by 1,200, three big blinds of 400.
        waitFor("her raise to the pot", () -> tableData().getMyData().getMoney() == chips - 3 * OMAHA_BIG_BLIND);
        // One call for each of flop, turn and river.
        for (int street = 0; street < 3; street++) {
            act(Bid.CALL);
        }
        // The hand has ended once someone is logged as winner.
        waitFor("the winner", () -> tableData().getLogEvents().stream().anyMatch(event -> event.getEventType() == LogEvent.EventType.PLAYER_WON));
    }
}
