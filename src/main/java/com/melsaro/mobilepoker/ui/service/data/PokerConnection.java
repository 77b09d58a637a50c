/*
 * The three values are set independently; nothing here ties the token to the status.
 */
package com.melsaro.mobilepoker.ui.service.data;

/**
 * The state of the player's session and of the socket. Screens read it; PokerConnectionController
 * keeps it.
 */
public interface PokerConnection {

    LoginStatus getLoginStatus();

    void setLoginStatus(LoginStatus loginStatus);

    /**
     * In PokerConnectionImpl both login checks compare the stored login status.
     */
    boolean isUserLoggedIn();

    boolean isUserLoggingIn();

    /**
     * True while the websocket is open.
     */
    boolean isConnectionAlive();

    void setConnectionAlive(boolean connectionAlive);

    /**
     * The token of the current login, null when logged out.
     */
    String getAuthToken();

    void setAuthToken(String authToken);
}
