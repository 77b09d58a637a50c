/*
 * Checks PokerConnectionController, AppIsReadyController and ErrorController by feeding them JSON
 * messages and local error requests directly, with no socket or server. The connection
 * controller's listener only appends one string per callback to the shared calls list, so each
 * test asserts the exact order of reactions. Session tests build state through logIn, which sends
 * the server config, the game token, a RECONNECTED socket event and the 2001 connect reply in that
 * order. All fields are per instance, so JUnit gives each test its own list, connection and
 * controller.
 */
package com.melsaro.mobilepoker.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melsaro.mobilepoker.HostRunner;
import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalErrorRequest;
import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.communication.server.messages.response.ServerConfigResponse;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitRequestType;
import com.melsaro.mobilepoker.communication.server.retrofit.login.GameTokenApiResponse;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.ui.service.controlers.AppIsReadyCallback;
import com.melsaro.mobilepoker.ui.service.controlers.AppIsReadyController;
import com.melsaro.mobilepoker.ui.service.controlers.ErrorCallback;
import com.melsaro.mobilepoker.ui.service.controlers.ErrorController;
import com.melsaro.mobilepoker.ui.service.data.LoginStatus;
import com.melsaro.mobilepoker.ui.service.data.PokerConnection;
import com.melsaro.mobilepoker.ui.service.data.PokerConnectionImpl;
import com.melsaro.mobilepoker.ui.service.maincontrolers.PokerConnectionChangeListener;
import com.melsaro.mobilepoker.ui.service.maincontrolers.PokerConnectionController;
import com.melsaro.mobilepoker.util.JsonObjectMapper;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

@RunWith(HostRunner.class)
public class ControllerRulesTest {

    /**
     * Holds one entry per listener callback, in call order. Tests clear it between phases so that
     * each assertion sees only the reactions to the steps since the last clear.
     */
    private final List<String> calls = new ArrayList<>();
    private final PokerConnection connection = new PokerConnectionImpl();
    private final PokerConnectionController connectionController = new PokerConnectionController(connection,
            new PokerConnectionChangeListener() {
                @Override
                public void onError(ErrorData errorData) {
                    // Turns the numeric code back into its ErrorType name, so entries read as, for
                    // example, "error CONNECTION_LOST_UI", which keeps the expected lists
                    // readable.
                    calls.add("error " + ErrorType.getByValue(errorData.getErrorCode()));
                }

                @Override
                public void createWebSocketClientAndConnect(String url) {
                    calls.add("connect " + url);
                }

                @Override
                public void fetchRemoteConfig() {
                    calls.add("fetch config");
                }

                @Override
                public void onUserLoggedIn(String authToken) {
                    calls.add("present " + authToken);
                }
            });

    /**
     * Delivers a socket state the way the controller receives it from the local side. The
     * ErrorType's code goes into an ErrorData, that is packed as a LocalErrorRequest, and the
     * request's type and data go to handleLocalRequest.
     */
    private void socket(ErrorType state) {
        LocalMessageRequest request = LocalErrorRequest.create(error(state.getValue()));
        connectionController.handleLocalRequest(request.getLocalRequestType(), request.getData());
    }

    private static ErrorData error(int code) {
        ErrorData data = new ErrorData();
        data.setErrorCode(code);
        return data;
    }

    private static ServerMessageData serverMessage(String json) throws Exception {
        return new ServerMessageData(JsonObjectMapper.getInstance().readTree(json));
    }

    private void logIn() throws Exception {
        connectionController.handleAction(ResponseType.SERVER_CONFIG, JsonObjectMapper.getInstance().readValue(
                "{\"ServerConfig\":{\"ServerWs\":\"ws://server/ws\"}}", ServerConfigResponse.class));
        connectionController.handleRetrofitAction(RetrofitRequestType.GAME_TOKEN,
                JsonObjectMapper.getInstance().readValue("{\"Token\":\"t1\"}", GameTokenApiResponse.class));
        socket(ErrorType.RECONNECTED);
        connectionController.handleAction(2001, serverMessage("{\"Action\":2001,\"IdPlayer\":7}"));
    }

    @Test
    public void theSessionFollowsTheSocket() throws Exception {
        logIn();
        assertEquals(List.of("connect ws://server/ws", "present t1"), calls);
        assertTrue(connection.isUserLoggedIn());

        calls.clear();
        // Traced expectation: CONNECTION_LOST reports CONNECTION_LOST_UI and marks the connection
        // dead. NETWORK_AVAILABLE fetches the config and reconnects to the stored address.
        // RECONNECTED reports CONNECTION_RETRIEVED_UI and presents the stored token t1 again, all
        // without another 2001 reply.
        socket(ErrorType.CONNECTION_LOST);
        assertFalse(connection.isConnectionAlive());
        socket(ErrorType.NETWORK_AVAILABLE);
        socket(ErrorType.RECONNECTED);
        assertEquals(List.of("error CONNECTION_LOST_UI", "fetch config", "connect ws://server/ws",
                "error CONNECTION_RETRIEVED_UI", "present t1"), calls);

        calls.clear();
        // A disconnect by the server gives exactly one error entry and no fetch or connect. It
        // leaves the connection logged out with no token, so nothing would be presented on a later
        // reconnect.
        socket(ErrorType.DISCONNECTED_BY_SERVER);
        assertEquals(List.of("error DISCONNECTED_BY_SERVER_UI"), calls);
        assertEquals(LoginStatus.LOGIN_STATUS_LOGGED_OUT, connection.getLoginStatus());
        assertNull(connection.getAuthToken());
    }

