/*
 * Fed by RingController and by LiveLobbySelectedController through
 * RingController.updateRingTables, so both send the same argument set; currency is the default
 * currency, and allowMyPreferredRejoinSeat is always false from that method.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.BannerData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;

import java.util.ArrayList;
import java.util.List;

/**
 * The ring tables of the default currency that pass the lobby filters, with the lobby banners.
 * ringCount is the number of players at ring tables.
 */
public interface RingGameCallback extends Callback {
    void updateRingTables(ArrayList<RingSummariesData> ringTablesData, int ringCount, List<BannerData> ringBanners,
                          CurrencyData currency, boolean allowMyPreferredRejoinSeat);
}
