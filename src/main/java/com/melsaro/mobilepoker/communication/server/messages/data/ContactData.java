/*
 * Jackson-mapped label and link pair. Both are plain strings, read-only after parsing, and null
 * when the JSON omits them.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One way to contact the operator, from the skin settings: a label and the link that opens it
 * (mailto:, tel: or a web address).
 */
public class ContactData implements Serializable {
    @JsonProperty("Name")
    private String name;
    @JsonProperty("Link")
    private String link;

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
