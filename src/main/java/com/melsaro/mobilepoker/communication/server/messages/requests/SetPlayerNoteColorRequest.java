/*
 * Builds the note colour request for one player. The factory reduces the NoteColor to its colour
 * name before the private constructor stores it, so the JSON carries a string under "Color" rather
 * than the NoteColor object.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.model.NoteColor;

/**
 * The colour of the player's note on another player, sent by its name.
 */
public class SetPlayerNoteColorRequest extends MessageRequest {
    @JsonProperty("IdPlayer")
    private final int playerId;
    @JsonProperty("Color")
    private final String color;

    public static SetPlayerNoteColorRequest create(int playerId, NoteColor noteColor) {
        // A null noteColor throws here, before any request is built.
        return new SetPlayerNoteColorRequest(playerId, noteColor.getColorName());
    }

    private SetPlayerNoteColorRequest(int playerId, String color) {
        super(RequestType.SET_PLAYER_NOTE_COLOR.getValue());
        this.playerId = playerId;
        this.color = color;
    }
}
