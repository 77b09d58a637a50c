/*
 * Jackson-mapped single flag whose equals and hashCode both rest only on that flag, which keeps
 * the two consistent for hashed collections.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Call-time settings of a ring table. Compared by value, since lobby rows are compared to find
 * changes.
 */
public class CallTimeConfiguration implements Serializable {
    @JsonProperty("CallTime")
    private boolean callTime;

    public boolean isCallTime() {
        return callTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires an exact class match, so a subclass instance never equals a base instance even
        // when the flag is the same.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return callTime == ((CallTimeConfiguration) o).callTime;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(callTime);
    }
}
