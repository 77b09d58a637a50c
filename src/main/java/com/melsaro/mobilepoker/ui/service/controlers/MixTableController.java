/*
 * Handles two mixed-game messages. Rotation details go to every screen unfiltered. A variant
 * change is sent only for the active table, and only as its stored TableData.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.MixTableDetailsData;
import com.melsaro.mobilepoker.communication.server.messages.data.MixVariantTableData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Mixed-game tables: hands over the rotation details, which PokerDataController keeps on the
 * table's summary, and tells the active table that its variant changed.
 */
public class MixTableController extends DefaultController<MixTableDetailsCallback> {

    private final PokerData pokerData;

    public MixTableController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleMixTableDetails(MixTableDetailsData mixTableDetailsData) {
        dispatchData(callback -> callback.onMixTableDetails(mixTableDetailsData));
    }

    @Override
    protected void handleMixTableVariantUpdate(MixVariantTableData mixVariantTableData) {
        // Variant changes at tables other than the active one are dropped here.
        if (mixVariantTableData.getTableId() != pokerData.getActiveTableId()) {
            return;
        }
        TableData tableData = pokerData.getTableData(mixVariantTableData.getTableId());
        // The screens receive the stored TableData, not the variant message, and nothing is sent
        // when no table is stored for the id.
        if (tableData != null) {
            dispatchData(callback -> callback.mixTableVariantUpdated(tableData));
        }
    }
}
