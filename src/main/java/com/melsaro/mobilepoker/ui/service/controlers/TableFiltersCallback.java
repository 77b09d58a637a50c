/*
 * Receives the complete table-filter map keyed by integer id.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableFiltersData;

import java.util.Map;

public interface TableFiltersCallback extends Callback {
    void onTableFiltersChanged(Map<Integer, TableFiltersData> tableFiltersList);
}
