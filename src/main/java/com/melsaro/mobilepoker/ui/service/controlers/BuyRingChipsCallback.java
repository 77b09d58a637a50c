/*
 * Callback for the currency package shop: the package list and a success signal with no data,
 * besides the shared shop callbacks.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyPackage;

import java.util.List;

/**
 * The currency package shop: receives the packages on sale and the outcome of a purchase.
 */
public interface BuyRingChipsCallback extends ShopCallback {
    void onCurrencyPackages(List<CurrencyPackage> currencyPackages);

    void onBuyCurrencyPackageSuccess();
}
