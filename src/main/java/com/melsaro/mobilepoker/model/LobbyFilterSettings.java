/*
 * Immutable pair of lobby filter flags, fixed when the object is built.
 */
package com.melsaro.mobilepoker.model;

/**
 * Which privacy options the lobby filters offer.
 */
public class LobbyFilterSettings {
    private final boolean showPrivacy;
    /**
     * Whether private tables are listed in the main lobby as well.
     */
    private final boolean showPrivateTablesInMainLobby;

    public LobbyFilterSettings(boolean showPrivacy, boolean showPrivateTablesInMainLobby) {
        this.showPrivacy = showPrivacy;
        this.showPrivateTablesInMainLobby = showPrivateTablesInMainLobby;
    }

    public boolean isShowPrivacy() {
        return showPrivacy;
    }

    public boolean isShowPrivateTablesInMainLobby() {
        return showPrivateTablesInMainLobby;
    }
}
