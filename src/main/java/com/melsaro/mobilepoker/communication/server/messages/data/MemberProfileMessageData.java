/*
 * Jackson-mapped profile of the logged-in member. The status stays a raw int that isVerified
 * compares with MemberStatus.VERIFIED. The list and preferences fields start non-null, and only
 * the preferences can be replaced after parsing.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.enums.MemberStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in member's profile: identity, account status, the editable profile form and the
 * player preferences.
 */
public class MemberProfileMessageData implements Serializable {
    /**
     * Numeric member id, separate from the username.
     */
    @JsonProperty("Id")
    private int id;
    @JsonProperty("Username")
    private String username;
    @JsonProperty("Avatar")
    private String avatar;
    /**
     * A MemberStatus value.
     */
    @JsonProperty("Status")
    private int status;
    @JsonProperty("ForceChangePassword")
    private boolean forceChangePassword;
    /**
     * Editable contact fields, null when the server leaves them out.
     */
    @JsonProperty("FirstName")
    private String firstName;
    @JsonProperty("LastName")
    private String lastName;
    @JsonProperty("Email")
    private String email;
    @JsonProperty("Phone")
    private String phone;
    @JsonProperty("Address")
    private String address;
    @JsonProperty("City")
    private String city;
    @JsonProperty("ZipCode")
    private String zipCode;
    @JsonProperty("Country")
    private String country;
    /**
     * Starts as an empty list, so callers can iterate when the key is absent; an explicit JSON
     * null would still replace it.
     */
    @JsonProperty("ProfileFormElements")
    private List<ProfileFormElementData> profileFormElements = new ArrayList<>();
    /**
     * Starts as an empty preferences object for the same reason; setPreferencesMessageData can
     * swap in another.
     */
    @JsonProperty("PreferencesMessageData")
    private MemberProfilePreferencesMessageData preferencesMessageData = new MemberProfilePreferencesMessageData();

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getStatus() {
        return status;
    }

    public boolean isVerified() {
        // Enum constants are singletons, so == is an exact test; any status that maps to another
        // constant gives false.
        return MemberStatus.getByValue(status) == MemberStatus.VERIFIED;
    }

    public boolean isForceChangePassword() {
        return forceChangePassword;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getCountry() {
        return country;
    }

    public List<ProfileFormElementData> getProfileFormElements() {
        return profileFormElements;
    }

    public MemberProfilePreferencesMessageData getPreferencesMessageData() {
        return preferencesMessageData;
    }

    /**
     * Replaces the held object itself. Pass a non-null value, since getPreferencesMessageData
     * returns whatever is stored here.
     */
    public void setPreferencesMessageData(MemberProfilePreferencesMessageData preferencesMessageData) {
        this.preferencesMessageData = preferencesMessageData;
    }
}
