/*
 * Fed by RAFBonusesAndGiftsController with the full list for the default currency every time
 * bonuses or gifts change, never with a partial update.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.RAFBonusData;

import java.util.List;

/**
 * The referrer tab: receives the refer-a-friend bonuses of the default currency, with the
 * refer-a-friend gifts bound to them.
 */
public interface RAFBonusesAndGiftsCallback extends Callback {
    void onRAFBonusesChanged(List<RAFBonusData> rafBonuses);
}
