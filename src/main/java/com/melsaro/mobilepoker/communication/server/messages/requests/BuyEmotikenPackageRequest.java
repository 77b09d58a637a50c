/*
 * Builds the package purchase message with the EMOTIKENS_BUY_PACKAGE type and the package id as
 * "IdPackage". BuyCurrencyPackageRequest uses the same key, and the two are told apart only by the
 * request type.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Buys one emotiken package by its id.
 */
public class BuyEmotikenPackageRequest extends MessageRequest {

    @JsonProperty("IdPackage")
    private final int packageId;

    public static BuyEmotikenPackageRequest create(int packageId) {
        return new BuyEmotikenPackageRequest(packageId);
    }

    private BuyEmotikenPackageRequest(int packageId) {
        super(RequestType.EMOTIKENS_BUY_PACKAGE.getValue());
        this.packageId = packageId;
    }
}
