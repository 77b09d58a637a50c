/*
 * Callback for the mixed-game screens. Rotation details may arrive for any table; variant updates
 * come only for the active table, with its stored TableData.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.MixTableDetailsData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Mixed-game tables: the variant rotation details arrived, or the active table changed variant.
 */
public interface MixTableDetailsCallback extends Callback {

    void onMixTableDetails(MixTableDetailsData mixTableDetailsData);

    void mixTableVariantUpdated(TableData tableData);
}
