/*
 * Lists the run-twice options, each with an int code. getByValue() maps a code back to its
 * constant.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

public enum Run2TimesState {
    OFF(0),
    ON(1),
    ASK(2),
    /**
     * NOT_SET uses -100, outside the 0–2 codes, to mark that no choice has been made.
     */
    NOT_SET(-100);

    private final int value;

    Run2TimesState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static Run2TimesState getByValue(int value) {
        for (Run2TimesState state : Run2TimesState.values()) {
            if (state.getValue() == value) {
                return state;
            }
        }
        throw new IllegalArgumentException("No enum constant with value " + value);
    }
}
