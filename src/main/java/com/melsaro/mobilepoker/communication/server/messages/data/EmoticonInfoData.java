/*
 * Jackson-mapped emoticon description. The isText flag chooses between the text-bubble form and
 * the picture form, and locked is the only field with a setter, so the only one the client can
 * change after parsing.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A chat emoticon: either a text bubble or an animated picture, possibly with a sound.
 */
public class EmoticonInfoData implements Serializable {
    @JsonProperty("Id")
    private int id;
    /**
     * "IsText" rather than "Text", which is the bubble's text.
     */
    @JsonProperty("IsText")
    private boolean isText;
    @JsonProperty("Text")
    private String text;
    /**
     * A null value means no sound was sent for this emoticon.
     */
    @JsonProperty("SoundUrl")
    private String soundUrl;
    @JsonProperty("Locked")
    private boolean locked;

    public int getId() {
        return id;
    }

    public boolean isText() {
        return isText;
    }

    public String getText() {
        return text;
    }

    public String getSoundUrl() {
        return soundUrl;
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Changes the lock state on this parsed object in place.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
