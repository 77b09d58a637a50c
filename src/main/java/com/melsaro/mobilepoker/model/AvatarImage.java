/*
 * Builds the list of selectable stock avatars and the relative image path for each.
 */
package com.melsaro.mobilepoker.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One of the stock avatars the server offers, numbered from 1; its picture is at the server's
 * address plus its avatar path, which a profile holds once the player picks it.
 */
public class AvatarImage {
    /**
     * A relative path; Locale.US keeps the number in ASCII digits whatever the device locale.
     */
    private static final String AVATAR_PATH = "avatars/server/%d.png";

    private final int number;

    private AvatarImage(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public String getAvatar() {
        return String.format(Locale.US, AVATAR_PATH, number);
    }

    /**
     * The avatars numbered 1 to count.
     */
    public static List<AvatarImage> getData(int count) {
        // A count of 0 or less gives an empty list; getData(3) gives the paths
        // avatars/server/1.png through avatars/server/3.png.
        List<AvatarImage> avatars = new ArrayList<>();
        for (int number = 1; number <= count; number++) {
            avatars.add(new AvatarImage(number));
        }
        return avatars;
    }
}