    @Test
    public void aRefusedConnectEndsTheLoginAndAFailedTokenOpensNoSocket() throws Exception {
        // A token response that carries ErrorCode 16 and no token must reach no listener callback
        // at all: no socket is opened and no error entry is recorded.
        connectionController.handleRetrofitAction(RetrofitRequestType.GAME_TOKEN,
                JsonObjectMapper.getInstance().readValue("{\"ErrorCode\":16}", GameTokenApiResponse.class));
        assertTrue(calls.isEmpty());

        connectionController.handleRetrofitAction(RetrofitRequestType.GAME_TOKEN,
                JsonObjectMapper.getInstance().readValue("{\"Token\":\"t2\"}", GameTokenApiResponse.class));
        // A good token alone moves the connection to logging in, before any socket reply arrives.
        assertTrue(connection.isUserLoggingIn());
        // handleAction answers true for the 2001 reply it handles. A LOGIN_SKIN_MISMATCH code in
        // that reply must end the login attempt and drop the token "t2".
        assertTrue(connectionController.handleAction(2001,
                serverMessage("{\"Action\":2001,\"ErrorCode\":" + ErrorType.LOGIN_SKIN_MISMATCH.getValue() + "}")));
        assertEquals(LoginStatus.LOGIN_STATUS_LOGGED_OUT, connection.getLoginStatus());
        assertNull(connection.getAuthToken());
    }

    @Test
    public void callbacksAreCalledOnceEachUntilRemovedOrReleased() throws Exception {
        List<String> order = new ArrayList<>();
        AppIsReadyCallback first = () -> order.add("first");
        AppIsReadyCallback second = () -> order.add("second");
        AppIsReadyController controller = new AppIsReadyController();
        controller.addCallback(first);
        controller.addCallback(second);
        // The first callback is added twice. The expected order shows it still runs once per
        // dispatch.
        controller.addCallback(first);

        // Three dispatches, expected as: first and second; then second only, after first is
        // removed; then nothing, after releaseCallbacks. That gives first, second, second.
        controller.handleAction(2002, serverMessage("{\"Action\":2002}"));
        controller.removeCallback(first);
        controller.handleAction(2002, serverMessage("{\"Action\":2002}"));
        controller.releaseCallbacks();
        controller.handleAction(2002, serverMessage("{\"Action\":2002}"));

        assertEquals(List.of("first", "second", "second"), order);
    }

    @Test
    public void passwordChangeRepliesAndServerErrorsBecomeErrorTypes() throws Exception {
        List<ErrorType> errors = new ArrayList<>();
        ErrorController controller = new ErrorController();
        // The cast fixes the lambda's type as ErrorCallback for addCallback.
        controller.addCallback((ErrorCallback) (type, data) -> errors.add(type));

        // Action 1104 is expected to map Value 1 to CHANGE_PASSWORD_SUCCESS and Value 0 to
        // CHANGE_PASSWORD_FAIL.
        controller.handleAction(1104, serverMessage("{\"Action\":1104,\"Value\":1}"));
        controller.handleAction(1104, serverMessage("{\"Action\":1104,\"Value\":0}"));
        // Code 4242 is still reported as handled (true). The expected list has no entry for it, so
        // a code without an ErrorType reaches no callback.
        assertTrue(controller.handleAction(1300, serverMessage("{\"Action\":1300,\"ErrorCode\":4242}")));
        controller.handleAction(1300, serverMessage("{\"Action\":1300,\"ErrorCode\":"
                + ErrorType.NOT_ENOUGH_FUNDS_ERROR.getValue() + "}"));
        // A local error request hands its ErrorType straight to the callbacks, the same as server
        // errors do.
        controller.handleLocalRequest(LocalRequestType.LOCAL_ERROR,
                LocalErrorRequest.create(error(ErrorType.CONNECTION_LOST_UI.getValue())).getData());

        assertEquals(List.of(ErrorType.CHANGE_PASSWORD_SUCCESS, ErrorType.CHANGE_PASSWORD_FAIL,
                ErrorType.NOT_ENOUGH_FUNDS_ERROR, ErrorType.CONNECTION_LOST_UI), errors);
    }
}
