/*
 * Request body for the security-code call; the two final fields are written under the JSON keys in
 * their annotations and have no getters.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.forgotpassword;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class GetSecurityCodeData implements Serializable {
    @JsonProperty("Username")
    private final String username;
    @JsonProperty("Skin")
    private final String skin;

    public GetSecurityCodeData(String username, String skin) {
        this.username = username;
        this.skin = skin;
    }
}
