/*
 * Builds the request to buy one currency package, wrapping the package id in its payload.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalBuyCurrencyPackageData;

/**
 * Asks the service to buy a currency package.
 */
public class LocalBuyCurrencyPackageRequest extends LocalMessageRequest {

    /**
     * Returns the base type for dispatch. The id is passed on without checks.
     */
    public static LocalMessageRequest create(int packageId) {
        return new LocalBuyCurrencyPackageRequest(packageId);
    }

    /**
     * Private, so create is the only way to build it. The type and payload stay paired.
     */
    private LocalBuyCurrencyPackageRequest(int packageId) {
        super(LocalRequestType.LOCAL_BUY_CURRENCY_PACKAGE, new LocalBuyCurrencyPackageData(packageId));
    }
}
