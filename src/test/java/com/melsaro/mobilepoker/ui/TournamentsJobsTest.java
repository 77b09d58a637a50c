/*
 * Drives the tournament flows end to end through the screens under Robolectric: each test opens a
 * lobby as a named user, taps its way to a tournament's details or table, and checks the screen
 * text, the dialogs, the chips and the play-chip balance against the game server's data. The
 * helpers chain together: openDetails finds and taps a lobby row, and registered goes on to
 * register and wait for the first hand. The tests then act at the table through the base class's
 * act and newTurn. The field before is shared state that registered sets, so each fee check
 * compares the balance with it.
 */
package com.melsaro.mobilepoker.ui;

import static com.melsaro.mobilepoker.AppHost.visibleText;
import static com.melsaro.mobilepoker.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.JsonNode;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ScreenJobs;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentInformationData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.requests.GetTablesRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.MTTViewRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.TournamentRegistrationRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.GameStatus;
import com.melsaro.mobilepoker.model.LogEvent;
import com.melsaro.mobilepoker.ui.autoReBuy.AutoReBuySettingsDialog;
import com.melsaro.mobilepoker.ui.dialogs.TournamentEndDialog;
import com.melsaro.mobilepoker.ui.dialogs.TournamentReEntryDialog;
import com.melsaro.mobilepoker.ui.dialogs.TournamentRegistrationDialog;
import com.melsaro.mobilepoker.ui.lobby.LobbyActivity;
import com.melsaro.mobilepoker.ui.lobby.ring.RingGameFragment;
import com.melsaro.mobilepoker.ui.lobby.tournament.sitngo.SitNGoFragment;
import com.melsaro.mobilepoker.ui.lobby.tournament.spinngo.SpinNGoFragment;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.TournamentFragment;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.TournamentDetailsActivity;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.table.dialogs.AddOnDialog;
import com.melsaro.mobilepoker.ui.table.dialogs.ReBuyDialog;
import com.melsaro.mobilepoker.ui.table.dialogs.SpinAndGoSpinnerDialog;
import com.melsaro.mobilepoker.util.FormattingUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * The tournament jobs through the screens, from the lobby's tournament, Sit & Go and Spin & Go tabs,
 * against the stand-in game server: details, registration, and the tournaments' tables as they play
 * (stubs/server/standin-tournaments.json).
 */
public class TournamentsJobsTest extends ScreenJobs {
    /**
     * Currency id passed to GetTablesRequest and to the lobby data lookup when the test needs the
     * dollar Sit & Go list rather than the default play-chip one.
     */
    private static final int US_DOLLAR = 2;
    /**
     * Bob's player id, matched against getIdPlayer in the tournament's player list and passed to
     * playerView to find his seat.
     */
    private static final int BOB = 8;

    /**
     * Bob's balance before he registered.
     */
    private long before;

    /**
     * Opens the lobby tab of the type and taps the row named so; the details screen opens.
     */
    private TournamentDetailsActivity openDetails(LobbyActivity lobby, TableType type, Class<? extends Fragment> tab, String name) {
        // Waiting for the ring-game tab first makes sure the lobby's pager has built its fragments
        // before the page is switched; otherwise the tab lookup below could run against an empty
        // pager.
        waitFor("the lobby's tabs", () -> tabList(lobby, RingGameFragment.class) != null);
        // The pager page index is the table type's value, so the type and the tab class passed in
        // must match.
        lobby.setActivePage(type.getValue());
        waitFor("the tab", () -> tabList(lobby, tab) != null);
        View row = row(tabList(lobby, tab), name);
        // Sit & Go and Spin & Go rows use one item layout and tournament rows another, so the
        // clickable container is looked up in the first and, if absent, in the second.
        View container = row.findViewById(R.id.sitngo_lobby_item_container);
        (container != null ? container : row.findViewById(R.id.tournament_lobby_item_container)).performClick();
        return host.next(TournamentDetailsActivity.class);
    }

    /**
     * Bob registers from the tournament's details; its table opens when it starts (at once, when it
     * runs), and the first hand is dealt.
     */
    private PokerTableActivity registered(TableType type, Class<? extends Fragment> tab, String name) {
        return registered(lobby("bob"), type, tab, name);
    }

