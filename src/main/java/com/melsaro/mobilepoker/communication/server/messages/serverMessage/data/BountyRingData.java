/*
 * Typed view of a ServerMessageData payload built by getInstance through convert; one class serves
 * both bounty codes, and no field here marks whether the bounty was collected or awarded.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * A ring bounty collected from or awarded to a player (codes 68 and 69).
 */
public class BountyRingData implements Serializable {

    @JsonProperty("IdTable")
    private int tableId;
    @JsonProperty("IdPlayer")
    private int playerId;
    /**
     * Amount, PlayerMoney and BountyPot are longs, as are the other money values in these
     * messages.
     */
    @JsonProperty("Amount")
    private long amount;
    @JsonProperty("PlayerMoney")
    private long playerMoney;
    @JsonProperty("BountyPot")
    private long bountyPot;

    public static BountyRingData getInstance(ServerMessageData data) {
        return data.convert(BountyRingData.class);
    }

    public int getTableId() {
        return tableId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public long getAmount() {
        return amount;
    }

    public long getPlayerMoney() {
        return playerMoney;
    }

    public long getBountyPot() {
        return bountyPot;
    }
}
