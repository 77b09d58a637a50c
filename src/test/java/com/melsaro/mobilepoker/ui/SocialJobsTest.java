/*
 * Drives the social and table extra features through the screens as a player would: lobby and
 * table chat, the players online count, notes, mutes, hand history and replay, table settings,
 * sitting out, leaving and paid emoticons. A test opens the lobby or sits at the "Hold'em 1/2"
 * table with the inherited helpers, taps views, and waits with waitFor on tableData() or pokerData
 * until the server's reply has been applied. A second player's connection comes from otherPlayer,
 * whose list of received texts fills over time and is polled. Hand-based steps capture the hand
 * number before acting and wait for it to grow, which proves a hand has ended. Amounts are server
 * units, 100 to a shown chip.
 */
package com.melsaro.mobilepoker.ui;

import static com.melsaro.mobilepoker.AppHost.visibleText;
import static com.melsaro.mobilepoker.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ScreenJobs;
import com.melsaro.mobilepoker.communication.server.messages.data.Run2TimesState;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;
import com.melsaro.mobilepoker.model.LogEvent;
import com.melsaro.mobilepoker.model.NoteColor;
import com.melsaro.mobilepoker.ui.chat.GlobalChatActivity;
import com.melsaro.mobilepoker.ui.dialogs.PlayerInfoDialog;
import com.melsaro.mobilepoker.ui.lobby.LobbyActivity;
import com.melsaro.mobilepoker.ui.shop.emotikens.BuyEmotikenPackageDialog;
import com.melsaro.mobilepoker.ui.shop.emotikens.BuyEmotikensActivity;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.ui.table.chat.ChatFragment;
import com.melsaro.mobilepoker.ui.table.chat.QuickChatFragment;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.dialogs.LeaveTableConfirmationDialog;
import com.melsaro.mobilepoker.ui.table.dialogs.LeaveTableDialog;
import com.melsaro.mobilepoker.ui.table.dialogs.note.SetPlayerNoteDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * The social and table extra jobs through the screens (lobby chat, table chat, players online, notes,
 * mutes, hand history and replay, table settings, sitting out, leaving), against the stand-in server.
 */
public class SocialJobsTest extends ScreenJobs {
    /**
     * Player id of the other player at the table, used with playerView and tableData().getPlayer.
     */
    private static final int BOT = 900;
    /**
     * The table's big blind of 2 shown chips at 100 server units each.
     */
    private static final int BIG_BLIND = 200;

    /**
     * Opens the table from the lobby of the default login, without taking a seat.
     */
    private PokerTableActivity table() {
        return table(lobby(), "Hold'em 1/2");
    }

    /**
     * Seated with chips at table 1; the first hand is dealt and it is her turn.
     */
    private PokerTableActivity seated() {
        // seated buys in, waits for the first hand and for the player's turn.
        return seated(table());
    }

    private PlayerStatus status() {
        // The player's status is a raw int in the table data and is turned into the enum here.
        return PlayerStatus.getByValue(tableData().getPlayer(ALICE).getStatus());
    }

    /**
     * Folds and returns only once a later hand has started, so the caller acts in a fresh hand.
     * The hand number is read before the click, so the wait cannot pass on the hand just folded.
     */
    private void fold(PokerTableActivity table) {
        int hand = tableData().getTableInformation().getHandNumber();
        table.findViewById(R.id.game_commands_fold).performClick();
        waitFor("the next hand", () -> tableData().getTableInformation().getHandNumber() > hand);
    }

