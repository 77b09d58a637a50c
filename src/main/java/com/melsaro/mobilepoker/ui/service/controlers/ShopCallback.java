package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * A shop screen: told when the balance an item is paid from does not cover it.
 */
public interface ShopCallback extends Callback {

    /**
     * The balance does not cover the item; no request was sent.
     */
    void onNotEnoughFunds();
}
