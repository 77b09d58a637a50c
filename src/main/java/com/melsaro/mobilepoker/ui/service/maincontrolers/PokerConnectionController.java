/*
 * A game token is stored and either presented on the live socket or followed by opening one; a
 * connect response completes the login; socket error codes update liveness and status and turn
 * into UI error codes sent through the listener. Every socket opened goes to serverWs, so a server
 * config must have arrived first.
 */
package com.melsaro.mobilepoker.ui.service.maincontrolers;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerConfigData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.retrofit.login.GameTokenApiResponse;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;
import com.melsaro.mobilepoker.ui.service.controlers.DefaultController;
import com.melsaro.mobilepoker.ui.service.data.LoginStatus;
import com.melsaro.mobilepoker.ui.service.data.PokerConnection;

/**
 * Keeps the session: a login token opens the socket and is presented on it, the connect response
 * logs in, and socket states become the connection errors the screens show. While it holds a
 * token, a lost socket is opened again at once, then after a pause while the server can't be
 * reached, and when the network comes back; the token is presented again on it.
 */
public class PokerConnectionController extends DefaultController<Callback> {

    /**
     * Wait used when a loss is reported while the socket is already marked down, so repeated
     * failures retry every 5000 ms instead of at once.
     */
    private static final long RECONNECT_PAUSE_MILLIS = 5000;

    private final PokerConnection pokerConnection;
    private final PokerConnectionChangeListener listener;
    private final Handler reconnectHandler = new Handler(Looper.getMainLooper());
    /**
     * True from posting a reconnect until it runs, keeping at most one queued.
     */
    private boolean reconnectPending;
    /**
     * From the latest server config, cached or fresh alike; null before any arrives.
     */
    private String serverWs;

    public PokerConnectionController(PokerConnection pokerConnection, PokerConnectionChangeListener listener) {
        this.pokerConnection = pokerConnection;
        this.listener = listener;
    }

    @Override
    protected void handleServerConfigData(ServerConfigData data, boolean isLocalCache) {
        // isLocalCache is ignored; a later config replaces the URL for the next socket.
        serverWs = data.getServerWs();
    }

    /**
     * A reply without a token is a failed login, which LoginFailedController reports.
     */
    @Override
    protected void handleGameToken(GameTokenApiResponse response) {
        if (TextUtils.isEmpty(response.getToken())) {
            return;
        }
        pokerConnection.setAuthToken(response.getToken());
        // Status goes to in progress before the token is presented, so an error arriving meanwhile
        // is treated as a refused login by the default case.
        pokerConnection.setLoginStatus(LoginStatus.LOGIN_STATUS_IN_PROGRESS);
        // With a live socket the token goes out at once; otherwise it goes out when RECONNECTED is
        // handled, since the token is already stored.
        if (pokerConnection.isConnectionAlive()) {
            listener.onUserLoggedIn(response.getToken());
        } else {
            listener.createWebSocketClientAndConnect(serverWs);
        }
    }

    @Override
    protected void handleConnectResponse(int playerId) {
        pokerConnection.setLoginStatus(LoginStatus.LOGIN_STATUS_LOGGED_IN);
    }

    @Override
    protected void handleLogout() {
        pokerConnection.setLoginStatus(LoginStatus.LOGIN_STATUS_LOGGED_OUT);
        // Clearing the token stops later losses and network returns from reopening the socket, and
        // makes a queued reconnect skip its connect.
        pokerConnection.setAuthToken(null);
    }

    @Override
    protected void handleError(ErrorData errorData) {
        ErrorType errorType = ErrorType.getByValue(errorData.getErrorCode());
        if (errorType == null) {
            return;
        }
        String authToken = pokerConnection.getAuthToken();
        switch (errorType) {
            case RECONNECTED:
                pokerConnection.setConnectionAlive(true);
                // The reconnection notice shows only for a session already logged in, not for the
                // first socket of a login, whose status is still in progress.
                if (pokerConnection.isUserLoggedIn()) {
                    reportError(ErrorType.CONNECTION_RETRIEVED_UI);
                }
                if (authToken != null) {
                    // Presented again as a login, so that a refusal logs the user out.
                    pokerConnection.setLoginStatus(LoginStatus.LOGIN_STATUS_IN_PROGRESS);
                    listener.onUserLoggedIn(authToken);
                }
                break;
            case CONNECTION_LOST:
                // Trace: a live socket drops, wasAlive is true and the reopen is queued with no
                // delay; a loss reported again while it is still marked down finds wasAlive false
                // and waits 5000 ms.
                boolean wasAlive = pokerConnection.isConnectionAlive();
                pokerConnection.setConnectionAlive(false);
                // Logged out, a lost socket is neither reported nor reopened.
                if (authToken != null) {
                    reportError(ErrorType.CONNECTION_LOST_UI);
                    reconnect(wasAlive ? 0 : RECONNECT_PAUSE_MILLIS);
                }
                break;
            case DISCONNECTED_BY_SERVER:
                // The server ended the session: the token is cleared, so no reconnect follows and
                // a queued one finds no token and does nothing.
                pokerConnection.setConnectionAlive(false);
                pokerConnection.setLoginStatus(LoginStatus.LOGIN_STATUS_LOGGED_OUT);
                pokerConnection.setAuthToken(null);
                reportError(ErrorType.DISCONNECTED_BY_SERVER_UI);
                break;
            case NETWORK_AVAILABLE:
                // The remote config is refetched on every network return, logged in or not; a
                // socket opens only for a held token and a socket not marked alive.
                listener.fetchRemoteConfig();
                if (authToken != null && !pokerConnection.isConnectionAlive()) {
                    listener.createWebSocketClientAndConnect(serverWs);
                }
                break;
            case CONNECTION_RETRIEVED_UI:
            case CONNECTION_LOST_UI:
            case DISCONNECTED_BY_SERVER_UI:
                // The screens' states that reportError sends come back here; they refuse nothing.
                break;
            default:
                // Any other error while the token is being presented refuses the login: the user
                // is logged out and the screens go back to the launcher.
                if (pokerConnection.isUserLoggingIn()) {
                    pokerConnection.setLoginStatus(LoginStatus.LOGIN_STATUS_LOGGED_OUT);
                    pokerConnection.setAuthToken(null);
                    reportError(ErrorType.DISCONNECTED_BY_SERVER_UI);
                }
                break;
        }
    }

    /**
     * Opens a new socket after the delay, unless one is already due; a logout or a socket that is
     * back by then makes it needless.
     */
    private void reconnect(long delayMillis) {
        // A request while one is queued is dropped, even if its delay is shorter.
        if (reconnectPending) {
            return;
        }
        reconnectPending = true;
        reconnectHandler.postDelayed(() -> {
            // Cleared before the check, so a later loss can queue a new attempt.
            reconnectPending = false;
            // Token and liveness are checked when the task runs, not when it was posted.
            if (pokerConnection.getAuthToken() != null && !pokerConnection.isConnectionAlive()) {
                listener.createWebSocketClientAndConnect(serverWs);
            }
        }, delayMillis);
    }

    private void reportError(ErrorType errorType) {
        ErrorData errorData = new ErrorData();
        errorData.setErrorCode(errorType.getValue());
        listener.onError(errorData);
    }
}
