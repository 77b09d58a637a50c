/*
 * Callback given the full play-now table list, the current PlayNowFilters and the default
 * currency, which PlayNowController sends together on each change of any of them.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.ui.lobby.playnow.PlayNowFilters;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;

import java.util.List;

/**
 * The play-now tables of the default currency and the play-now choice.
 */
public interface PlayNowCallback extends Callback {
    void updatePlayNow(List<TableSummariesData<?>> playNowTables, PlayNowFilters filters, CurrencyData currency);
}
