/*
 * Extends ShopController by supplying the request that lists packages for a currency and by
 * turning the package-list and purchase replies into callback calls. A local buy request becomes a
 * server request plus a true or false value saying whether the purchase is affordable.
 * ShopController's buy receives both. The success callback carries nothing from the reply.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalBuyCurrencyPackageData;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyPackage;
import com.melsaro.mobilepoker.communication.server.messages.requests.BuyCurrencyPackageRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.GetCurrencyPackagesRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BuyCurrencyPackageData;
import com.melsaro.mobilepoker.communication.server.websocket.MessageSender;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

import java.util.List;

/**
 * The currency package shop: asks the server for the packages paid in the shop's currency, buys a
 * package when the balance of its paying currency covers it, and tells the screen the packages and
 * the outcome.
 */
public class BuyCurrencyPackagesController extends ShopController<BuyRingChipsCallback> {

    public BuyCurrencyPackagesController(PokerData pokerData, MessageSender<MessageRequest> messageSender) {
        super(pokerData, messageSender);
    }

    @Override
    protected MessageRequest itemsRequest(int currencyId) {
        return GetCurrencyPackagesRequest.create(currencyId);
    }

    @Override
    protected void handleCurrencyPackages(List<CurrencyPackage> currencyPackages) {
        dispatchData(callback -> callback.onCurrencyPackages(currencyPackages));
    }

    @Override
    protected void handleLocalBuyCurrencyPackage(LocalBuyCurrencyPackageData localBuyCurrencyPackageData) {
        final CurrencyPackage currencyPackage = pokerData.getCurrencyPackageForId(localBuyCurrencyPackageData.getPackageId());
        // The first argument is true when the package id is not found locally, or when the cash
        // balance in the package's paying currency is at least its cost; a balance of 900 against
        // a cost of 1000 gives false.
        buy(currencyPackage == null
                        || pokerData.getCashCurrencyBalance(currencyPackage.getCurrencyId()).getValue() >= currencyPackage.getCostAmount(),
                BuyCurrencyPackageRequest.create(localBuyCurrencyPackageData.getPackageId()));
    }

    @Override
    protected void handleBuyCurrencyPackage(BuyCurrencyPackageData buyCurrencyPackageData) {
        // The reply's contents are not read; the screen only hears that the purchase went through.
        dispatchData(callback -> callback.onBuyCurrencyPackageSuccess());
    }
}
