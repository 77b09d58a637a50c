/*
 * A ticket as Jackson reads it, with getters for every field and a setter only for quantity. The
 * held count can therefore be changed on a received object, while all other fields keep their JSON
 * values.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A tournament ticket, held by the player or sold in the shop. Its id is the id of the tournament
 * it enters.
 */
public class Ticket implements Serializable {
    @JsonProperty("Id")
    private int id;
    @JsonProperty("Name")
    private String name;
    @JsonProperty("Currency")
    private int currencyId;
    /**
     * The ticket's value in the currency given by currencyId. The shop price in the virtual
     * currency is kept apart, in emotikenValue.
     */
    @JsonProperty("Value")
    private long value;
    @JsonProperty("EmotikenValue")
    private long emotikenValue;
    @JsonProperty("Quantity")
    private int quantity;
    /**
     * Kept as the raw JSON string; nothing in this class parses it.
     */
    @JsonProperty("ExpirationDate")
    private String expirationDate;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public long getValue() {
        return value;
    }

    /**
     * The shop price, in the virtual currency.
     */
    public long getEmotikenValue() {
        return emotikenValue;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getExpirationDate() {
        return expirationDate;
    }
}