    @Test
    public void aLobbyChatLineReachesEveryPlayerAndIsKept() throws Exception {
        LobbyActivity lobby = lobby();
        // The second player's connection; its list fills with the texts it receives while the test
        // polls it.
        List<String> bob = otherPlayer("bob");
        // The chat line is sent only after this message reaches the second player, so the second
        // player cannot miss it.
        waitFor("bob online", () -> bob.stream().anyMatch(text -> text.contains("\"Action\":1002")));

        lobby.findViewById(R.id.lobby_chat_preview_container).performClick();
        GlobalChatActivity chat = host.next(GlobalChatActivity.class);
        ((EditText) chat.findViewById(R.id.global_chat_input)).setText("Good evening");
        chat.findViewById(R.id.global_chat_send).performClick();

        waitFor("the line on the chat screen", () -> visibleText(chat.findViewById(R.id.global_chat_recycler_view)).contains("Good evening"));
        waitFor("the line at bob's", () -> bob.stream().anyMatch(text -> text.contains("Good evening")));
        // A connection opened after the line was sent still receives it, so the server keeps the
        // lobby chat.
        List<String> later = otherPlayer("bob");
        waitFor("the line in a later history", () -> later.stream().anyMatch(text -> text.contains("Good evening")));
        // Finishing the chat screen returns to the lobby, whose preview then shows the last line.
        chat.finish();
        TextView preview = lobby.findViewById(R.id.lobby_chat_preview_text);
        waitFor("the line in the lobby's preview", () -> preview.getText().toString().equals("Good evening"));
    }

    @Test
    public void aTableChatLineAndAQuickChatEmoticonReachTheTablesChat() {
        PokerTableActivity table = table();
        // The history button opens the side panel that holds the table chat and quick chat
        // fragments.
        table.findViewById(R.id.table_history_button).performClick();
        ChatFragment chat = fragment(table, ChatFragment.class);
        ((EditText) chat.getView().findViewById(R.id.table_chat_input)).setText("Hello table");
        chat.getView().findViewById(R.id.table_chat_send).performClick();
        waitFor("the line in the chat", () -> visibleText(chat.getView()).contains("Hello table"));

        ViewGroup emoticons = fragment(table, QuickChatFragment.class).getView().findViewById(R.id.emoticon_list);
        // The player starts with three free emoticons; the count is awaited before the tap so the
        // check below sees it fall.
        waitFor("three emoticons to send", () -> tableData().getEmoticonCount() == 3);
        emoticons.getChildAt(0).performClick();

        // The first quick chat emoticon is Nice hand, and sending it writes it into the table
        // chat.
        waitFor("the emoticon in the chat", () -> visibleText(chat.getView()).contains("Nice hand"));
        // Sending one lowers the free count from 3 to 2.
        waitFor("one emoticon less", () -> tableData().getEmoticonCount() == 2);
    }

    @Test
    public void theLobbyDrawerCountsThePlayersOnline() throws Exception {
        LobbyActivity lobby = lobby();
        lobby.findViewById(R.id.navigation_open_settings).performClick();
        TextView online = lobby.findViewById(R.id.navigation_item_players_online_all);
        // Only the logged-in player is online at first.
        waitFor("alice online", () -> online.getText().toString().equals("1"));

        otherPlayer("bob");
        waitFor("bob online too", () -> online.getText().toString().equals("2"));
        // Neither player sits at a table, so both count as idle and none as at ring tables.
        assertEquals("2", ((TextView) lobby.findViewById(R.id.navigation_item_players_online_idles)).getText().toString());
        assertEquals("0", ((TextView) lobby.findViewById(R.id.navigation_item_players_online_ring)).getText().toString());
    }

