/*
 * Immutable payload for the player info view. It carries the seated player's data, the user's note
 * and its colour, the currency for showing amounts, and the table id.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.model.BaseObject;

/**
 * Payload of LOCAL_PLAYER_INFO_MESSAGE: the seated player whose info is shown, with the user's
 * note on them.
 */
public class LocalPlayerInfoData extends BaseObject {

    /**
     * True when the shown player is the user.
     */
    private final boolean me;
    private final PlayerData playerData;
    /**
     * The user's note text on this player, stored as given, null included.
     */
    private final String note;
    /**
     * Identifies the colour chosen for the note.
     */
    private final int noteColorId;
    /**
     * The currency in which the player's amounts are shown.
     */
    private final CurrencyData currencyData;
    private final int tableId;

    public LocalPlayerInfoData(boolean me, PlayerData playerData, String note, int noteColorId,
                               CurrencyData currencyData, int tableId) {
        this.me = me;
        this.playerData = playerData;
        this.note = note;
        this.noteColorId = noteColorId;
        this.currencyData = currencyData;
        this.tableId = tableId;
    }

    public boolean isMe() {
        return me;
    }

    public PlayerData getPlayerData() {
        return playerData;
    }

    public String getNote() {
        return note;
    }

    public int getNoteColorId() {
        return noteColorId;
    }

    public CurrencyData getCurrencyData() {
        return currencyData;
    }

    public int getTableId() {
        return tableId;
    }
}
