/*
 * Request body for the password reset, fixed at construction; the three fields are written under
 * the keys in their annotations and cannot be read back through the class.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.forgotpassword;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ResetPasswordData implements Serializable {
    @JsonProperty("Username")
    private final String username;
    @JsonProperty("SecurityCode")
    private final String securityCode;
    @JsonProperty("NewPassword")
    private final String newPassword;

    public ResetPasswordData(String username, String securityCode, String newPassword) {
        this.username = username;
        this.securityCode = securityCode;
        this.newPassword = newPassword;
    }
}