    @Test
    public void aNoteAndItsColourOnAnotherPlayerAreKeptByTheServer() {
        PokerTableActivity table = seated();
        // Tapping the bot's seat opens its PlayerInfoDialog, the way into the note editor.
        playerView(table, BOT).findViewById(R.id.clickArea).performClick();
        dialogView(table, PlayerInfoDialog.class, R.id.editNoteButton).performClick();
        ((EditText) dialogView(table, SetPlayerNoteDialog.class, R.id.noteEditText)).setText("Calls everything");
        View colors = dialogView(table, SetPlayerNoteDialog.class, R.id.noteColorsContainer);
        // The colour buttons carry their NoteColor as tag, so the red one is found by tag.
        colors.findViewWithTag(NoteColor.RED).performClick();
        dialogView(table, SetPlayerNoteDialog.class, R.id.saveNoteButton).performClick();

        // The note and its colour are awaited together, since both arrive with the server's
        // answer.
        waitFor("the red note on the bot", () -> "Calls everything".equals(playerView(table, BOT).getNote())
                && playerView(table, BOT).getNoteColorId() == NoteColor.RED.getId());
        // The profile preferences map player ids to colour names, so the server kept "red" for the
        // bot.
        assertEquals("red", pokerData.getMemberProfilePreferences().getPlayerColors().get(BOT));
    }

    @Test
    public void mutingAPlayersEmoticonsMarksHim() {
        PokerTableActivity table = seated();
        playerView(table, BOT).findViewById(R.id.clickArea).performClick();
        TextView mute = (TextView) dialogView(table, PlayerInfoDialog.class, R.id.mutePlayerButton);
        mute.performClick();

        // The mute button's label turns to Unmute once the server confirms.
        waitFor("the unmute button", () -> mute.getText().toString().equals("Unmute"));
        assertTrue(tableData().getPlayer(BOT).isMuted());
        // A muted player also gets the muted icon on the seat.
        assertTrue(playerView(table, BOT).findViewById(R.id.mutedPlayerIcon).isShown());
        mute.performClick();
        waitFor("the mute button again", () -> mute.getText().toString().equals("Mute"));
        // A second tap undoes the mute.
        assertFalse(tableData().getPlayer(BOT).isMuted());
    }

    @Test
    public void aPlayedHandIsListedInTheHistoryAndReplayed() {
        PokerTableActivity table = seated();
        // The hand number is read before folding, so the history row and the replay can be matched
        // to it.
        int hand = tableData().getTableInformation().getHandNumber();
        fold(table);
        table.findViewById(R.id.table_history_button).performClick();
        // The list lives in the right-hand side panel opened by the history button.
        ViewGroup hands = table.findViewById(R.id.nav_view_right).findViewById(R.id.hand_history_list);
        waitFor("the hand in the history", () -> visibleText(hands).contains("Hand #" + hand));

        // The newest row is first and is the hand just folded.
        hands.getChildAt(0).performClick();
        View skip = host.next(PokerTableActivity.class).findViewById(R.id.game_commands_hand_replay_skip_next);
        // The replay is kept as table data under this table id, separate from the live table.
        TableData replay = pokerData.getTableData(-11);
        waitFor("the replayed hand", () -> replay.getTableInformation() != null
                && replay.getTableInformation().getHandNumber() == hand && replay.getPlayer(BOT) != null);
        // Each poll clicks skip once more, so the replay steps forward until it reports the
        // replayed hand as the previous one.
        waitFor("the replay's end", () -> {
            skip.performClick();
            return replay.getTableInformation().getPreviousHandNumber() == hand;
        });
        // While the replay shows, it is the active table.
        assertEquals(-11, pokerData.getActiveTableId());
    }

    @Test
    public void autoMuckAndJumpToTableComeBackFromTheServer() {
        PokerTableActivity table = table();
        // Both toggles sit in the settings drawer, which must be opened first.
        table.findViewById(R.id.navigation_open_settings).performClick();
        table.findViewById(R.id.navigation_item_auto_muck).performClick();
        table.findViewById(R.id.navigation_item_jump_to_table).performClick();

        // The preferences are read back from pokerData, so the test passes only once the server
        // has returned both as on.
        waitFor("the preferences", () -> pokerData.getMemberProfilePreferences().isAutoMuck()
                && pokerData.getMemberProfilePreferences().isJumpToTable());
    }

