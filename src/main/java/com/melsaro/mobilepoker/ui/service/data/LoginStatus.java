/*
 * Login progress held in PokerConnection and moved between the states by
 * PokerConnectionController.
 */
package com.melsaro.mobilepoker.ui.service.data;

/**
 * Where the player is in logging in: no session, token sent and waiting for the server, in.
 */
public enum LoginStatus {
    LOGIN_STATUS_LOGGED_OUT,
    LOGIN_STATUS_IN_PROGRESS,
    LOGIN_STATUS_LOGGED_IN
}
