/*
 * Fed by ShopEmotikenController: onEmotikenPackages gets the full stored list each time, and
 * onSuccessfullyBought carries no details of the purchase.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.EmotikenPackageData;

import java.util.List;

/**
 * The emotiken shop: receives the packages on sale and is told when a package was bought.
 */
public interface ShopEmotikenCallback extends Callback {
    void onEmotikenPackages(List<EmotikenPackageData> packages);

    void onSuccessfullyBought();
}