    @Test
    public void withRunItTwiceOnAnAllInRunsTheBoardTwice() {
        PokerTableActivity table = seated();
        table.findViewById(R.id.navigation_open_settings).performClick();
        // Tapping the label opens the run-it-twice choices, among them the on button.
        table.findViewById(R.id.r2t_label_container).performClick();
        table.findViewById(R.id.table_r2t_radio_on).performClick();
        // The choice must reach the table's state before the all-in, or the board would run once.
        waitFor("run it twice chosen", () -> tableData().getTableSummariesData().getTableRun2TimesState() == Run2TimesState.ON);

        act(Bid.ALL_IN);
        // The log holds a second series of five cards only when the board ran twice.
        waitFor("the second run in the table's history", () -> tableData().getLogEvents().stream().anyMatch(event ->
                event.getEventType() == LogEvent.EventType.RUN_2_TIMES_SECOND_SERIES && event.getCards().size() == 5));
        // The first board's five card views and the second board's five.
        int[] runs = {R.id.tableCard1, R.id.tableCard2, R.id.tableCard3, R.id.tableCard4, R.id.tableCard5,
                R.id.tableSecondCard1, R.id.tableSecondCard2, R.id.tableSecondCard3, R.id.tableSecondCard4, R.id.tableSecondCard5};
        waitFor("both runs on the board", () -> Arrays.stream(runs).allMatch(card -> table.findViewById(card).isShown()));
    }

    @Test
    public void aStraddleIsPostedWhenTheDealerTurnedItOn() {
        PokerTableActivity table = seated();
        View straddle = table.findViewById(R.id.straddle_toggle);
        // The straddle toggle shows only after the table has loaded, so it is awaited before the
        // tap.
        waitFor("the straddle toggle", straddle::isShown);
        straddle.performClick();
        // Both the table's flag and the toggle's selected look are awaited, since the flag comes
        // from the server.
        waitFor("the straddle on", () -> tableData().isStraddleOnForTable() && straddle.isSelected());

        fold(table);
        act(Bid.FOLD);
        // The straddle is twice the big blind, 400.
        waitFor("her straddle as dealer", () -> tableData().getPlayer(ALICE).getMoneyBid() == 2 * BIG_BLIND);
    }

    @Test
    public void backFromSittingOutThePlayerPostsTheBigBlind() {
        PokerTableActivity table = seated();
        // Folding first lets the sit-out choice apply from the next hand.
        fold(table);
        table.onBackPressed();
        // This LeaveTableDialog button sits the player out from the next hand instead of leaving.
        dialogView(table, LeaveTableDialog.class, R.id.leave_sitout_next_hand).performClick();
        waitFor("sitting out next hand", () -> status() == PlayerStatus.SIT_OUT_NEXT_HAND);
        // Folding the current hand lets the pending sit-out start.
        act(Bid.FOLD);
        View back = table.findViewById(R.id.table_seat_out_i_am_back);
        // Once sitting out, the back button is offered on the table.
        waitFor("sitting out", () -> status() == PlayerStatus.SIT_OUT && back.isShown());
        // The hand number is read before coming back, so the wait below needs a later hand.
        int hand = tableData().getTableInformation().getHandNumber();

        // Her turn to deal, but back from sitting out she posts the big blind.
        back.performClick();
        // A later hand with a bet of 200 shows the big blind was posted on return.
        waitFor("a hand as big blind", () -> tableData().getTableInformation().getHandNumber() > hand
                && tableData().getPlayer(ALICE).getMoneyBid() == BIG_BLIND);
        // The back button hides once the player is back.
        assertFalse(back.isShown());
    }

    @Test
    public void leavingTheTableGivesTheChipsBack() {
        PokerTableActivity table = seated();
        table.onBackPressed();
        // Leaving needs a choice in LeaveTableDialog and then a yes in the confirmation.
        dialogView(table, LeaveTableDialog.class, R.id.leaveTableLeaveTAble).performClick();
        dialogView(table, LeaveTableConfirmationDialog.class, R.id.button_yes).performClick();

        // All but the small blind of the hand she left.
        waitFor("the chips back", () -> pokerData.getCashCurrencyBalance(1).getValue() == 1_000_000 - BIG_BLIND / 2);
        // The table data is dropped once the table closes.
        waitFor("the table closed", () -> tableData() == null);
    }

