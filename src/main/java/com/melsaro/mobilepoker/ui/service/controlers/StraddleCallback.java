/*
 * Declares the one notice StraddleController sends, carrying the active table's whole TableData.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * The straddle state of the active table may have changed.
 */
public interface StraddleCallback extends Callback {

    void onStraddleStatusChanged(TableData tableData);
}
