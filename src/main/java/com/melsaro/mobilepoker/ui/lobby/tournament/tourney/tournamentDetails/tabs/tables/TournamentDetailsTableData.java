/*
 * Mutable holder for one table in the tournament details tables tab. Setters and addPlayer fill
 * it, getters read it back, and expand and collapse flip the one flag that decides whether the
 * table's row is open. It is Serializable, so every field it holds must be serializable too.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.tables;

import com.melsaro.mobilepoker.communication.server.messages.data.TournamentInformationData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One table of a running tournament in its details screen: its players, their lowest and highest
 * stacks, and whether its row is expanded.
 */
public class TournamentDetailsTableData implements Serializable {

    private TournamentSummaries tournamentSummaries;
    private int tableId;
    /**
     * Lowest and highest stacks are whatever the caller set; nothing here derives them from the
     * players list.
     */
    private int low;
    private int high;
    /**
     * Starts false, so a new table is collapsed.
     */
    private boolean expanded;
    /**
     * Final and created here, so it is never null; getPlayersList returns this same list, so
     * changes made through it change the table.
     */
    private final List<TournamentInformationData.Players> playersList = new ArrayList<>();

    public TournamentSummaries getTournamentSummaries() {
        return tournamentSummaries;
    }

    public void setTournamentSummaries(TournamentSummaries tournamentSummaries) {
        this.tournamentSummaries = tournamentSummaries;
    }

    public int getTableId() {
        return tableId;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public int getLow() {
        return low;
    }

    public void setLow(int low) {
        this.low = low;
    }

    public int getHigh() {
        return high;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public void addPlayer(TournamentInformationData.Players player) {
        playersList.add(player);
    }

    public List<TournamentInformationData.Players> getPlayersList() {
        return playersList;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expanded = true;
    }

    public void collapse() {
        expanded = false;
    }
}