    @Test
    public void anUnknownHandIsNotReplayed() {
        PokerTableActivity table = table();
        table.findViewById(R.id.table_history_button).performClick();
        ((EditText) table.findViewById(R.id.nav_view_right).findViewById(R.id.hand_history_hand_id)).setText("99");
        table.findViewById(R.id.nav_view_right).findViewById(R.id.hand_history_replay).performClick();
        // Any toast is awaited first, then its exact text is checked.
        waitFor("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertEquals("The hand replay could not be loaded.", toast());
    }

    /**
     * The first emoticon of the table's quick chat as it shows now (its view is made again when the
     * table comes back), null while it has none.
     */
    private View firstEmoticon(PokerTableActivity table) {
        QuickChatFragment quickChat = fragment(table, QuickChatFragment.class);
        // Looked up again on each call rather than kept, so a view from before the shop visit is
        // never used.
        return quickChat == null ? null : ((ViewGroup) quickChat.getView().findViewById(R.id.emoticon_list)).getChildAt(0);
    }

    @Test
    public void pastTheFreeEmoticonsAnExtraOneIsPaidInEmotikensWhileThePlayerHasEnough() {
        PokerTableActivity table = table();
        table.findViewById(R.id.table_history_button).performClick();
        ViewGroup emoticons = fragment(table, QuickChatFragment.class).getView().findViewById(R.id.emoticon_list);
        // Four taps: three with free emoticons counting down 3, 2, 1, then one at 0 that must be
        // paid.
        for (int left = 3; left >= 0; left--) {
            // A copy of the loop counter, since the lambda can only capture effectively final
            // locals.
            int count = left;
            waitFor(count + " emoticons to send", () -> tableData().getEmoticonCount() == count);
            emoticons.getChildAt(0).performClick();
        }
        // alice's 150 emotikens pay for one extra emoticon of 100 (standin-social.json), not two
        waitFor("the extra one paid", () -> !tableData().canSendExtraEmoticon());
        // With 50 emotikens left, one more extra is refused.
        emoticons.getChildAt(0).performClick();
        waitForToast(string(R.string.emoticon_error_not_enough_funds));

        table.findViewById(R.id.navigation_open_settings).performClick();
        // The table's settings drawer links to the shop too.
        table.findViewById(R.id.navigation_item_shop).performClick();
        BuyEmotikensActivity shop = host.next(BuyEmotikensActivity.class);
        TextView balance = shop.findViewById(R.id.currentBalanceTextView);
        // 150 less the 100 paid for the extra leaves 50.
        waitFor("the emotikens left", () -> balance.getText().toString()
                .equals(pokerData.getEmotikenCurrency().getUserFriendlyValue(50)));

        // 100 more emotikens pay for the next extra one
        row(shop.findViewById(R.id.itemsRecyclerView), "Handful of emotikens").findViewById(R.id.emotiken_item_buy_button).performClick();
        dialogView(shop, BuyEmotikenPackageDialog.class, R.id.emotiken_dialog_buyButton).performClick();
        // 50 plus the 100 bought makes 150.
        waitFor("the emotikens bought", () -> pokerData.getEmotikenBalance().getValue() == 150);
        shop.finish();
        // The table's quick chat is shown again after the shop, so its first emoticon is fetched
        // anew.
        waitFor("the table's emoticons again", () -> firstEmoticon(table) != null);
        firstEmoticon(table).performClick();
        // The next extra costs 100 of the 150, leaving 50.
        waitFor("the next extra one paid", () -> pokerData.getEmotikenBalance().getValue() == 50);
    }
}
