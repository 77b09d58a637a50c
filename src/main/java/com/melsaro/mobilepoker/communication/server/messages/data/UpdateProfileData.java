/*
 * Carries the player's edited profile values to the server as an immutable object. A Builder
 * collects each value through chained setters, and build() passes the builder to the private
 * constructor, which copies all eight values into final fields. Jackson writes those fields under
 * the capitalised keys. The class has no getters.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The profile values the player changed; values left null are not sent.
 */
public class UpdateProfileData implements Serializable {
    @JsonProperty("FirstName")
    private final String firstName;
    @JsonProperty("LastName")
    private final String lastName;
    @JsonProperty("Email")
    private final String email;
    @JsonProperty("Phone")
    private final String phone;
    @JsonProperty("Address")
    private final String address;
    @JsonProperty("City")
    private final String city;
    @JsonProperty("ZipCode")
    private final String zipCode;
    @JsonProperty("Country")
    private final String country;

    /**
     * Private, so build() is the only way in. Each value is copied once, so later setter calls on
     * the same builder leave an object already built unchanged.
     */
    private UpdateProfileData(Builder builder) {
        firstName = builder.firstName;
        lastName = builder.lastName;
        email = builder.email;
        phone = builder.phone;
        address = builder.address;
        city = builder.city;
        zipCode = builder.zipCode;
        country = builder.country;
    }

    /**
     * Each setter returns the builder itself so calls chain, e.g. new
     * Builder().setCity(c).setCountry(k).build(). A value never set stays null, and setting one
     * twice keeps the last value.
     */
    public static class Builder {
        private String firstName;
        private String lastName;
        private String email;
        private String phone;
        private String address;
        private String city;
        private String zipCode;
        private String country;

        public Builder setFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Builder setLastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        public Builder setCity(String city) {
            this.city = city;
            return this;
        }

        public Builder setZipCode(String zipCode) {
            this.zipCode = zipCode;
            return this;
        }

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        /**
         * May be called more than once; each call makes a new UpdateProfileData holding the
         * builder's values at that moment.
         */
        public UpdateProfileData build() {
            return new UpdateProfileData(this);
        }
    }
}
