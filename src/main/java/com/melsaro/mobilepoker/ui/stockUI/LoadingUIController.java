/*
 * Subclasses call setUpLoadingView whenever they bind the empty-list row, and a single flag
 * decides what that row shows.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.util.AndroidUtil;

/**
 * UI controller of a list that starts empty while its data is awaited: the first time the
 * empty-list row is bound it shows a progress bar; once the list has been updated and is still
 * empty, the row shows its message.
 */
public abstract class LoadingUIController<T> extends StockUIController<T> {

    /**
     * The flag starts true and is cleared on the first bind and never set again. The first binding
     * shows the progress bar, and every later binding shows the title instead.
     */
    private boolean isLoading = true;

    public LoadingUIController(StockActivity stockActivity) {
        super(stockActivity);
    }

    protected void setUpLoadingView(EmptyItemViewHolder holder) {
        if (isLoading) {
            isLoading = false;
            AndroidUtil.showView(holder.progressBar);
            AndroidUtil.hideView(holder.title);
        } else {
            AndroidUtil.hideView(holder.progressBar);
            AndroidUtil.showView(holder.title);
        }
    }
}
