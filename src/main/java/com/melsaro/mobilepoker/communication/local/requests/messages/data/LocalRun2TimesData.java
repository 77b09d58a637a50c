/*
 * Holds the payload of a Run2TimesState change: the new state and whether the change is global,
 * both fixed at construction, and it is Serializable along with the request carrying it.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.communication.server.messages.data.Run2TimesState;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

public class LocalRun2TimesData extends BaseObject implements Serializable {

    private final boolean isGlobalChange;
    private final Run2TimesState state;

    public LocalRun2TimesData(boolean isGlobalChange, Run2TimesState state) {
        this.isGlobalChange = isGlobalChange;
        this.state = state;
    }

    public boolean isGlobalChange() {
        return isGlobalChange;
    }

    public Run2TimesState getState() {
        return state;
    }
}
