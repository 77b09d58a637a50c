/*
 * Holds the version text read from the "VersionName" key; with no setter or constructor argument,
 * Jackson fills the private field directly.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Release notes of one app version.
 */
public class VersionLog implements Serializable {
    /**
     * The version number, as text.
     */
    @JsonProperty("VersionName")
    private String versionName;

    public String getVersionName() {
        return versionName;
    }
}
