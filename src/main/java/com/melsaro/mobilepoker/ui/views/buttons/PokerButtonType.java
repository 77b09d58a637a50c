/*
 * Pairs each XML attribute value with a button name. fromAttr turns the integer read from layout
 * attributes into a constant.
 */
package com.melsaro.mobilepoker.ui.views.buttons;

/**
 * The colour sets a PokerButton can take. realButtonName keys the button's colours (server and
 * theme) and names its theme drawable; the attr value is the PokerButton buttonType enum value in
 * values/attrs.xml.
 */
public enum PokerButtonType {
    MAIN_BUTTON(0, "main_button"),
    ACCENT_BUTTON(1, "accent_button"),
    TABLE_BUTTON_LEFT_1(2, "table_button_left_1"),
    TABLE_BUTTON_LEFT_2(3, "table_button_left_2"),
    TABLE_BUTTON_LEFT_3(4, "table_button_left_3"),
    TABLE_BUTTON_LEFT_4(5, "table_button_left_4"),
    TABLE_BUTTON_RIGHT_1(6, "table_button_right_1"),
    TABLE_BUTTON_RIGHT_2(7, "table_button_right_2"),
    TABLE_BUTTON_RIGHT_3(8, "table_button_right_3");

    /**
     * Must match the enum values in attrs.xml. The values run 0 to 8 in declaration order, but
     * lookup goes by this field, not by ordinal.
     */
    private final int attrValue;
    /**
     * Public and final, so it is read directly, with no getter.
     */
    public final String realButtonName;

    PokerButtonType(int attrValue, String realButtonName) {
        this.attrValue = attrValue;
        this.realButtonName = realButtonName;
    }

    /**
     * An unknown value gives MAIN_BUTTON, the type of a button without the attribute.
     */
    public static PokerButtonType fromAttr(int attrValue) {
        // Example: fromAttr(6) gives TABLE_BUTTON_RIGHT_1, and fromAttr(42) falls through to
        // MAIN_BUTTON.
        for (PokerButtonType type : values()) {
            if (type.attrValue == attrValue) {
                return type;
            }
        }
        return MAIN_BUTTON;
    }
}
