/*
 * Receives the active table together with the current member's player entry whenever that table's
 * status may have changed.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

public interface SitoutCallback extends Callback {
    void onPlayerStatusChanged(TableData tableData, PlayerData playerData);
}
