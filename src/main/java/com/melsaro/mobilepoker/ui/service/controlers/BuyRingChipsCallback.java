package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyPackage;

import java.util.List;

/**
 * The currency package shop: receives the packages on sale and the outcome of a purchase.
 */
public interface BuyRingChipsCallback extends Callback {
    void onCurrencyPackages(List<CurrencyPackage> currencyPackages);

    /**
     * The balance of the paying currency does not cover the package; no request was sent.
     */
    void onNotEnoughFunds();

    void onBuyCurrencyPackageSuccess();
}
