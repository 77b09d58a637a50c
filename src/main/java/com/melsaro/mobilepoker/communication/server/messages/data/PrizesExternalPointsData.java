/*
 * Jackson-filled holder of a single count. numberOfPoints is a long and stays 0 when the JSON
 * leaves it out.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The loyalty points part of a tournament prize.
 */
public class PrizesExternalPointsData implements Serializable {
    @JsonProperty("NumberOfPoints")
    private long numberOfPoints;

    public long getNumberOfPoints() {
        return numberOfPoints;
    }
}
