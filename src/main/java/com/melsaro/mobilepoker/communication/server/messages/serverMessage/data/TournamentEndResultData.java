/*
 * Carries one player's tournament result, built from a payload by getInstance. Every field except
 * tournamentName comes from a JSON key; tournamentName has no annotation and stays null until a
 * caller sets it with setTournamentName.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * A player finished a tournament (code 51) at the given position, winning MoneyWon. The client
 * adds the tournament's name.
 */
public class TournamentEndResultData implements Serializable {

    @JsonProperty("IdTournament")
    private int idTournament;
    @JsonProperty("IdPlayer")
    private int idPlayer;
    @JsonProperty("Position")
    private int position;
    @JsonProperty("MoneyWon")
    private long moneyWon;
    /**
     * The finisher's player record, held next to IdPlayer; the class does not check that the two
     * agree.
     */
    @JsonProperty("PlayerData")
    private PlayerData playerData;
    /**
     * Belongs to the client only, and is the one mutable field of the class.
     */
    private String tournamentName;

    public static TournamentEndResultData getInstance(ServerMessageData data) {
        return data.convert(TournamentEndResultData.class);
    }

    public int getIdTournament() {
        return idTournament;
    }

    public int getIdPlayer() {
        return idPlayer;
    }

    public int getPosition() {
        return position;
    }

    public long getMoneyWon() {
        return moneyWon;
    }

    public PlayerData getPlayerData() {
        return playerData;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    public void setTournamentName(String tournamentName) {
        this.tournamentName = tournamentName;
    }
}