    private PokerTableActivity registered(LobbyActivity lobby, TableType type, Class<? extends Fragment> tab, String name) {
        // The lobby is passed in so that a test can set things up in the same lobby first, as the
        // automatic rebuy test does.
        TournamentDetailsActivity details = openDetails(lobby, type, tab, name);
        View register = details.findViewById(R.id.tournament_info_register_button);
        waitFor("the register button", register::isShown);
        // The balance is taken just before the tap, so before excludes this entry; the tests then
        // expect before minus a whole number of fees.
        before = balance(PLAY_CHIPS);
        register.performClick();
        dialogView(details, TournamentRegistrationDialog.class, R.id.tournament_registration_register).performClick();
        // For a tournament that is already running, the table opens as soon as the registration
        // goes through; otherwise it opens when the tournament starts.
        PokerTableActivity table = host.next(PokerTableActivity.class);
        // Both the player's own data and his hole cards must be present, because the tests read
        // chips() and the dealt cards right after this returns.
        waitFor("the first hand", () -> tableData().getMyData() != null && tableData().getMyData().getCardDatas() != null);
        return table;
    }

    /**
     * His chips at the table, his bet in the betting round included.
     */
    private long chips() {
        // Adding the bet back keeps the count stable within a betting round. For example, 490 in
        // front of him with 10 bet gives 500 both before and after he posts.
        return tableData().getMyData().getMoney() + tableData().getMyData().getMoneyBid();
    }

    /**
     * All-in at each of his turns until the dialog shows; each such hand's showdown is seen, its five
     * board cards on the table with the winner's banner.
     */
    private void playAllInUntil(PokerTableActivity table, Class<? extends DialogFragment> dialog) {
        int[] board = {R.id.tableCard1, R.id.tableCard2, R.id.tableCard3, R.id.tableCard4, R.id.tableCard5};
        // Each pass plays one hand, and the loop ends once the dialog (the re-entry or the end of
        // the tournament) is up.
        while (host.dialog(table, dialog) == null) {
            // Either condition ends the wait, so the dialog is checked again below before acting;
            // acting after the dialog has appeared would fail because it is no longer his turn.
            waitFor("his turn or " + dialog.getSimpleName(), () -> host.dialog(table, dialog) != null || newTurn());
            if (host.dialog(table, dialog) == null) {
                act(Bid.ALL_IN);
                // All five board cards must be visible together with the won banner, so the next
                // pass starts only after this hand's showdown has been fully shown.
                waitFor("the board and the winner at the showdown", () -> table.findViewById(R.id.hand_won_container).isShown()
                        && Arrays.stream(board).allMatch(card -> table.findViewById(card).isShown()));
            }
        }
    }

    /**
     * Finds Bob's entry by id in the Sit & Go's player list; get() throws if he is not listed, and
     * summaries returns null for an unknown name.
     */
    private TournamentInformationData.Players bob(String sitAndGo) {
        return summaries(TableType.SIT_N_GO, sitAndGo).getTournamentInformationData().getPlayerDatas().stream()
                .filter(player -> player.getIdPlayer() == BOB).findFirst().get();
    }

    private static List<String> cards(List<CardData> cards) {
        // Turns cards into "number/suit" strings so that two lists can be compared by value,
        // whatever equals CardData defines.
        return cards.stream().map(card -> card.getNumber() + "/" + card.getSuit()).collect(Collectors.toList());
    }

    /**
     * The lobby's summary of the tournament named so.
     */
    private TournamentSummaries summaries(TableType type, String name) {
        // The lobby's cached summaries for the type; the first one whose name matches exactly is
        // returned, and null if none matches.
        for (TournamentSummaries summaries : pokerData.<TournamentSummaries>getTableSummariesDataList(type)) {
            if (summaries.getName().equals(name)) {
                return summaries;
            }
        }
        return null;
    }

    /**
     * What an entry costs: the entry fee and the house's part of it.
     */
    private static long fee(TournamentSummaries tournament) {
        // The house fee percentage is applied as a fraction of the entry fee and rounded to whole
        // chips. For example, an entry fee of 1000 at 0.1 costs 1000 + 100 = 1100.
        return tournament.getEntryFee() + Math.round(tournament.getEntryFee() * tournament.getHouseFeePercentage());
    }

