package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;

/**
 * The table password dialog: told the server's verdict on a private table's password.
 */
public interface CheckPasswordCallback extends Callback {
    /**
     * The stored summary of the table (or tournament), already updated: isLocked() is false when
     * the password was accepted.
     */
    void onTablePasswordChecked(TableSummariesData<?> tableSummariesData);
}
