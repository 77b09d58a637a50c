/*
 * T fixes the data type each subclass accepts, and the activity passed to the constructor stays
 * available to subclasses as stockActivity.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.view.View;

/**
 * Drives one part of a screen: finds its views in initView and shows the data given to
 * updateData.
 */
public abstract class StockUIController<T> {

    protected final StockActivity stockActivity;

    public StockUIController(StockActivity stockActivity) {
        this.stockActivity = stockActivity;
    }

    public abstract void initView(View view);

    public abstract void updateData(T data);
}
