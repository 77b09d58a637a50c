/*
 * Jackson-mapped update naming the waiting players of one table, keyed by idTable so it is applied
 * only to the selected row.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Live update of the ring table the player has selected: who is on its waiting list.
 */
public class LiveLobbySelectedData implements Serializable {
    @JsonProperty("IdTable")
    private int idTable;
    /**
     * Names in list order; null when the key is absent.
     */
    @JsonProperty("WaitingListName")
    private List<String> waitingListName;

    public int getIdTable() {
        return idTable;
    }

    public List<String> getWaitingListName() {
        return waitingListName;
    }
}
