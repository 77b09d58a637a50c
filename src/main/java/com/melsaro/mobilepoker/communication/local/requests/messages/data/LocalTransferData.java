/*
 * Immutable carrier of the transfer amount the user typed.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

/**
 * Payload of LOCAL_TRANSFER_MESSAGE: the amount typed for a transfer.
 */
public class LocalTransferData extends BaseObject {

    /**
     * A long, so large amounts do not overflow. It is not range-checked here.
     */
    private final long amount;

    public LocalTransferData(long amount) {
        this.amount = amount;
    }

    public long getAmount() {
        return amount;
    }
}
