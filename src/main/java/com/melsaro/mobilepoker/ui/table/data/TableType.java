/*
 * Maps each table kind to its int code and back.
 */
package com.melsaro.mobilepoker.ui.table.data;

/**
 * Kinds of tables; the value is both the wire "Type" of a table summary and the id of its lobby
 * tab. A hand replay is a local table whose summary reports -1.
 */
public enum TableType {
    HAND_REPLAY(-1),
    ALL(0),
    RING(1),
    SIT_N_GO(2),
    SPIN_N_GO(3),
    TOURNAMENT(4),
    PLAY_NOW(5);

    private final int value;

    TableType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Null for a value that names no type.
     */
    public static TableType getByValue(int value) {
        // Linear scan in declaration order over unique values. Example: getByValue(3) gives
        // SPIN_N_GO, and getByValue(9) gives null, so callers must check for null.
        for (TableType tableType : values()) {
            if (tableType.value == value) {
                return tableType;
            }
        }
        return null;
    }
}
