/*
 * Base for outgoing requests: each subclass passes its fixed request code to the constructor, and
 * getMessageType maps that stored int back to the RequestType enum for whoever sends it.
 */
package com.melsaro.mobilepoker.communication.server;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.model.BaseObject;

/**
 * A websocket request: its JSON carries the numeric RequestType code as "Request" beside the
 * subclass's own fields.
 */
public abstract class MessageRequest extends BaseObject {

    @JsonProperty("Request")
    private final int request;

    protected MessageRequest(int request) {
        this.request = request;
    }

    public RequestType getMessageType() {
        return RequestType.getByValue(request);
    }
}