    @Test
    public void aTournamentsDetailsShowItsStatusPrizesAndBlindStructure() {
        TournamentDetailsActivity details = openDetails(lobby("alice"), TableType.TOURNAMENT,
                TournamentFragment.class, "Daily tournament");
        // The tournament's status text appearing is the sign that the details data has arrived,
        // since the screen may open before the server answers.
        waitFor("the tournament's information", () -> text(details).contains("Registering"));

        String info = text(details);
        assertTrue(info, info.contains("Daily tournament"));
        // The two prize-share percentages must both be on the prizes page.
        assertTrue(info, info.contains("50%") && info.contains("30%"));
        // Page 3 of the details pager holds the blind structure; the first level listed and a
        // later one are both checked.
        details.setActivePage(3);
        waitFor("the blind levels", () -> text(details).contains("20/40"));
        assertTrue(text(details), text(details).contains("50/100"));
    }

    @Test
    public void registeringForASitAndGoChargesTheBuyInAndUnregisteringRefundsIt() {
        LobbyActivity lobby = lobby("alice");
        TournamentDetailsActivity details = openDetails(lobby, TableType.SIT_N_GO, SitNGoFragment.class, "Sit & Go 6-max");
        View register = details.findViewById(R.id.tournament_info_register_button);
        View unregister = details.findViewById(R.id.tournament_info_unregister_button);
        waitFor("the register button", register::isShown);
        long before = balance(PLAY_CHIPS);

        register.performClick();
        // The registration dialog is waited for here and its button reached through getDialog();
        // the other tests do the same through dialogView.
        waitFor("the registration dialog", () -> host.dialog(details, TournamentRegistrationDialog.class) != null);
        host.dialog(details, TournamentRegistrationDialog.class).getDialog()
                .findViewById(R.id.tournament_registration_register).performClick();
        // The unregister button replaces the register button once the server has confirmed the
        // registration.
        waitFor("the registration", unregister::isShown);

        TournamentSummaries sitAndGo = summaries(TableType.SIT_N_GO, "Sit & Go 6-max");
        long cost = fee(sitAndGo);
        // Registration charges the entry fee plus the house's share, as computed by fee.
        assertEquals(before - cost, balance(PLAY_CHIPS));
        assertTrue(text(details), text(details).contains("alice"));
        details.finish();
        // The lobby row shows registered over seats, so 1/6 means she is the only one seated in
        // the six-max game.
        waitFor("the lobby's count", () -> visibleText(tabList(lobby, SitNGoFragment.class)).contains("1/6"));

        TournamentDetailsActivity again = openDetails(lobby, TableType.SIT_N_GO, SitNGoFragment.class, "Sit & Go 6-max");
        // On a fresh details screen her registration is known again from the server, so the
        // unregister button shows without another registration.
        waitFor("the registration", again.findViewById(R.id.tournament_info_unregister_button)::isShown);
        again.findViewById(R.id.tournament_info_unregister_button).performClick();
        register = again.findViewById(R.id.tournament_info_register_button);
        waitFor("the unregistration", register::isShown);
        // Unregistering refunds the whole cost, house share included.
        assertEquals(before, balance(PLAY_CHIPS));
        // Reads the summary looked up earlier, so it relies on that same object having been
        // updated with the empty player list.
        assertEquals(0, sitAndGo.getTournamentInformationData().getPlayerDatas().size());
    }

    @Test
    public void aRunningTournamentsTablePlaysWithRisingBlindsAndTheBountyOnEachPlayer() {
        TournamentDetailsActivity details = openDetails(lobby("alice"), TableType.TOURNAMENT,
                TournamentFragment.class, "Afternoon tournament");
        View viewMyTable = details.findViewById(R.id.viewMyTableButton);
        // The view-my-table button shows only once the details know she has a seat in the running
        // tournament.
        waitFor("the view-my-table button", viewMyTable::isShown);

        viewMyTable.performClick();
        PokerTableActivity table = host.next(PokerTableActivity.class);
        TextView blinds = table.findViewById(R.id.blindsAnteTextView);
        waitFor("her turn", this::newTurn);
        // The blinds text is read after her turn comes, so the table's first state has been drawn.
        assertEquals(string(R.string.blinds_with_amount, "10/20"), blinds.getText().toString());
        assertNotNull(playerView(table, 901));
        // A tenth of the 1000 entry fee is on each player's head.
        assertEquals(100, tableData().getPlayer(902).getBounty());

        act(Bid.FOLD);
        // Folding lets the hands go on until the blind level rises to 20/40 on the same label.
        waitFor("the next level", () -> blinds.getText().toString().equals(string(R.string.blinds_with_amount, "20/40")));
    }

