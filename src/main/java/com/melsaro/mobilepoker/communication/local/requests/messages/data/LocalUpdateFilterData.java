/*
 * Mutable builder of a lobby filter change for one table type. Every filter starts at -1, and only
 * the setters that are called replace that value. For example, after setTableType and setStake(2),
 * stake is 2 and every other filter stays -1.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * Payload of LOCAL_UPDATE_FILTER_MESSAGE: the lobby filter values to change for one table type.
 * A value of -1 leaves that filter unchanged; the flags are 1 for true and 0 for false.
 */
public class LocalUpdateFilterData extends BaseObject {

    /**
     * The sentinel that every filter field starts with.
     */
    private static final int UNCHANGED = -1;

    private TableType tableType;
    /**
     * Tri-state int, not a boolean, so "leave unchanged" can be told apart from true (1) and false
     * (0).
     */
    private int hideEmpty = UNCHANGED;
    private int hideFull = UNCHANGED;
    private int showPrivate = UNCHANGED;
    private int limit = UNCHANGED;
    private int speed = UNCHANGED;
    private int stake = UNCHANGED;
    private int variant = UNCHANGED;

    public TableType getTableType() {
        return tableType;
    }

    public void setTableType(TableType tableType) {
        this.tableType = tableType;
    }

    /**
     * Returns the tri-state int, not a boolean: -1, 0 or 1.
     */
    public int isHideEmpty() {
        return hideEmpty;
    }

    public int isHideFull() {
        return hideFull;
    }

    public int isShowPrivate() {
        return showPrivate;
    }

    public void setShowPrivate(boolean showPrivate) {
        // true becomes 1 and false becomes 0. After this call the field cannot return to -1.
        this.showPrivate = showPrivate ? 1 : 0;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        // Stored as given, so passing -1 marks the limit unchanged again.
        this.limit = limit;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getStake() {
        return stake;
    }

    public void setStake(int stake) {
        this.stake = stake;
    }

    public int getVariant() {
        return variant;
    }

    public void setVariant(int variant) {
        this.variant = variant;
    }
}
