/*
 * Builds the DEPOSIT message from a gateway name, an amount id, an amount and the gateway's own
 * fields. Jackson writes the fields as a nested object of string pairs.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

import java.util.Map;

/**
 * Starts a deposit through a gateway; the gateway's own input fields go as name-to-value pairs.
 */
public class DepositRequest extends MessageRequest {

    @JsonProperty("Gateway")
    private final String gateway;
    /**
     * Both an amount id and an amount are sent, and this class does not check that they agree.
     */
    @JsonProperty("IdAmount")
    private final int amountId;
    @JsonProperty("Amount")
    private final long amount;
    /**
     * Stored by reference, not copied, so entries the caller changes before sending appear in the
     * message. For example, a map {"a":"1"} is written as "GatewayValues":{"a":"1"}.
     */
    @JsonProperty("GatewayValues")
    private final Map<String, String> gatewayValues;

    public static DepositRequest create(String gateway, int amountId, long amount, Map<String, String> gatewayValues) {
        return new DepositRequest(gateway, amountId, amount, gatewayValues);
    }

    private DepositRequest(String gateway, int amountId, long amount, Map<String, String> gatewayValues) {
        super(RequestType.DEPOSIT.getValue());
        this.gateway = gateway;
        this.amountId = amountId;
        this.amount = amount;
        this.gatewayValues = gatewayValues;
    }
}
