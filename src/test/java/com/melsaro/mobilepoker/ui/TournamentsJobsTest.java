package com.melsaro.mobilepoker.ui;

import static com.melsaro.mobilepoker.AppHost.visibleText;
import static com.melsaro.mobilepoker.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ScreenJobs;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.requests.GetTablesRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.MTTViewRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.TournamentRegistrationRequest;
import com.melsaro.mobilepoker.ui.dialogs.TournamentRegistrationDialog;
import com.melsaro.mobilepoker.ui.lobby.LobbyActivity;
import com.melsaro.mobilepoker.ui.lobby.ring.RingGameFragment;
import com.melsaro.mobilepoker.ui.lobby.tournament.sitngo.SitNGoFragment;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.TournamentFragment;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.TournamentDetailsActivity;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The tournament jobs through the screens, from the lobby's tournament and Sit & Go tabs, against
 * the stand-in game server.
 */
public class TournamentsJobsTest extends ScreenJobs {
    private static final int US_DOLLAR = 2;

    /**
     * Opens the lobby tab of the type and taps the row named so; the details screen opens.
     */
    private TournamentDetailsActivity openDetails(LobbyActivity lobby, TableType type, Class<? extends Fragment> tab, String name) {
        waitFor("the lobby's tabs", () -> tabList(lobby, RingGameFragment.class) != null);
        lobby.setActivePage(type.getValue());
        waitFor("the tab", () -> tabList(lobby, tab) != null);
        View row = row(tabList(lobby, tab), name);
        View container = row.findViewById(R.id.sitngo_lobby_item_container);
        (container != null ? container : row.findViewById(R.id.tournament_lobby_item_container)).performClick();
        return host.next(TournamentDetailsActivity.class);
    }

    /**
     * The lobby's summary of the tournament named so.
     */
    private TournamentSummaries summaries(TableType type, String name) {
        for (TournamentSummaries summaries : pokerData.<TournamentSummaries>getTableSummariesDataList(type)) {
            if (summaries.getName().equals(name)) {
                return summaries;
            }
        }
        return null;
    }

    @Test
    public void aTournamentsDetailsShowItsStatusPrizesAndBlindStructure() {
        TournamentDetailsActivity details = openDetails(lobby("alice"), TableType.TOURNAMENT,
                TournamentFragment.class, "Daily tournament");
        waitFor("the tournament's information", () -> text(details).contains("Registering"));

        String info = text(details);
        assertTrue(info, info.contains("Daily tournament"));
        assertTrue(info, info.contains("50%") && info.contains("30%"));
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
        waitFor("the registration dialog", () -> host.dialog(details, TournamentRegistrationDialog.class) != null);
        host.dialog(details, TournamentRegistrationDialog.class).getDialog()
                .findViewById(R.id.tournament_registration_register).performClick();
        waitFor("the registration", unregister::isShown);

        TournamentSummaries sitAndGo = summaries(TableType.SIT_N_GO, "Sit & Go 6-max");
        long cost = sitAndGo.getEntryFee() + Math.round(sitAndGo.getEntryFee() * sitAndGo.getHouseFeePercentage());
        assertEquals(before - cost, balance(PLAY_CHIPS));
        assertTrue(text(details), text(details).contains("alice"));
        details.finish();
        waitFor("the lobby's count", () -> visibleText(tabList(lobby, SitNGoFragment.class)).contains("1/6"));

        TournamentDetailsActivity again = openDetails(lobby, TableType.SIT_N_GO, SitNGoFragment.class, "Sit & Go 6-max");
        waitFor("the registration", again.findViewById(R.id.tournament_info_unregister_button)::isShown);
        again.findViewById(R.id.tournament_info_unregister_button).performClick();
        register = again.findViewById(R.id.tournament_info_register_button);
        waitFor("the unregistration", register::isShown);
        assertEquals(before, balance(PLAY_CHIPS));
        assertEquals(0, sitAndGo.getTournamentInformationData().getPlayerDatas().size());
    }

    @Test
    public void aRunningTournamentsTableOpensFromItsDetails() {
        TournamentDetailsActivity details = openDetails(lobby("alice"), TableType.TOURNAMENT,
                TournamentFragment.class, "Afternoon tournament");
        View viewMyTable = details.findViewById(R.id.viewMyTableButton);
        waitFor("the view-my-table button", viewMyTable::isShown);

        viewMyTable.performClick();
        host.next(PokerTableActivity.class);
        int tableId = summaries(TableType.TOURNAMENT, "Afternoon tournament").getTournamentInformationData().getPlayerDatas()
                .stream().filter(player -> player.getIdPlayer() == 7).findFirst().get().getIdTable();
        TableData table = pokerData.getTableData(tableId);
        assertNotNull(table);
        waitFor("the table's players", () -> table.getTableInformation() != null && table.getPlayer(901) != null);
        assertEquals(3400, table.getPlayer(7).getMoney());
    }

    @Test
    public void aRegistrationOverTheBalanceIsRefused() {
        lobby("bob");
        host.getService().sendMessage(GetTablesRequest.create(TableType.SIT_N_GO, US_DOLLAR, false));
        waitFor("the dollar Sit & Go", () -> !pokerData.getTableSummariesDataList(TableType.SIT_N_GO, US_DOLLAR).isEmpty());
        TournamentSummaries sitAndGo = pokerData.<TournamentSummaries>getTableSummariesDataList(TableType.SIT_N_GO, US_DOLLAR).get(0);

        host.getService().sendMessage(TournamentRegistrationRequest.register(sitAndGo.getId()));
        waitFor("the refusal", () -> ShadowToast.getLatestToast() != null);

        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_textView);
        assertEquals("Not enough funds to register for this tournament.", message.getText().toString());
        host.getService().sendMessage(MTTViewRequest.create(sitAndGo.getId(), (byte) 1));
        waitFor("the Sit & Go's players", () -> sitAndGo.getTournamentInformationData() != null);
        assertTrue(sitAndGo.getTournamentInformationData().getPlayerDatas().isEmpty());
    }
}
