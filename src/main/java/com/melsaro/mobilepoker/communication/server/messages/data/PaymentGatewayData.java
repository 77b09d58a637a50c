/*
 * A payment gateway received as JSON, plus two client-side fields. The annotated fields have no
 * setters, so they only change through deserialisation. currencyData and username carry no
 * @JsonProperty and are filled through their setters after the gateway arrives, so both stay null
 * until then.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A deposit or withdrawal method, with its limits and who may use it.
 */
public class PaymentGatewayData implements Serializable {
    @JsonProperty("Name")
    private String name;
    /**
     * -1 for a gateway that works in any currency.
     */
    @JsonProperty("Currency")
    private int currencyId;
    @JsonProperty("TrustLevel")
    private int trustLevel;
    @JsonProperty("OnlyVerified")
    private boolean onlyVerified;
    /**
     * The limits are doubles, unlike the long amounts in the other data classes here, so
     * fractional amounts are kept.
     */
    @JsonProperty("DepositMin")
    private double depositMin;
    @JsonProperty("DepositMax")
    private double depositMax;
    @JsonProperty("WithdrawMin")
    private double withdrawMin;
    @JsonProperty("WithdrawMax")
    private double withdrawMax;

    /**
     * Set by the client when the gateway is offered to the player.
     */
    private CurrencyData currencyData;
    private String username;

    public String getName() {
        return name;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public int getTrustLevel() {
        return trustLevel;
    }

    /**
     * This getter is named getOnlyVerified, not isOnlyVerified. When it is true, only verified
     * accounts may use the gateway.
     */
    public boolean getOnlyVerified() {
        return onlyVerified;
    }

    public double getDepositMin() {
        return depositMin;
    }

    public double getDepositMax() {
        return depositMax;
    }

    public double getWithdrawMin() {
        return withdrawMin;
    }

    public double getWithdrawMax() {
        return withdrawMax;
    }

    public CurrencyData getCurrencyData() {
        return currencyData;
    }

    public void setCurrencyData(CurrencyData currencyData) {
        this.currencyData = currencyData;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
