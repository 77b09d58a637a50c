/*
 * Immutable carrier of one currency package id for a purchase request.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

/**
 * Payload of LOCAL_BUY_CURRENCY_PACKAGE: the currency package to buy.
 */
public class LocalBuyCurrencyPackageData extends BaseObject {

    /**
     * The only field. The id is passed on as given, with no range check here.
     */
    private final int packageId;

    public LocalBuyCurrencyPackageData(int packageId) {
        this.packageId = packageId;
    }

    public int getPackageId() {
        return packageId;
    }
}
