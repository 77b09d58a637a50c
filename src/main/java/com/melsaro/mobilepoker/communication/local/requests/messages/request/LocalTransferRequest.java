/*
 * Wraps an amount into LocalTransferData under LOCAL_TRANSFER_MESSAGE.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalTransferData;

/**
 * Hands the typed transfer amount to the service.
 */
public class LocalTransferRequest extends LocalMessageRequest {

    /**
     * The amount is a long, and it is not checked for zero or negative values here.
     */
    public static LocalMessageRequest create(long amount) {
        return new LocalTransferRequest(amount);
    }

    private LocalTransferRequest(long amount) {
        super(LocalRequestType.LOCAL_TRANSFER_MESSAGE, new LocalTransferData(amount));
    }
}
