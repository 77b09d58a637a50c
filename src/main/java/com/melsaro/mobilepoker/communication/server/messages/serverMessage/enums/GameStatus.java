/*
 * Translates the table's status int into a hand stage and answers whether that stage is a
 * card-replacing round. TableInformationData keeps the raw int, which getByValue turns into a
 * constant.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums;

/**
 * Stage of the hand on a table. Triple draw hands alternate betting rounds with the rounds in
 * which the players replace cards.
 */
public enum GameStatus {
    PRE_FLOP(1),
    FLOP(2),
    TURN(3),
    RIVER(4),
    SHOWDOWN(5),
    TRIPLE_DRAW_BETTING_ROUND_1(6),
    REPLACE_CARDS_1(7),
    TRIPLE_DRAW_BETTING_ROUND_2(8),
    REPLACE_CARDS_2(9),
    TRIPLE_DRAW_BETTING_ROUND_3(10),
    REPLACE_CARDS_3(11),
    TRIPLE_DRAW_BETTING_ROUND_4(12);

    private final int value;

    GameStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public boolean isCardReplacing() {
        // True only for the three replace rounds: REPLACE_CARDS_2 (9) gives true, while
        // TRIPLE_DRAW_BETTING_ROUND_2 (8) and every hold'em stage give false.
        return this == REPLACE_CARDS_1 || this == REPLACE_CARDS_2 || this == REPLACE_CARDS_3;
    }

    /**
     * Null for a value no status has.
     */
    public static GameStatus getByValue(int value) {
        for (GameStatus gameStatus : values()) {
            if (gameStatus.value == value) {
                return gameStatus;
            }
        }
        return null;
    }
}
