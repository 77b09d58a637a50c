package com.melsaro.mobilepoker.ui;

import static com.melsaro.mobilepoker.AppHost.visibleText;
import static com.melsaro.mobilepoker.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.HostRunner;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.requests.GetTablesRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.MTTViewRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.TournamentRegistrationRequest;
import com.melsaro.mobilepoker.stubserver.StandInGameServer;
import com.melsaro.mobilepoker.ui.dialogs.TournamentRegistrationDialog;
import com.melsaro.mobilepoker.ui.lobby.LobbyActivity;
import com.melsaro.mobilepoker.ui.lobby.ring.RingGameFragment;
import com.melsaro.mobilepoker.ui.lobby.tournament.sitngo.SitNGoFragment;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.TournamentFragment;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.TournamentDetailsActivity;
import com.melsaro.mobilepoker.ui.login.LoginActivity;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/**
 * The tournament jobs through the screens, from the lobby's tournament and Sit & Go tabs, against
 * the stand-in game server.
 */
@RunWith(HostRunner.class)
public class TournamentsJobsTest {
    private static final int PLAY_CHIPS = 1;
    private static final int US_DOLLAR = 2;

    private StandInGameServer server;
    private AppHost host;
    private PokerData pokerData;

    @Before
    public void start() throws Exception {
        server = StandInGameServer.start();
        host = new AppHost();
        pokerData = host.getService().getPokerData();
    }

    @After
    public void stop() throws Exception {
        host.stop();
        server.close();
    }

    private LobbyActivity lobby(String username, String password) {
        host.launch();
        LoginActivity login = host.next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.input_user_name)).setText(username);
        ((EditText) login.findViewById(R.id.input_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return host.next(LobbyActivity.class);
    }

    /**
     * Opens the lobby tab of the type and taps the row named so; the details screen opens.
     */
    private TournamentDetailsActivity openDetails(LobbyActivity lobby, TableType type, Class<? extends Fragment> tab, String name) {
        waitFor("the lobby's tabs", () -> tabList(lobby, RingGameFragment.class) != null);
        lobby.setActivePage(type.getValue());
        waitFor("the tab", () -> tabList(lobby, tab) != null);
        waitFor(name + " in the lobby", () -> row(tabList(lobby, tab), name) != null);
        row(tabList(lobby, tab), name).performClick();
        return host.next(TournamentDetailsActivity.class);
    }

    private static RecyclerView tabList(LobbyActivity lobby, Class<? extends Fragment> tab) {
        for (Fragment fragment : lobby.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.table_item_list_recycler_view);
            }
        }
        return null;
    }

    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleText(list.getChildAt(i)).contains(name)) {
                View container = list.getChildAt(i).findViewById(R.id.sitngo_lobby_item_container);
                return container != null ? container : list.getChildAt(i).findViewById(R.id.tournament_lobby_item_container);
            }
        }
        return null;
    }

    private static String screen(TournamentDetailsActivity details) {
        return visibleText(details.getWindow().getDecorView());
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

    private long balance(int currency) {
        return pokerData.getCashCurrencyBalance(currency).getValue();
    }

    @Test
    public void aTournamentsDetailsShowItsStatusPrizesAndBlindStructure() {
        TournamentDetailsActivity details = openDetails(lobby("alice", "alice-pass"), TableType.TOURNAMENT,
                TournamentFragment.class, "Daily tournament");
        waitFor("the tournament's information", () -> screen(details).contains("Registering"));

        String info = screen(details);
        assertTrue(info, info.contains("Daily tournament"));
        assertTrue(info, info.contains("50%") && info.contains("30%"));
        details.setActivePage(3);
        waitFor("the blind levels", () -> screen(details).contains("20/40"));
        assertTrue(screen(details), screen(details).contains("50/100"));
    }

    @Test
    public void registeringForASitAndGoChargesTheBuyInAndUnregisteringRefundsIt() {
        LobbyActivity lobby = lobby("alice", "alice-pass");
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
        assertTrue(screen(details), screen(details).contains("alice"));
        waitFor("the lobby's count", () -> visibleText(tabList(lobby, SitNGoFragment.class)).contains("1/6"));

        unregister.performClick();
        waitFor("the unregistration", register::isShown);
        assertEquals(before, balance(PLAY_CHIPS));
        assertEquals(0, sitAndGo.getTournamentInformationData().getPlayerDatas().size());
    }

    @Test
    public void aRunningTournamentsTableOpensFromItsDetails() {
        TournamentDetailsActivity details = openDetails(lobby("alice", "alice-pass"), TableType.TOURNAMENT,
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
        lobby("bob", "bob-pass");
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
