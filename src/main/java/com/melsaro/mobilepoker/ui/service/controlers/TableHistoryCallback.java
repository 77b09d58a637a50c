/*
 * An implementer appends on logTableEvent but treats tableInformation as a full rebuild, not an
 * addition to what is shown.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.model.LogEvent;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * The table history view: one new event of the table on screen, or a whole table to rebuild the
 * history from.
 */
public interface TableHistoryCallback extends Callback {

    void logTableEvent(LogEvent logEvent);

    void tableInformation(TableData tableData);
}
