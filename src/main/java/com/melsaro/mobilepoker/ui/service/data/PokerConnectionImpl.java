/*
 * Holds PokerConnection's state in three plain fields: logged out, no live socket and no token at
 * first. The login checks compare the stored status, so they change only through setLoginStatus.
 */
package com.melsaro.mobilepoker.ui.service.data;

public class PokerConnectionImpl implements PokerConnection {

    /**
     * Starting logged out makes both login checks false before any token arrives.
     */
    private LoginStatus loginStatus = LoginStatus.LOGIN_STATUS_LOGGED_OUT;
    private boolean connectionAlive;
    /**
     * Null before a login, and again after a logout or a refused login clears it.
     */
    private String authToken;

    @Override
    public LoginStatus getLoginStatus() {
        return loginStatus;
    }

    @Override
    public void setLoginStatus(LoginStatus loginStatus) {
        this.loginStatus = loginStatus;
    }

    @Override
    public boolean isUserLoggedIn() {
        return loginStatus == LoginStatus.LOGIN_STATUS_LOGGED_IN;
    }

    @Override
    public boolean isUserLoggingIn() {
        return loginStatus == LoginStatus.LOGIN_STATUS_IN_PROGRESS;
    }

    @Override
    public boolean isConnectionAlive() {
        return connectionAlive;
    }

    @Override
    public void setConnectionAlive(boolean connectionAlive) {
        this.connectionAlive = connectionAlive;
    }

    @Override
    public String getAuthToken() {
        return authToken;
    }

    @Override
    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }
}
