/*
 * Holds the chat switches, set once in the constructor and only read afterwards.
 */
package com.melsaro.mobilepoker.ui.table.data;

/**
 * Which table chat channels are on: free text, quick-chat bubbles and emoticons, all under the
 * global chat switch.
 */
public class ChatConfig {
    private final boolean textEnabled;
    private final boolean textBubbleEnabled;
    private final boolean emoticonsEnabled;
    /**
     * Kept apart from the channel flags: isAnyChatEnabled does not consult it, so a caller must
     * check both.
     */
    private final boolean globalChatEnabled;

    public ChatConfig(boolean textEnabled, boolean textBubbleEnabled, boolean emoticonsEnabled, boolean globalChatEnabled) {
        this.textEnabled = textEnabled;
        this.textBubbleEnabled = textBubbleEnabled;
        this.emoticonsEnabled = emoticonsEnabled;
        this.globalChatEnabled = globalChatEnabled;
    }

    public boolean isGlobalChatEnabled() {
        return globalChatEnabled;
    }

    /**
     * True when at least one channel (text, bubbles or emoticons) is on.
     */
    public boolean isAnyChatEnabled() {
        return textEnabled || textBubbleEnabled || emoticonsEnabled;
    }

    /**
     * Quick chat is the bubble channel. Free text has no getter of its own and only counts through
     * isAnyChatEnabled.
     */
    public boolean isQuickChatEnabled() {
        return textBubbleEnabled;
    }

    public boolean isEmoticonsEnabled() {
        return emoticonsEnabled;
    }
}
