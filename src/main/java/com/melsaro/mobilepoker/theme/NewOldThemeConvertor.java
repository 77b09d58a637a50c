/*
 * Translates a current drawable name into the name used by themes built for older app versions. It
 * reads a fixed table, filled once when the class loads, and gives null for names that did not
 * change.
 */
package com.melsaro.mobilepoker.theme;

import java.util.HashMap;
import java.util.Map;

/**
 * Themes made for older app versions name some drawables differently; this maps a current
 * drawable name to the name an old theme uses for it.
 */
public final class NewOldThemeConvertor {

    /**
     * Keys are current names and values are old names; after the static block fills it, the table
     * is only read.
     */
    private static final Map<String, String> OLD_ASSET_NAMES = new HashMap<>();

    static {
        OLD_ASSET_NAMES.put("main_button", "button_main");
        OLD_ASSET_NAMES.put("accent_button", "button_accent");
        OLD_ASSET_NAMES.put("table_button_left_1", "table_button_fold");
        OLD_ASSET_NAMES.put("table_button_left_2", "table_button_check_call");
        OLD_ASSET_NAMES.put("table_button_left_3", "table_button_bet_raise");
        OLD_ASSET_NAMES.put("table_button_left_4", "table_button_double_raise");
        OLD_ASSET_NAMES.put("table_button_right_1", "table_button_sit_out");
        OLD_ASSET_NAMES.put("table_button_right_2", "table_button_rebuy");
        OLD_ASSET_NAMES.put("table_button_right_3", "table_button_leave");
    }

    /**
     * No instances; the class is used only through its static lookup.
     */
    private NewOldThemeConvertor() {
    }

    /**
     * Null when old themes use the same name.
     */
    public static String getOldAssetName(String name) {
        return OLD_ASSET_NAMES.get(name);
    }
}