    @Test
    public void aSpinAndGoStartsWhenItsSeatsFillWithThePrizeMultiplierDrawnForIt() {
        // The Spin & Go fills its three seats when Bob registers, so registered returns with the
        // spinner dialog already up.
        PokerTableActivity table = registered(TableType.SPIN_N_GO, SpinNGoFragment.class, "Spin & Go");
        TextView result = (TextView) dialogView(table, SpinAndGoSpinnerDialog.class, R.id.spinnerResultTextView);
        // Advances the main looper's clock by five seconds so that the spinner's delayed steps run
        // and the drawn multiplier is written to the text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        String shown = result.getText().toString();
        // Keeps only the digits. For example, a text ending in "x3" yields 3, which is then
        // checked against the whole formatted string.
        int multiplier = Integer.parseInt(shown.replaceAll("\\D", ""));
        assertTrue(shown, multiplier > 1);
        assertEquals(string(R.string.spin_and_go_prize_multiplied, "x" + multiplier), shown);
        // Empty seats are null in the players array, so counting the non-null entries gives the
        // seated players.
        assertEquals(3, tableData().getTableInformation().getPlayers().stream().filter(Objects::nonNull).count());
    }

    /**
     * Bob at "Rebuy Sit & Go" takes the rebuy that the end of his first hand offers: with the double
     * rebuy the threshold is 500 plus the 500 startup chips, and he folds his small blind.
     */
    private PokerTableActivity reboughtAtTheFirstHand() {
        PokerTableActivity table = registered(TableType.SIT_N_GO, SitNGoFragment.class, "Rebuy Sit & Go");
        // Folding the small blind leaves 490 of the 500 startup chips, which is under the rebuy
        // threshold, so the hand's end offers the rebuy.
        act(Bid.FOLD);
        dialogView(table, ReBuyDialog.class, R.id.rebuyDialogRebuyBtn).performClick();
        // 490 + 500 from the single rebuy = 990.
        waitFor("the rebuy's chips", () -> chips() == 990);
        return table;
    }

    @Test
    public void aRebuyAndTheAddOnAtTheBreakAddChipsForTheirFee() {
        PokerTableActivity table = reboughtAtTheFirstHand();
        long fee = fee(summaries(TableType.SIT_N_GO, "Rebuy Sit & Go"));
        // Two fees: the entry and the one rebuy.
        assertEquals(before - 2 * fee, balance(PLAY_CHIPS));

        // The second hand ends the first level with a break, and a rebuy again. With one rebuy left,
        // the double rebuy is refused and he is told; the table's Rebuy button still takes the single
        // rebuy. Only then, with the rebuy offer closed, is the add-on (twice the startup chips) offered.
        act(Bid.FOLD);
        // The double rebuy is tried first so that the refusal and its toast are seen before the
        // single rebuy is taken.
        dialogView(table, ReBuyDialog.class, R.id.rebuyDialog2xRebuyBtn).performClick();
        waitForToast(string(R.string.something_went_wrong));
        // The add-on must not appear while the rebuy offer is still open.
        assertNull(host.dialog(table, AddOnDialog.class));
        table.findViewById(R.id.buy_chips_button).performClick();
        dialogView(table, ReBuyDialog.class, R.id.rebuyDialogRebuyBtn).performClick();
        // He has 970 after losing 20 in the second hand, and the single rebuy adds 500.
        waitFor("the second rebuy's chips", () -> chips() == 970 + 500);
        dialogView(table, AddOnDialog.class, R.id.addonDialogAddonBtn).performClick();
        // The add-on adds twice the 500 startup chips: 1470 + 1000 = 2470.
        waitFor("the add-on's chips", () -> chips() == 1470 + 1000);
        // Four fees: the entry, two single rebuys and the add-on.
        assertEquals(before - 4 * fee, balance(PLAY_CHIPS));
    }

