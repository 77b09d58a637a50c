/*
 * Holds one balance of the user, converted from a ServerMessageData by getInstance; unlike most
 * message types here, its setters let callers change every field afterwards.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * One balance of the user (code 1003): its currency, its AccountType value and the amount.
 */
public class PlayerBalanceData implements Serializable {

    @JsonProperty("Currency")
    private int currency;
    /**
     * A raw AccountType number, not the enum, so the caller maps it.
     */
    @JsonProperty("Type")
    private int type;
    @JsonProperty("Value")
    private long value;

    public static PlayerBalanceData getInstance(ServerMessageData data) {
        return data.convert(PlayerBalanceData.class);
    }

    public int getCurrency() {
        return currency;
    }

    /**
     * Setters change this object in place, so any other holder of it sees the new values.
     */
    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
