/*
 * Though named Data, this extends MessageResponse like the other responses; it maps the
 * "VersionLogs" array into a list of VersionLog that getData returns.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.VersionLog;

import java.util.List;

/**
 * The "VersionLogs" response, read from Remote Config.
 */
public class VersionLogsData extends MessageResponse {
    @JsonProperty("VersionLogs")
    private List<VersionLog> data;

    public List<VersionLog> getData() {
        return data;
    }
}
