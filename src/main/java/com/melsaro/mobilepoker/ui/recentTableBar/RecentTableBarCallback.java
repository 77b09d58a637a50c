/*
 * Callback through which screens receive the whole list of recent tables to redraw their bar.
 */
package com.melsaro.mobilepoker.ui.recentTableBar;

import com.melsaro.mobilepoker.ui.service.controlers.Callback;

import java.util.List;

/**
 * Screens that show the bar of the tables the user has open.
 */
public interface RecentTableBarCallback extends Callback {
    void updateRecentBar(List<RecentTablesData> recentTables);
}
