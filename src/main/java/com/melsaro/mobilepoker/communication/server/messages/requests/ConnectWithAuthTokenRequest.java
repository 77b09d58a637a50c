/*
 * Builds the CONNECT_WITH_AUTH_TOKEN message from six values sent as given. Several wire keys
 * differ from the field names, so the annotations, not the field names, fix the JSON shape.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Opens the websocket session with the token got from the HTTP login, naming the client, device,
 * skin and platform as the login did.
 */
public class ConnectWithAuthTokenRequest extends MessageRequest {

    @JsonProperty("AuthToken")
    private final String authToken;
    @JsonProperty("ClientName")
    private final String clientName;
    @JsonProperty("Device")
    private final String deviceName;
    @JsonProperty("Skin")
    private final String skinName;
    /**
     * The device id goes out under "Guid" and the device name under "Device". Renaming these
     * fields leaves the keys unchanged, while editing the annotations changes them.
     */
    @JsonProperty("Guid")
    private final String deviceId;
    /**
     * Sent under "Platform" as a plain int supplied by the caller.
     */
    @JsonProperty("Platform")
    private final int platformVersion;

    /**
     * Parameter order matters because the first five are all Strings: swapping deviceName and
     * deviceId still compiles but sends each value under the other's key.
     */
    public static ConnectWithAuthTokenRequest create(String authToken, String clientName, String deviceName,
                                                     String skinName, String deviceId, int platformVersion) {
        return new ConnectWithAuthTokenRequest(authToken, clientName, deviceName, skinName, deviceId,
                platformVersion);
    }

    private ConnectWithAuthTokenRequest(String authToken, String clientName, String deviceName, String skinName,
                                        String deviceId, int platformVersion) {
        super(RequestType.CONNECT_WITH_AUTH_TOKEN.getValue());
        this.authToken = authToken;
        this.clientName = clientName;
        this.deviceName = deviceName;
        this.skinName = skinName;
        this.deviceId = deviceId;
        this.platformVersion = platformVersion;
    }
}
