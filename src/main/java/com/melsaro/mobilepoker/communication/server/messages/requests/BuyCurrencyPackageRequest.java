/*
 * Builds the BUY_CURRENCY_PACKAGE message with only the package id under "IdPackage". create is
 * the single way to get an instance, and the id is sent as given without any check.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Buys one currency package by its id.
 */
public class BuyCurrencyPackageRequest extends MessageRequest {

    @JsonProperty("IdPackage")
    private final int packageId;

    public static BuyCurrencyPackageRequest create(int packageId) {
        return new BuyCurrencyPackageRequest(packageId);
    }

    private BuyCurrencyPackageRequest(int packageId) {
        super(RequestType.BUY_CURRENCY_PACKAGE.getValue());
        this.packageId = packageId;
    }
}
