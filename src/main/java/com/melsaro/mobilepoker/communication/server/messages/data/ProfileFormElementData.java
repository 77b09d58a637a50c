/*
 * One profile field sent by the server, tied to the matching profile getter and builder setter.
 * Element maps the JSON name to a constant through getByElementName, with UNKNOWN for any other
 * name. The form reads the field's current value with getMemberProfileElementData, keeps the text
 * the user types in elementData, and writes it into an UpdateProfileData.Builder with buildData.
 * Both switches must list the same constants: a new Element without a case in each behaves as
 * UNKNOWN there, returning null or adding nothing.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import android.content.Context;

import androidx.annotation.StringRes;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;
import com.melsaro.mobilepoker.R;

import java.io.Serializable;

/**
 * One field of the member profile form: which profile value it edits, whether it may be edited or
 * left empty, and the pattern its text must match.
 */
public class ProfileFormElementData implements Serializable {
    /**
     * Defaults to UNKNOWN, so a message with no Element entry still leaves a usable constant here
     * instead of null.
     */
    @JsonProperty("Element")
    private Element element = Element.UNKNOWN;
    @JsonProperty("ReadOnly")
    private boolean readOnly;
    @JsonProperty("Mandatory")
    private boolean mandatory;
    /**
     * Empty when any text is accepted.
     */
    @JsonProperty("Regex")
    private String regex = "";
    /**
     * Text kept from the form field, so edits survive a recreation of the screen; empty until
     * then.
     */
    private String elementData = "";

    public Element getElement() {
        return element;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public String getRegex() {
        return regex;
    }

    public String getElementData() {
        return elementData;
    }

    public void setElementData(String elementData) {
        this.elementData = elementData;
    }

    /**
     * The profile's current value of this field; null for an UNKNOWN element.
     */
    public String getMemberProfileElementData(MemberProfileMessageData profile) {
        // profile must not be null, since every known element calls a getter on it. Only an
        // UNKNOWN element returns without touching it.
        switch (element) {
            case FIRST_NAME:
                return profile.getFirstName();
            case LAST_NAME:
                return profile.getLastName();
            case EMAIL:
                return profile.getEmail();
            case PHONE:
                return profile.getPhone();
            case ADDRESS:
                return profile.getAddress();
            case CITY:
                return profile.getCity();
            case ZIP_CODE:
                return profile.getZipCode();
            case COUNTRY:
                return profile.getCountry();
            default:
                return null;
        }
    }

    /**
     * Puts the given text into the update as this field's new value; an UNKNOWN element adds
     * nothing.
     */
    public void buildData(UpdateProfileData.Builder builder, String data) {
        // data is passed to the builder as given. Nothing here checks it against regex, mandatory
        // or readOnly, so those checks come before this call.
        switch (element) {
            case FIRST_NAME:
                builder.setFirstName(data);
                break;
            case LAST_NAME:
                builder.setLastName(data);
                break;
            case EMAIL:
                builder.setEmail(data);
                break;
            case PHONE:
                builder.setPhone(data);
                break;
            case ADDRESS:
                builder.setAddress(data);
                break;
            case CITY:
                builder.setCity(data);
                break;
            case ZIP_CODE:
                builder.setZipCode(data);
                break;
            case COUNTRY:
                builder.setCountry(data);
                break;
            default:
                break;
        }
    }

    /**
     * The profile values a form field can edit, sent by name. A name the client does not know
     * becomes UNKNOWN, and such fields are not shown.
     */
    public enum Element {
        /**
         * The first argument is the JSON name, which getByElementName matches and getElementName
         * writes. The second is the string resource used as the field's hint and inside both error
         * messages.
         */
        FIRST_NAME("FirstName", R.string.profile_first_name),
        LAST_NAME("LastName", R.string.profile_last_name),
        EMAIL("Email", R.string.profile_email),
        PHONE("Phone", R.string.profile_phone),
        ADDRESS("Address", R.string.profile_address),
        CITY("City", R.string.profile_city),
        ZIP_CODE("ZipCode", R.string.profile_zip_code),
        COUNTRY("Country", R.string.profile_country),
        /**
         * UNKNOWN has an empty name and resource 0. getByElementName skips it in the loop, so
         * UNKNOWN is reached only through the fallback return.
         */
        UNKNOWN("", 0);

        private final String elementName;
        @StringRes
        private final int hint;

        Element(String elementName, @StringRes int hint) {
            this.elementName = elementName;
            this.hint = hint;
        }

        @JsonValue
        public String getElementName() {
            return elementName;
        }

        @StringRes
        public int getHint() {
            return hint;
        }

        /**
         * The hint text of this element becomes the argument of the format message. For EMAIL, the
         * text of R.string.profile_email is placed into profile_field_format_error.
         */
        public String getFormatError(Context context) {
            return context.getString(R.string.profile_field_format_error, context.getString(hint));
        }

        /**
         * Builds its message the same way getFormatError does, but from profile_field_empty_error,
         * for a mandatory field left empty.
         */
        public String getEmptyError(Context context) {
            return context.getString(R.string.profile_field_empty_error, context.getString(hint));
        }

        @JsonCreator
        public static Element getByElementName(String elementName) {
            for (Element element : values()) {
                if (element != UNKNOWN && element.elementName.equals(elementName)) {
                    return element;
                }
            }
            return UNKNOWN;
        }
    }
}
