/*
 * Builds the path of a log file under the FileManager base path for the activity and opens a
 * DebugDialog on it through the activity's dialog helper.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import com.melsaro.mobilepoker.theme.FileManager;

public class DebugController {
    private final FileManager fileManager;

    public DebugController() {
        this.fileManager = new FileManager();
    }


    public void showShareLogsDialog(final StockActivity stockActivity) {
        String path = fileManager.getBasePath(stockActivity) + "2.4.0.61 Turbo Poker.log";
        stockActivity.showPokerDialog(DebugDialog.class, DebugDialog.makeBundle(path));
    }
}
