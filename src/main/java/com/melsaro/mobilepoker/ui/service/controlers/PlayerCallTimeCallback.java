/*
 * Callback handed the whole TableData of the active table, from which the players' call-time state
 * is read.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * The call-time state of players at the active table changed.
 */
public interface PlayerCallTimeCallback extends Callback {

    void onPlayersCallTimeStatusChanged(TableData tableData);
}
