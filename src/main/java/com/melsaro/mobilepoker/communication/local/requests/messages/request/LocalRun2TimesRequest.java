/*
 * Builds LOCAL_RUN_2_TIMES_STATE local requests: the private constructor fixes the type, so
 * outside code can get one only through create, which wraps the flag and state in a
 * LocalRun2TimesData payload handed to LocalMessageRequest.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalRun2TimesData;
import com.melsaro.mobilepoker.communication.server.messages.data.Run2TimesState;

public class LocalRun2TimesRequest extends LocalMessageRequest {

    /**
     * The state is stored as given, with no null check.
     */
    public static LocalMessageRequest create(boolean isGlobalChange, Run2TimesState state) {
        return new LocalRun2TimesRequest(LocalRequestType.LOCAL_RUN_2_TIMES_STATE, isGlobalChange, state);
    }

    private LocalRun2TimesRequest(LocalRequestType type, boolean isGlobalChange, Run2TimesState state) {
        super(type, new LocalRun2TimesData(isGlobalChange, state));
    }
}
