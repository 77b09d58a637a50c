/*
 * Maps between a colour's numeric id, its name and a drawable resolved by name at run time. Both
 * lookups fall back to DEFAULT rather than returning null.
 */
package com.melsaro.mobilepoker.model;

import android.content.Context;

import androidx.annotation.DrawableRes;

/**
 * Colour of the note a player keeps about another player. The server stores it by name; the icon
 * is the drawable named "note_color_" followed by that name.
 */
public enum NoteColor {
    /**
     * Ids 0 to 6 follow declaration order, but getNoteColorById matches the id field, not the
     * ordinal.
     */
    DEFAULT(0, "default"),
    RED(1, "red"),
    ORANGE(2, "orange"),
    YELLOW(3, "yellow"),
    GREEN(4, "green"),
    BLUE(5, "blue"),
    PURPLE(6, "purple");

    private static final String DRAWABLE_PREFIX = "note_color_";

    private final int id;
    private final String colorName;

    NoteColor(int id, String colorName) {
        this.id = id;
        this.colorName = colorName;
    }

    public int getId() {
        return id;
    }

    public String getColorName() {
        return colorName;
    }

    @DrawableRes
    public int getDrawableId(Context context) {
        // getIdentifier resolves the name at run time, for example note_color_red for RED, and
        // returns 0 when no such drawable exists.
        return context.getResources().getIdentifier(DRAWABLE_PREFIX + colorName, "drawable", context.getPackageName());
    }

    /**
     * An unknown id gives DEFAULT.
     */
    public static NoteColor getNoteColorById(int id) {
        for (NoteColor noteColor : values()) {
            if (noteColor.id == id) {
                return noteColor;
            }
        }
        // getNoteColorById(9), for example, gives DEFAULT.
        return DEFAULT;
    }

    /**
     * Matched ignoring case; a null or unknown name gives DEFAULT.
     */
    public static NoteColor getNoteColorByName(String name) {
        for (NoteColor noteColor : values()) {
            // Red and RED both give RED.
            if (noteColor.colorName.equalsIgnoreCase(name)) {
                return noteColor;
            }
        }
        return DEFAULT;
    }
}
