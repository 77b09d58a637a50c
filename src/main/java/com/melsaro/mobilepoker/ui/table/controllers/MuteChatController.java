/*
 * Holds the chat filter flags in static fields, so every table reads and writes the same choices
 * until the process ends. The class has no instances.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

/**
 * The user's table chat filters, chosen in the mute tab of the chat drawer and kept for the
 * session: plain chat, text emoticons (bubbles) and GIF emoticons can each be hidden, and the
 * emoticons can be silenced.
 */
public class MuteChatController {
    /**
     * All flags start false, so chat, bubbles and GIFs are all shown and heard until the user
     * changes them.
     */
    private static boolean disableChat;
    private static boolean disableBubble;
    private static boolean muteBubble;
    private static boolean disableGif;
    private static boolean muteGif;

    /**
     * Private so that the class is used only through its static accessors.
     */
    private MuteChatController() {
    }

    public static boolean isDisableChat() {
        return disableChat;
    }

    public static void setDisableChat(boolean disable) {
        disableChat = disable;
    }

    public static boolean isDisableBubble() {
        return disableBubble;
    }

    public static void setDisableBubble(boolean disable) {
        disableBubble = disable;
    }

    public static boolean isMuteBubble() {
        return muteBubble;
    }

    public static void setMuteBubble(boolean mute) {
        muteBubble = mute;
    }

    public static boolean isDisableGif() {
        return disableGif;
    }

    public static void setDisableGif(boolean disable) {
        disableGif = disable;
    }

    public static boolean isMuteGif() {
        return muteGif;
    }

    public static void setMuteGif(boolean mute) {
        muteGif = mute;
    }
}
