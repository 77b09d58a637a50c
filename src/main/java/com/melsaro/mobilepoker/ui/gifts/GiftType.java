/*
 * Maps the integer type codes carried by GiftData to named gift kinds. Its lookup turns any code
 * that matches no constant into UNKNOWN, so callers can switch on the result without a null check.
 */
package com.melsaro.mobilepoker.ui.gifts;

/**
 * Kind of a gift (GiftData "Type"). UNKNOWN stands for any value the client does not know.
 */
public enum GiftType {
    UNKNOWN(0),
    SIGNUP_BONUS(1),
    RAKE_BACK(2),
    FREE_ROLLS(3),
    DEPOSIT_BONUS(4),
    REFER_A_FRIEND_REFERRER(5),
    REFER_A_FRIEND_INVITED(6);

    private final int value;

    GiftType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * UNKNOWN, never null, for a value that matches no type, so a switch on the result falls to
     * its default.
     */
    public static GiftType getByValue(int value) {
        // A linear scan over the seven constants; for example 4 gives DEPOSIT_BONUS, while 7 or -1
        // match nothing and return UNKNOWN, as 0 does.
        for (GiftType giftType : values()) {
            if (giftType.value == value) {
                return giftType;
            }
        }
        return UNKNOWN;
    }
}