    @Test
    public void anAddOnOfferedAfterTheBreakStaysOpenUntilItIsTaken() {
        PokerTableActivity table = reboughtAtTheFirstHand();
        long fee = fee(summaries(TableType.SIT_N_GO, "Rebuy Sit & Go"));

        // The rebuy offered again at the break is declined once the break is over: the add-on comes
        // then, and the hands go on while it stays open. The rebuy offer of the hand's end waits for it.
        act(Bid.FOLD);
        View decline = dialogView(table, ReBuyDialog.class, R.id.cancel);
        // The table's summary is cast to a tournament summary to read the break's end time, which
        // is set only while a break is known.
        TournamentSummaries tournament = (TournamentSummaries) tableData().getTableSummariesData();
        // A timestamp of 0 or less means no break time is known yet, so the decline is held until
        // the break time has been set and has passed.
        waitFor("the break over", () -> tournament.getTournamentBreakTimestamp() > 0
                && System.currentTimeMillis() > tournament.getTournamentBreakTimestamp());
        decline.performClick();
        // The add-on dialog appears once the rebuy offer is declined after the break, and it is
        // kept open across the next two hands.
        View addOn = dialogView(table, AddOnDialog.class, R.id.addonDialogAddonBtn);
        waitFor("the next hand", this::newTurn);
        act(Bid.FOLD);
        waitFor("the hand after it", this::newTurn);
        // The rebuy offer of a hand's end must not open while the add-on offer is still open.
        assertNull(host.dialog(table, ReBuyDialog.class));
        // His bet is taken off because he folds next and loses it, so kept is what he will still
        // have before the add-on.
        long kept = chips() - tableData().getMyData().getMoneyBid();
        addOn.performClick();
        act(Bid.FOLD);
        // The add-on adds 1000 to the chips he kept, and the check is made when his next turn
        // comes.
        waitFor("the add-on's chips", () -> newTurn() && chips() == kept + 1000);
        // Three fees: the entry, the first rebuy and the add-on; the declined rebuy costs nothing.
        assertEquals(before - 3 * fee, balance(PLAY_CHIPS));
    }

    @Test
    public void theRebuyDialogsDoubleRebuyAddsTwiceTheChipsForTwiceTheFee() {
        PokerTableActivity table = registered(TableType.SIT_N_GO, SitNGoFragment.class, "Rebuy Sit & Go");
        long fee = fee(summaries(TableType.SIT_N_GO, "Rebuy Sit & Go"));

        act(Bid.FOLD);
        View doubleRebuy = dialogView(table, ReBuyDialog.class, R.id.rebuyDialog2xRebuyBtn);
        // The double rebuy button must be visible on the first offer, while two rebuys are left.
        assertTrue(doubleRebuy.isShown());
        doubleRebuy.performClick();
        // After the small blind 490 is left, and the double rebuy adds twice the 500 startup
        // chips: 490 + 1000 = 1490.
        waitFor("the double rebuy's chips", () -> chips() == 490 + 2 * 500);
        // The double rebuy costs two fees on top of the entry.
        assertEquals(before - 3 * fee, balance(PLAY_CHIPS));
        // The first BUY_CHIPS request the server got; its Rebuy field holds 2 for the double
        // rebuy, alongside the tournament and table ids that the test data expects.
        JsonNode rebuy = server.received(RequestType.BUY_CHIPS.getValue()).get(0);
        assertEquals(2, rebuy.path("Rebuy").asInt());
        assertEquals(15, rebuy.path("IdTournament").asInt());
        assertEquals(1501, rebuy.path("IdTable").asInt());
    }

