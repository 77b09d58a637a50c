/*
 * Outbound side of PokerConnectionController: the controller keeps the session state itself and
 * turns to this interface for every socket, config and error action.
 */
package com.melsaro.mobilepoker.ui.service.maincontrolers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;

/**
 * What PokerConnectionController asks of the service.
 */
public interface PokerConnectionChangeListener {

    /**
     * An error for the screens (it comes back to the controllers as a local error request).
     */
    void onError(ErrorData errorData);

    /**
     * Given the controller's serverWs, which is null until a server config has arrived.
     */
    void createWebSocketClientAndConnect(String url);

    void fetchRemoteConfig();

    /**
     * The socket is open for a login: present the token on it.
     */
    void onUserLoggedIn(String authToken);
}
