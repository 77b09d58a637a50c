/*
 * The Filters passed are the stored ones for the table type named in the request.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.ui.lobby.filters.Filters;

/**
 * The lobby filters; filterChanged is true when the user has just changed them, false when they
 * were only asked for.
 */
public interface FilterCallback extends Callback {
    void onFilterChanged(Filters filters, boolean filterChanged);
}