    @Test
    public void theAutomaticRebuyAsksForTheTournamentsRebuyAtItsTable() {
        LobbyActivity lobby = lobby("bob");
        fromDrawer(lobby, R.id.navigation_item_auto_rebuy);
        // Turns the automatic rebuy on in the drawer's settings dialog and closes it before
        // registering, so the setting is in place when the first hand ends.
        dialogView(lobby, AutoReBuySettingsDialog.class, R.id.auto_rebuy_switch).performClick();
        dialogView(lobby, AutoReBuySettingsDialog.class, R.id.auto_rebuy_close).performClick();
        registered(lobby, TableType.SIT_N_GO, SitNGoFragment.class, "Rebuy Sit & Go");

        // With the double rebuy the threshold is 500 plus the 500 startup chips, so at the end of his
        // first hand (he folds his small blind) the rebuy goes out by itself.
        act(Bid.FOLD);
        // No dialog is tapped, so the 990 (490 + 500) can only come from the rebuy sent by the
        // automatic setting.
        waitFor("the rebuy's chips", () -> chips() == 990);
        // The first BUY_CHIPS request must name this tournament and table, showing that the
        // automatic rebuy used the tournament's own table.
        JsonNode rebuy = server.received(RequestType.BUY_CHIPS.getValue()).get(0);
        assertEquals(15, rebuy.path("IdTournament").asInt());
        assertEquals(1501, rebuy.path("IdTable").asInt());
    }

    @Test
    public void aPlayerOutOfAReEntryTournamentEntersAgainForTheFee() {
        PokerTableActivity table = registered(TableType.TOURNAMENT, TournamentFragment.class, "Re-entry tournament");
        TournamentSummaries tournament = summaries(TableType.TOURNAMENT, "Re-entry tournament");
        long fee = fee(tournament);
        // Going all-in each hand is repeated until he is knocked out and the re-entry dialog
        // appears.
        playAllInUntil(table, TournamentReEntryDialog.class);

        dialogView(table, TournamentReEntryDialog.class, R.id.reEntryButton).performClick();
        // Re-entering seats him again with the tournament's startup chips, checked at his next
        // turn.
        waitFor("his new chips", () -> newTurn() && chips() == tournament.getTournamentStartupChips());
        // Two fees: the first entry and the re-entry.
        assertEquals(before - 2 * fee, balance(PLAY_CHIPS));
    }

    @Test
    public void theEndOfASitAndGoPlayedAllInWithRunItTwiceShowsThePlayersPlacePrizeAndBounties() {
        PokerTableActivity table = registered(TableType.SIT_N_GO, SitNGoFragment.class, "Bounty Sit & Go");
        long fee = fee(summaries(TableType.SIT_N_GO, "Bounty Sit & Go"));
        // Opens the table settings and turns run-it-twice on before play starts, so that the
        // all-in showdowns are dealt twice.
        table.findViewById(R.id.navigation_open_settings).performClick();
        table.findViewById(R.id.r2t_label_container).performClick();
        table.findViewById(R.id.table_r2t_radio_on).performClick();
        playAllInUntil(table, TournamentEndDialog.class);
        // A second-series log event shows that at least one board was run a second time.
        assertTrue(tableData().getLogEvents().stream().anyMatch(event -> event.getEventType() == LogEvent.EventType.RUN_2_TIMES_SECOND_SERIES));

        TextView position = (TextView) dialogView(table, TournamentEndDialog.class, R.id.tournamentFinalPosition);
        TextView prize = (TextView) dialogView(table, TournamentEndDialog.class, R.id.tournamentPrizeWon);
        TextView bounty = (TextView) dialogView(table, TournamentEndDialog.class, R.id.tournamentBountyWon);
        // The end dialog may show before the lobby's player data has his final place, so the
        // assertions wait until the place is set.
        waitFor("his place in the information", () -> bob("Bounty Sit & Go").getPositionEnded() > 0);
        TournamentInformationData.Players bob = bob("Bounty Sit & Go");
        // Each dialog text must equal the formatted resource string for the value in the player
        // data, so the format and the value are both checked.
        assertEquals(string(R.string.final_position_with_placeholder, FormattingUtil.formatOrderNumber(bob.getPositionEnded())),
                position.getText().toString());
        assertEquals(string(R.string.prize_won_with_placeholder, tableData().getCurrencyData().getUserFriendlyValue(bob.getEndingPrice())),
                prize.getText().toString());
        assertEquals(string(R.string.bounty_won_with_amount, tableData().getCurrencyData().getUserFriendlyValue(bob.getBountyEarned())),
                bounty.getText().toString());
        // His balance is his start less the entry cost, plus the prize and the bounties he won.
        assertEquals(before - fee + bob.getEndingPrice() + bob.getBountyEarned(), balance(PLAY_CHIPS));
    }

