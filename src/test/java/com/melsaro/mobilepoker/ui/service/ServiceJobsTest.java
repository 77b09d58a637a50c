/*
 * Before every test, starts a fresh StandInGameServer and a FlavorGameService created through
 * Robolectric, and destroys both afterwards, so no login or lobby state carries over. The tests
 * use only the service's own entry points (sendRetrofitMessage, sendMessage, setCallback) and read
 * results through callbacks, PokerData and PokerConnection. Replies arrive asynchronously, so each
 * step polls with waitFor before asserting.
 */
package com.melsaro.mobilepoker.ui.service;

import static com.melsaro.mobilepoker.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melsaro.mobilepoker.HostRunner;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.requests.GetTablesRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.login.GameTokenApiRequest;
import com.melsaro.mobilepoker.service.FlavorGameService;
import com.melsaro.mobilepoker.stubserver.StandInGameServer;
import com.melsaro.mobilepoker.ui.service.controlers.AppIsReadyCallback;
import com.melsaro.mobilepoker.ui.service.controlers.RingGameCallback;
import com.melsaro.mobilepoker.ui.service.controlers.TourneyCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerConnection;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

/**
 * The service's jobs through GameService as the app runs it, against the stand-in game server.
 */
@RunWith(HostRunner.class)
public class ServiceJobsTest {
    private StandInGameServer server;
    private ServiceController<FlavorGameService> controller;
    private GameService service;
    private PokerData pokerData;
    private PokerConnection connection;
    private boolean appReady;

    @Before
    public void startServerAndService() throws Exception {
        server = StandInGameServer.start();
        controller = Robolectric.buildService(FlavorGameService.class).create();
        service = controller.get();
        pokerData = service.getPokerData();
        connection = service.getPokerConnection();
        // Registered before any login, so the app-ready message of every test's login sets the
        // flag.
        service.setCallback((AppIsReadyCallback) () -> appReady = true);
        // Setup waits until the service holds a server config with an HTTP address, before any
        // test sends its token request.
        waitFor("the bundled server config", () -> pokerData.getServerConfigData().getServerHttp() != null);
    }

    @After
    public void stop() throws Exception {
        controller.destroy();
        server.close();
    }

    private void logIn(String username, String password) {
        service.sendRetrofitMessage(GameTokenApiRequest.getInstance(username, password, "Android", "phone", "guid-1", 1, "turbo"));
    }

    private void logInAsAlice() {
        logIn("alice", "alice-pass");
        // The test waits for app ready rather than for the token reply. The assertions that follow
        // can then read the profile and the default currency, which the first test expects to be
        // present by then.
        waitFor("the app-ready message", () -> appReady);
    }

    @Test
    public void loggingInPresentsTheTokenOnTheSocketAndEndsWithAppReady() {
        logInAsAlice();

        assertTrue(connection.isUserLoggedIn());
        assertTrue(connection.isConnectionAlive());
        assertEquals("alice", pokerData.getMemberProfile().getUsername());
        assertEquals(1, pokerData.getDefaultCurrency().getId());
    }

    @Test
    public void ringTablesAndTournamentsReachPokerDataAndTheLobby() {
        List<RingSummariesData> ringTables = new ArrayList<>();
        List<TournamentSummaries> tournaments = new ArrayList<>();
        // Both callbacks replace their list's content on each call, so the assertions compare
        // against the latest delivery only.
        service.setCallback((RingGameCallback) (tables, ringCount, banners, currency, rejoin) -> {
            ringTables.clear();
            ringTables.addAll(tables);
        });
        service.setCallback((TourneyCallback) (list, currency, tickets) -> {
            tournaments.clear();
            tournaments.addAll(list);
        });
        logInAsAlice();
        int currency = pokerData.getDefaultCurrency().getId();

        // Only a tournament list is requested, yet the wait needs both lists non-empty. The ring
        // list is therefore expected to reach the lobby after login without a request of its own.
        service.sendMessage(GetTablesRequest.create(TableType.TOURNAMENT, currency, false));
        waitFor("the lobby lists", () -> !ringTables.isEmpty() && !tournaments.isEmpty());

        // The lists the lobby callbacks received must equal what PokerData stores for each table
        // type.
        assertEquals(pokerData.getTableSummariesDataList(TableType.RING), ringTables);
        assertEquals(pokerData.getTableSummariesDataList(TableType.TOURNAMENT), tournaments);
        for (RingSummariesData table : ringTables) {
            assertEquals(currency, table.getCurrency());
            assertEquals(TableType.RING.getValue(), table.getType());
        }
    }
}
