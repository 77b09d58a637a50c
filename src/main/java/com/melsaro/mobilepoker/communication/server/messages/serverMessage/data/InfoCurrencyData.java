/*
 * Has no fields, so the object getInstance returns carries nothing beyond the fact that a currency
 * information message arrived.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * Currency information (code 9903).
 */
public class InfoCurrencyData implements Serializable {

    public static InfoCurrencyData getInstance(ServerMessageData data) {
        return data.convert(InfoCurrencyData.class);
    }
}
