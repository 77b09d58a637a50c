/*
 * Builds the player note request. Unlike most requests here, its fields are not final. The private
 * constructor only fixes the request type, and the factory then fills the player id and note text
 * on the new instance before returning it.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * The player's note on another player.
 */
public class SetPlayerNoteRequest extends MessageRequest {
    @JsonProperty("IdPlayer")
    private int playerId;
    @JsonProperty("Note")
    private String note;

    public static SetPlayerNoteRequest create(int playerId, String note) {
        SetPlayerNoteRequest request = new SetPlayerNoteRequest();
        request.playerId = playerId;
        request.note = note;
        return request;
    }

    private SetPlayerNoteRequest() {
        super(RequestType.SET_PLAYER_NOTE.getValue());
    }
}
