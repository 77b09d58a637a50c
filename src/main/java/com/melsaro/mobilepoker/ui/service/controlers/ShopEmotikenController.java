/*
 * Both handlers ignore their payload. A package update resends the full list read from PokerData
 * at dispatch time, so the packages must be stored first; a purchase confirmation only signals
 * success.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.EmotikenPackageData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EmotikenBuyPackageData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

import java.util.List;

/**
 * The emotiken shop: hands it the stored packages (those with a known currency) and tells it when
 * a package was bought.
 */
public class ShopEmotikenController extends DefaultController<ShopEmotikenCallback> {

    private final PokerData pokerData;

    public ShopEmotikenController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleEmotikenPackages(List<EmotikenPackageData> packageList) {
        // The incoming list is unused, so a package it carries reaches the screen only once it is
        // stored in PokerData.
        dispatchData(callback -> callback.onEmotikenPackages(pokerData.getAllEmotikenPackages()));
    }

    @Override
    protected void handleEmotikenBuyPackage(EmotikenBuyPackageData data) {
        dispatchData(callback -> callback.onSuccessfullyBought());
    }
}
