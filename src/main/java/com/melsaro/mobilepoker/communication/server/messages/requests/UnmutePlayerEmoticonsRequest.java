/*
 * Builds the request that reverses an emoticon mute. It has the same fields and argument order as
 * the mute request, player id then table id, but the private constructor passes the unmute request
 * type instead.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Shows again the emoticons of a player muted at a table.
 */
public class UnmutePlayerEmoticonsRequest extends MessageRequest {

    @JsonProperty("IdPlayer")
    private final int playerId;
    @JsonProperty("IdTable")
    private final int tableId;

    /**
     * Both arguments are ints, so swapped ids still compile.
     */
    public static UnmutePlayerEmoticonsRequest create(int playerId, int tableId) {
        return new UnmutePlayerEmoticonsRequest(playerId, tableId);
    }

    private UnmutePlayerEmoticonsRequest(int playerId, int tableId) {
        super(RequestType.UNMUTE_PLAYER_EMOTICONS.getValue());
        this.playerId = playerId;
        this.tableId = tableId;
    }
}
