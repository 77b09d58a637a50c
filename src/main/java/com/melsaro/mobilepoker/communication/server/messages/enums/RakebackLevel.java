/*
 * Pairs each rakeback rank with its level number, an English display name and a colour resource.
 * Jackson writes a rank as the bare int from getLevel. Reading the colour needs a Context because
 * the resource is resolved through it.
 */
package com.melsaro.mobilepoker.communication.server.messages.enums;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.annotation.JsonValue;
import com.melsaro.mobilepoker.R;

/**
 * Rakeback ranks in ascending order. On the wire a rank is its level number, which is also its
 * index in a currency's level list.
 */
public enum RakebackLevel {
    BRONZE(0, "Bronze", R.color.rakeback_level_bronze),
    SILVER(1, "Silver", R.color.rakeback_level_silver),
    GOLD(2, "Gold", R.color.rakeback_level_gold),
    PLATINUM(3, "Platinum", R.color.rakeback_level_platinum),
    DIAMOND(4, "Diamond", R.color.rakeback_level_diamond);

    private final int level;
    private final String displayName;
    @ColorRes
    private final int colorRes;

    RakebackLevel(int level, String displayName, @ColorRes int colorRes) {
        this.level = level;
        this.displayName = displayName;
        this.colorRes = colorRes;
    }

    @JsonValue
    public int getLevel() {
        return level;
    }

    public String getName() {
        return displayName;
    }

    /**
     * Resolves the colour resource id to a packed ARGB int through ContextCompat, which handles
     * the API-level differences of reading colours.
     */
    public int getColor(Context context) {
        return ContextCompat.getColor(context, colorRes);
    }
}
