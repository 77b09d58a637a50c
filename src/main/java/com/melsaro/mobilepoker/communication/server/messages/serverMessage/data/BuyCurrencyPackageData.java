/*
 * Has no fields, so convert yields an empty object; getting an instance only confirms the payload
 * converted, and nothing from the payload is kept in it.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * Result of buying a currency package (code 181).
 */
public class BuyCurrencyPackageData implements Serializable {

    public static BuyCurrencyPackageData getInstance(ServerMessageData data) {
        return data.convert(BuyCurrencyPackageData.class);
    }
}
