package com.melsaro.mobilepoker.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melsaro.mobilepoker.HostRunner;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalLogoutRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.requests.ConnectWithAuthTokenRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.GetTablesRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.login.GameTokenApiRequest;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.stubserver.StandInGameServer;
import com.melsaro.mobilepoker.ui.service.controlers.AppIsReadyCallback;
import com.melsaro.mobilepoker.ui.service.controlers.ErrorCallback;
import com.melsaro.mobilepoker.ui.service.controlers.LoginFailedCallback;
import com.melsaro.mobilepoker.ui.service.controlers.RingGameCallback;
import com.melsaro.mobilepoker.ui.service.controlers.TourneyCallback;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/**
 * The login and lobby jobs of the service, against the stand-in game server on loopback.
 */
@RunWith(HostRunner.class)
public class ServiceJobsTest {
    private StandInGameServer server;
    private ServiceHarness service;
    private boolean appReady;
    private final List<ErrorType> errors = new ArrayList<>();

    @Before
    public void startServerAndService() throws Exception {
        server = StandInGameServer.start();
        service = new ServiceHarness();
        service.setCallback((AppIsReadyCallback) () -> appReady = true);
        service.setCallback((ErrorCallback) (type, data) -> errors.add(type));
        service.await("the bundled server config", () -> service.pokerData.getServerConfigData().getServerHttp() != null);
    }

    @After
    public void stop() throws Exception {
        service.webSocketMessageSender.disconnect();
        server.close();
    }

    private void logIn(String username, String password) {
        service.sendRetrofitMessage(GameTokenApiRequest.getInstance(username, password, "Android", "phone", "guid-1", 1, "turbo"));
    }

    private void logInAsAlice() {
        logIn("alice", "alice-pass");
        service.await("the app-ready message", () -> appReady);
    }

    @Test
    public void loggingInPresentsTheTokenOnTheSocketAndEndsWithAppReady() {
        logInAsAlice();

        assertTrue(service.pokerConnection.isUserLoggedIn());
        assertTrue(service.pokerConnection.isConnectionAlive());
        assertTrue(service.sentToServer.get(0) instanceof ConnectWithAuthTokenRequest);
    }

    @Test
    public void aWrongPasswordReachesTheLoginScreenWithItsReason() {
        List<Integer> reasons = new ArrayList<>();
        service.setCallback((LoginFailedCallback) (reasonCode, description) -> reasons.add(reasonCode));

        logIn("alice", "wrong");
        service.await("the refused login", () -> !reasons.isEmpty());

        assertEquals(List.of(ErrorType.LOGIN_WRONG_PASSWORD.getValue()), reasons);
        assertTrue(errors.contains(ErrorType.LOGIN_WRONG_PASSWORD));
        assertFalse(service.pokerConnection.isUserLoggedIn());
        assertFalse(service.pokerConnection.isConnectionAlive());
        assertNull(service.pokerConnection.getAuthToken());
    }

    @Test
    public void ringTablesAndTournamentsReachPokerDataAndTheLobby() {
        List<RingSummariesData> ringTables = new ArrayList<>();
        List<TournamentSummaries> tournaments = new ArrayList<>();
        service.setCallback((RingGameCallback) (tables, ringCount, banners, currency, rejoin) -> {
            ringTables.clear();
            ringTables.addAll(tables);
        });
        service.setCallback((TourneyCallback) (list, currency, tickets) -> {
            tournaments.clear();
            tournaments.addAll(list);
        });
        logInAsAlice();
        int currency = service.pokerData.getDefaultCurrency().getId();

        service.sendMessage(GetTablesRequest.create(TableType.RING, currency, false));
        service.sendMessage(GetTablesRequest.create(TableType.TOURNAMENT, currency, false));
        service.await("the lobby lists", () -> !ringTables.isEmpty() && !tournaments.isEmpty());

        assertEquals(service.pokerData.getTableSummariesDataList(TableType.RING), ringTables);
        assertEquals(service.pokerData.getTableSummariesDataList(TableType.TOURNAMENT), tournaments);
        for (RingSummariesData table : ringTables) {
            assertEquals(currency, table.getCurrency());
            assertEquals(TableType.RING.getValue(), table.getType());
        }
    }

    @Test
    public void aDroppedSocketIsReportedAsALostConnection() throws Exception {
        logInAsAlice();

        server.close();
        service.await("the lost connection", () -> errors.contains(ErrorType.CONNECTION_LOST_UI));

        assertFalse(service.pokerConnection.isConnectionAlive());
        assertTrue(service.pokerConnection.isUserLoggedIn());
    }

    @Test
    public void loggingOutEndsTheSession() {
        logInAsAlice();

        service.sendLocalMessage(LocalLogoutRequest.create());
        service.await("the logout", () -> !service.pokerConnection.isUserLoggedIn());

        assertNull(service.pokerConnection.getAuthToken());
    }
}
