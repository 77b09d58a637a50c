/*
 * Models the gateway payload as two nested objects, each wrapping one list. The deposit side reads
 * "DepositResponse" and then its "DepositGateways" array; the withdraw side reads
 * "WithdrawResponse" and then "WithdrawGateways". A caller must check each level for null, since a
 * missing object or array leaves its field null.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.PaymentGatewayData;

import java.io.Serializable;
import java.util.List;

/**
 * The payment gateways of the skin; either side may be missing.
 */
public class GatewaysInfoData implements Serializable {
    @JsonProperty("DepositResponse")
    private DepositGateways depositResponse;
    @JsonProperty("WithdrawResponse")
    private WithdrawGateways withdrawResponse;

    public DepositGateways getDepositResponse() {
        return depositResponse;
    }

    public WithdrawGateways getWithdrawResponse() {
        return withdrawResponse;
    }

    /**
     * Only a wrapper: the gateway list sits one level deeper than the deposit object itself.
     */
    public static class DepositGateways implements Serializable {
        @JsonProperty("DepositGateways")
        private List<PaymentGatewayData> depositGateways;

        public List<PaymentGatewayData> getDepositGateways() {
            return depositGateways;
        }
    }

    public static class WithdrawGateways implements Serializable {
        @JsonProperty("WithdrawGateways")
        private List<PaymentGatewayData> withdrawGateways;

        public List<PaymentGatewayData> getWithdrawGateways() {
            return withdrawGateways;
        }
    }
}
