/*
 * Carries a member's preferences as mapped by Jackson: the run-it-twice state, auto-muck,
 * jump-to-table, and per-player notes and colors keyed by integer.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class MemberProfilePreferencesMessageData extends BaseObject implements Serializable {
    @JsonProperty("RunItTwice")
    int runItTwice = Run2TimesState.OFF.getValue();

    @JsonProperty("AutoMuck")
    boolean autoMuck;

    @JsonProperty("JumpToTable")
    boolean jumpToTable;

    @JsonProperty("PlayerNotes")
    LinkedHashMap<Integer, String> playerNotes;

    @JsonProperty("PlayerColor")
    LinkedHashMap<Integer, String> playerColors;

    @JsonProperty("Type")
    int type;

    public Run2TimesState getRunItTwiceState() {
        return Run2TimesState.getByValue(runItTwice);
    }

    public void setRunItTwice(Run2TimesState runItTwice) {
        this.runItTwice = runItTwice.getValue();
    }

    /**
     * The boolean form can only reach ON or OFF.
     */
    public void setRunItTwice(boolean runItTwice) {
        this.runItTwice = runItTwice ? Run2TimesState.ON.getValue() : Run2TimesState.OFF.getValue();
    }

    public boolean isAutoMuck() {
        return autoMuck;
    }

    public void setAutoMuck(boolean autoMuck) {
        this.autoMuck = autoMuck;
    }

    public boolean isJumpToTable() {
        return jumpToTable;
    }

    public void setJumpToTable(boolean jumpToTable) {
        this.jumpToTable = jumpToTable;
    }

    /**
     * Returns the map itself, which is null when the JSON had no PlayerNotes. Changes made through
     * it alter this object.
     */
    public LinkedHashMap<Integer, String> getPlayerNotes() {
        return playerNotes;
    }

    public void setPlayerNotes(LinkedHashMap<Integer, String> playerNotes) {
        this.playerNotes = playerNotes;
    }

    public LinkedHashMap<Integer, String> getPlayerColors() {
        return playerColors;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