    @Test
    public void aTripleDrawPlayerReplacesTheCardsHePicksInHisDrawTurn() {
        PokerTableActivity table = registered(TableType.SIT_N_GO, SitNGoFragment.class, "Triple draw Sit & Go");
        // Calling moves the hand on to the first draw round.
        act(Bid.CALL);
        // The first replace status alone is not enough; it must also be his turn for the replace
        // command to be accepted.
        waitFor("his draw", () -> tableData().getTableInformation().getStatus() == GameStatus.REPLACE_CARDS_1.getValue()
                && tableData().getPlayerTurnChangeData().isMyTurn());
        // The dealt hand is copied, because the live list is read again after the draw.
        List<CardData> dealt = new ArrayList<>(tableData().getMyData().getCardDatas());

        // Tapping his own seat opens the popup of his cards, and its first child is his first
        // card.
        playerView(table, BOB).findViewById(R.id.clickArea).performClick();
        ((ViewGroup) table.findViewById(R.id.my_cards_popup)).getChildAt(0).performClick();
        table.findViewById(R.id.game_commands_replace_selected).performClick();
        waitFor("his new card", () -> tableData().getMyData().getReplacedCards() != null);

        List<CardData> drawn = tableData().getMyData().getCardDatas();
        // The reported replaced position is 1 for the first card picked, so positions here count
        // from 1.
        assertEquals(Collections.singletonList(1), tableData().getMyData().getReplacedCards());
        // Cards two to five are unchanged, and the new first card is not one of the five he was
        // dealt.
        assertEquals(cards(dealt.subList(1, 5)), cards(drawn.subList(1, 5)));
        assertFalse(cards(dealt).contains(cards(drawn).get(0)));
    }

    @Test
    public void aMixedSitAndGoChangesItsGameEveryHandAsItsRotationSays() {
        PokerTableActivity table = registered(TableType.SIT_N_GO, SitNGoFragment.class, "Mixed Sit & Go");
        TextView variant = table.findViewById(R.id.variantTextView);
        // The label shows the rotation position, the game name and a count, and the first hand
        // must be Hold'em with two hole cards.
        waitFor("Hold'em first", () -> variant.getText().toString().equals("1. Hold'em (1/1)"));
        assertEquals(2, tableData().getMyData().getCardDatas().size());

        act(Bid.FOLD);
        // After one hand the rotation moves to 2-7 Triple Draw, which deals five cards.
        waitFor("then triple draw", () -> variant.getText().toString().equals("2. 2-7 Triple Draw (1/1)")
                && tableData().getMyData().getCardDatas().size() == 5);
    }

    @Test
    public void aRegistrationOverTheBalanceIsRefused() {
        lobby("bob");
        // Asks for the dollar Sit & Go list directly, since Bob's lobby is not set to that
        // currency.
        host.getService().sendMessage(GetTablesRequest.create(TableType.SIT_N_GO, US_DOLLAR, false));
        waitFor("the dollar Sit & Go", () -> !pokerData.getTableSummariesDataList(TableType.SIT_N_GO, US_DOLLAR).isEmpty());
        TournamentSummaries sitAndGo = pokerData.<TournamentSummaries>getTableSummariesDataList(TableType.SIT_N_GO, US_DOLLAR).get(0);

        // The registration is sent directly to the service, not through the screens, so only the
        // server's answer is tested.
        host.getService().sendMessage(TournamentRegistrationRequest.register(sitAndGo.getId()));
        waitFor("the refusal", () -> ShadowToast.getLatestToast() != null);

        // The refusal is shown in a custom toast view, and its text view holds the server's
        // message.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_textView);
        assertEquals("Not enough funds to register for this tournament.", message.getText().toString());
        // Requests the Sit & Go's details so that its player list arrives, then checks that the
        // refused registration did not add Bob.
        host.getService().sendMessage(MTTViewRequest.create(sitAndGo.getId(), (byte) 1));
        waitFor("the Sit & Go's players", () -> sitAndGo.getTournamentInformationData() != null);
        assertTrue(sitAndGo.getTournamentInformationData().getPlayerDatas().isEmpty());
    }
}
