package com.melsaro.mobilepoker.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One of the stock avatars the server offers, numbered from 1.
 */
public class AvatarImage {
    private final int number;

    private AvatarImage(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    /**
     * The avatars numbered 1 to count.
     */
    public static List<AvatarImage> getData(int count) {
        List<AvatarImage> avatars = new ArrayList<>();
        for (int number = 1; number <= count; number++) {
            avatars.add(new AvatarImage(number));
        }
        return avatars;
    }
}
