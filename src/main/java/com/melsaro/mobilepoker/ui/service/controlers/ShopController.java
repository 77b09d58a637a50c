/*
 * Base for shop controllers: a subclass supplies itemsRequest and calls buy after deciding whether
 * the paying balance covers the item. A shop currency change sends the items request at once
 * through the shared MessageSender. buy either sends the purchase or reports missing funds to the
 * callbacks, never both. Fields are protected so subclasses can read balances and send further
 * requests.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalShopCurrencyChangeData;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.websocket.MessageSender;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * A shop of the server's items: asks the server for the items of the shop's currency when it
 * changes, and buys an item only when the balance it is paid from covers it. A subclass names its
 * callback type as the type argument (DefaultController reads it from there).
 */
public abstract class ShopController<T extends ShopCallback> extends DefaultController<T> {

    protected final PokerData pokerData;
    protected final MessageSender<MessageRequest> messageSender;

    protected ShopController(PokerData pokerData, MessageSender<MessageRequest> messageSender) {
        this.pokerData = pokerData;
        this.messageSender = messageSender;
    }

    @Override
    protected void handleLocalShopCurrencyChange(LocalShopCurrencyChangeData localShopCurrencyChangeData) {
        // Sent for every change, with no check that the id differs from the previous one.
        messageSender.sendMessage(itemsRequest(localShopCurrencyChangeData.getCurrencyId()));
    }

    /**
     * The request for the items on sale in the currency.
     */
    protected abstract MessageRequest itemsRequest(int currencyId);

    /**
     * Sends the purchase when the balance it is paid from covers the item (an unknown item is left to
     * the server to refuse); otherwise the screen is told and nothing is sent.
     */
    protected void buy(boolean covered, MessageRequest purchase) {
        // The caller decides coverage; e.g. a balance of 40 against a price of 50 gives covered
        // false, and the purchase is never sent.
        if (!covered) {
            dispatchData(callback -> callback.onNotEnoughFunds());
            return;
        }
        messageSender.sendMessage(purchase);
    }
}
