/*
 * Builds the mute request for one player's emoticons at one table. The factory takes the player id
 * first and the table id second, the same order as the private constructor, which also fixes the
 * request type.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Hides the emoticons one player sends at a table.
 */
public class MutePlayerEmoticonsRequest extends MessageRequest {

    @JsonProperty("IdPlayer")
    private final int playerId;
    @JsonProperty("IdTable")
    private final int tableId;

    /**
     * Both ids are ints, so a call with them swapped still compiles and targets the wrong pair.
     */
    public static MutePlayerEmoticonsRequest create(int playerId, int tableId) {
        return new MutePlayerEmoticonsRequest(playerId, tableId);
    }

    private MutePlayerEmoticonsRequest(int playerId, int tableId) {
        super(RequestType.MUTE_PLAYER_EMOTICONS.getValue());
        this.playerId = playerId;
        this.tableId = tableId;
    }
}
