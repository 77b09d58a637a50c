/*
 * Holds a mutable LocalUpdateFilterData under LOCAL_UPDATE_FILTER_MESSAGE. The setters write
 * straight into the payload object that was already handed to the base class. Because create
 * returns LocalMessageRequest, the setters are reachable only through the concrete type, so a
 * caller must hold or cast to LocalUpdateFilterRequest before setting filters.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUpdateFilterData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * Changes lobby filters of one table type. Created empty (every filter unchanged); the caller sets
 * the filters it changes before sending.
 */
public class LocalUpdateFilterRequest extends LocalMessageRequest {

    /**
     * This is the same object passed to super, kept here so the setters can change the payload
     * after construction.
     */
    private final LocalUpdateFilterData filterData;

    public static LocalMessageRequest create() {
        // The empty data object means every filter starts unset.
        return new LocalUpdateFilterRequest(new LocalUpdateFilterData());
    }

    private LocalUpdateFilterRequest(LocalUpdateFilterData filterData) {
        super(LocalRequestType.LOCAL_UPDATE_FILTER_MESSAGE, filterData);
        this.filterData = filterData;
    }

    /**
     * Each setter writes one field of the shared payload, and fields that are never set keep
     * whatever default LocalUpdateFilterData gives them.
     */
    public void setTableType(TableType tableType) {
        filterData.setTableType(tableType);
    }

    public void setShowPrivate(boolean showPrivate) {
        filterData.setShowPrivate(showPrivate);
    }

    public void setLimit(int limit) {
        filterData.setLimit(limit);
    }

    public void setSpeed(int speed) {
        filterData.setSpeed(speed);
    }

    public void setStake(int stake) {
        filterData.setStake(stake);
    }

    public void setVariant(int variant) {
        filterData.setVariant(variant);
    }
}
